/*
 * Holds one photo's height, width, attributions and reference, all required.
 */
package com.talronia.rawaya.pojo

data class Photo(
    val height: Long,
    val htmlAttributions: List<String>,
    val photoReference: String,
    val width: Long
)
