/*
 * Holds a single non-null flag stating whether something is open now.
 */
package com.talronia.rawaya.pojo

data class OpeningHours (
    val open_now : Boolean
)
