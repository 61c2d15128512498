/*
 * Immutable holder for a static page's title, image and text.
 */
package com.talronia.rawaya.pojo

data class StaticPageModel(
    val title: String,
    val image: String,
    val pageText : String
)
