/*
 * Holds one order's summary with fields as nullable strings defaulting to null, except
 * orderRating, which every construction must supply.
 */
package com.talronia.rawaya.pojo

data class OrderLogModel(
    val orderNumber: String? = null,
    val orderTotal: String? = null,
    val orderFinalTotal: String? = null,
    val orderCreateDate: String? = null,
    val orderStatus: String? = null,
    val orderStatusId: String? = null,
    val orderStatusImage: String? = null,
    val orderRating: String,
    val mainOrderId: String? = null,
)
