/*
 * Pairs an option identifier string with its label text, both non-null.
 */
package com.talronia.rawaya.pojo

data class Option(
    val optionId: String,
    val optionLabel: String
)
