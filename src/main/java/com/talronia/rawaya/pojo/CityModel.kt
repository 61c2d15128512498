/*
 * City record in which only lat and long may be null.
 */
package com.talronia.rawaya.pojo

data class CityModel(val cityId: String,
                     val cityName: String,
                     val lat: String?,
                     val long: String?
 )
