/*
 * Pairs a required location point with a required viewport, for geometry data.
 */
package com.talronia.rawaya.pojo

data class Geometry (
    val location: Location,
    val viewport :Viewport
)
