/*
 * Immutable cart cost breakdown; every amount, the VAT percentage and the currency are held as
 * Strings, not numbers.
 */
package com.talronia.rawaya.pojo

data class CartTotalModel(
    val currency: String,
    val totalCost: String,
    val itemsDiscount: String,
    val couponDiscount: String,
    val paymentTaxCost: String,
    val totalBeforeVat: String,
    val finalTotalCost: String,
    val shippingCosts: String,
    val wrappingCost: String,
    val vatValue: String,
    val vatPercent: String
)
