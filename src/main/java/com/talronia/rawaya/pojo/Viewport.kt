/*
 * Bounds an area by two Location corners, northeast and southwest, both required and non-null.
 */
package com.talronia.rawaya.pojo

data class Viewport(
        val northeast: Location,
        val southwest: Location
)
