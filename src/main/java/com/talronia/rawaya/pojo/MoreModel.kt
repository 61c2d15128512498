/*
 * Groups three integer values named title, icon and description into one record.
 */
package com.talronia.rawaya.pojo

data class MoreModel(
    val title: Int, val icon: Int, val description: Int
)
