/*
 * Immutable data class whose four properties are nullable and default to null.
 */
package com.talronia.rawaya.pojo

data class CountryInfo(
    val regCountryId: String? = null,
    val regCountryName: String? = null,
    val regCountryKey: String? = null,
    val regCities: List<RegCities>? = null
)
