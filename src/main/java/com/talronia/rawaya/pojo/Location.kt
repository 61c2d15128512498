/*
 * Holds one coordinate pair as double-precision latitude and longitude values.
 */
package com.talronia.rawaya.pojo

data class Location (
    val lat:Double,
    val lng :Double
)
