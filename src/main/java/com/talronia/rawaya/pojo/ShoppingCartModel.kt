/*
 * Immutable snapshot of a cart, with items grouped per store, cost breakdown and VAT figures;
 * every amount is held as a string, never as a number.
 */
package com.talronia.rawaya.pojo

data class ShoppingCartModel(
    val cartId: String,
    val stores: List<StoreModel>,
    val currency: String,
    val totalCost: String,
    val discount: String,
    val couponDiscount: String,
    val finalTotalCost: String,
    val cobonStatus: Boolean,
    val shipment: String,
    val vatPercent: String,
    val vatValue: String,
    val totalBeforeVat: String,
    val itemsDiscount: String,
    val paymentTaxCost: String,
    val shippingCost: String,
    val wrappingCost: String,
)
