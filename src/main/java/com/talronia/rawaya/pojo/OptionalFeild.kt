/*
 * Describes one field by its id, required flag, type, default and choices.
 */
package com.talronia.rawaya.pojo

data class OptionalFeild(
    val id: String,
    val required: String,
    val label: String,
    val fieldTypeId: String,
    val defaultValue: String,
    val options: List<Option>,
    var SelectedId: String
)
