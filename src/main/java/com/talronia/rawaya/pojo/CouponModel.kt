/*
 * Data class mixing four optional read-only strings with ten required mutable ones.
 */
package com.talronia.rawaya.pojo

/**
 * The var properties feed equals and hashCode, so mutating one alters the hash.
 */
data class CouponModel(
    val discountType: String? = null,
    val minAmount: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,

    var totalCost: String,
    var discount: String,
    var couponDiscount: String,
    var totalBeforeVat: String,
    var shippingCost: String,
    var vatValue: String,
    var vatPercent: String,
    var cartExtraQty: String,
    var supportFreeShipping: String,
    var finalTotalCost: String
)
