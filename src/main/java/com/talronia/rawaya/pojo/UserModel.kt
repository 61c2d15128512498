/*
 * Carries a user's account, contact, location, credit and bank account data, with every field
 * nullable and defaulting to null so a record can be built from any subset of values.
 */
package com.talronia.rawaya.pojo

/**
 * Only first name, last name, mail and password are var; change the others through copy.
 */
data class UserModel(
        val userId : String? = null,
        var userFirstName : String? = null,
        var userlastName : String? = null,
        var userMail : String? = null,
        var password : String? = null,
        val passwordConfirm : String? = null,
        val countryCode : String? = null,
        val userMobile : String? = null ,
        val userCustomerGroupId : String? = null ,
        val userCredit : String? = null,
        val userRewardPoints : String? = null,
        val userCountry : String? = null,
        val userCountryId : String? = null,
        val userRegion : String? = null,
        val userRegionId : String? = null,
        val userMailList : String? = null,
        val userBankAccounts : List<UserBankAccount>? = null,
        val countryInfo : CountryModel? = null
)
