/*
 * Pairs a region city id with its name, both nullable.
 */
package com.talronia.rawaya.pojo

class RegCities {
    constructor(regCityId: String?, regCityName: String?) {
        this.regCityId = regCityId
        this.regCityName = regCityName
    }

    /**
     * No-argument form leaves both values null.
     */
    constructor() : this(null, null)
    val regCityId: String?
    val regCityName: String?
}
