/*
 * Describes one payment method: all fields default to null except methodChecked, the only mutable
 * field, starting false.
 */
package com.talronia.rawaya.pojo

data class PaymentMethodsModel(
    val methodId: String? = null,
    val methodName: String? = null,
    val methodImage: String? = null,
    val methodExtraFees: String? = null,
    val methodExtraPercent: String? = null,
    var methodChecked: Boolean? = false,
)
