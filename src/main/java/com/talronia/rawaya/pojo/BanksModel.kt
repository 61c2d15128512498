/*
 * Holds one bank entry's display and account details, plus itemChecked, a selection flag that
 * starts false.
 */
package com.talronia.rawaya.pojo

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class BanksModel(
    val bankId: String? = null,
    val bankName: String? = null,
    val bankImage: String? = null,
    val bankAccountName: String? = null,
    val bankAccountNumber: String? = null,
    val userAccountName: String? = null,
    val userAccountNumber: String? = null,
    var itemChecked: Boolean? = false
)
