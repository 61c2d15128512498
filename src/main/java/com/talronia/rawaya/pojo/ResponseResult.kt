/*
 * Collects many result values, such as order, payment, cart cost and tax fields, into one flat
 * record.
 */
package com.talronia.rawaya.pojo

/**
 * No field is nullable or has a default, so every value must be supplied when an instance is
 * built.
 */
data class ResponseResult(
    val message: String, val response: String, val newUser: String,
    val paymentURL: String, val orderId: String, val status: Boolean, val balance: String,
    val productId: Int, val symbol: String, val cartId: String, val needsVerification: Int,
    val title: String, val image: String, val pageText: String, val currency: String,
    val totalCost: Int, val discount: String, val couponDiscount: String, val finalTotalCost: String,
    val shipment: String, val vatValue: String, val gift_card_image: String, val vatPercent: String
    )
