/*
 * Bank details plus the user's own account name and number; every field is optional and defaults
 * to null.
 */
package com.talronia.rawaya.pojo

data class UserBankAccount(
    val bankId: String? = null,
    val bankName: String? = null,
    val bankImage: String? = null,
    val bankAccountName: String? = null,
    val bankAccountNumber: String? = null,
    val userAccountName: String? = null,
    val userAccountNumber: String? = null
)
