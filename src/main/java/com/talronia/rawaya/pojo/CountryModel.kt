/*
 * Immutable data class of nullable properties, each defaulting to null.
 */
package com.talronia.rawaya.pojo

/**
 * Its last four properties share CountryInfo's names and types.
 */
data class CountryModel(
    val countryId: String? = null,
    val countryName: String? = null,
    val countryImage: String? = null,
    val countryCurrency: String? = null,
    val countryCurrencySymbol: String? = null,
    val countryRewardPoints: String? = null,
    val regCountryId: String? = null,
    val regCountryName: String? = null,
    val regCountryKey: String? = null,
    val regCities: List<RegCities>? = null
)
