/*
 * Holds one order status as three required non-null strings with no defaults.
 */
package com.talronia.rawaya.pojo

data class OrderStatusModel(
    val statusId: String,
    val statusTitle: String,
    val statusImage: String,
)
