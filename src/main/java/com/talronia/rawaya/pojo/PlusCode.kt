/*
 * Holds the compound and global code strings as one immutable value.
 */
package com.talronia.rawaya.pojo

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
