/*
 * Holds the application's settings, such as contact details, social links, tax values, feature
 * switches and delivery estimates, with every value stored as a String.
 */
package com.talronia.rawaya.pojo

/**
 * Equality, copy and toString cover all constructor properties, and only maroofId and
 * min_mousque_bottles are read-only.
 */
data class SettingModel(

    var site_name: String,
    var address: String,
    var mobile: String,
    var telephone: String,
    var emails: String,
    var facebook: String,
    var twitter: String,
    var whatsApp: String,
    var youtube: String,
    var instagram: String,
    var snapchat: String,
    var tawlk_id: String,
    var vatType: String,
    var taxNumber: String,
    var businessType: String,
    var vatMessage: String,
    var locatorMaxDistance: String,
    val maroofId: String,
    var googleapi_key: String,
    var enableGiftBlock: String,
    var giftSMSEnabled: String,
    var estimatedDeliveryTime: String,
    val min_mousque_bottles: String,

    )
