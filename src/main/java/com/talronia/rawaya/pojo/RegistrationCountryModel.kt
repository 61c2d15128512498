/*
 * Holds one country entry as nullable values, each defaulting to null, so an instance can be built
 * with any fields left out.
 */
package com.talronia.rawaya.pojo

/**
 * All values, including reward points, are strings, and the city list may be null as well as
 * empty.
 */
data class RegistrationCountryModel (
    val countryId              : String?          = null,
    val countryName            : String?          = null,
    val countryImage           : String?          = null,
    val countryCurrency        : String?          = null,
    val countryCurrencySymbol  : String?          = null,
    val countryRewardPoints    : String?          = null,
    val regCountryId           : String?          = null,
    val regCountryName         : String?          = null,
    val regCountryKey          : String?          = null,
    val regCities              : List<RegCities>? = null
)
