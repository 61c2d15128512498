/*
 * Holds one order's details (totals, costs, status, payment, products, history, images and invoice
 * data) as a data class, so equals, hashCode, copy and toString cover every field.
 */
package com.talronia.rawaya.pojo

import java.util.ArrayList

/**
 * Amounts, dates and IDs are all strings and must be parsed before arithmetic. bankStatementList
 * is the only var and a mutable ArrayList, so changing it alters this instance's equality and hash
 * code.
 */
data class OrderDetailsModel(
    val orderNumber: String,
    val orderTotal: String,
    val orderFinalTotal: String,
    val orderCreateDate: String,
    val orderPaymentMethod: String,
    val orderShippingCost: String,
    val orderWrappingCost: String,
    val orderDiscount: String,
    val orderCouponDiscount: String,
    val bankStatement: String,
    var bankStatementList: ArrayList<String>,
    val orderNote: String,
    val orderCurrentStatus: String,
    val orderCurrentStatusId: String,
    val shippingType: String,
    val orderRating: String,
    val ratingText: String,
    val orderProducts: List<ProductModel>,
    val orderHistory: List<history>,
    val branchName: String,
    val vatValue: String,
    val vatPercent: String,
    val currency: String,
    val orderPaymentMethodId: String,
    val isSubscribedFirstOrder: Int,
    val mainOrderId: String,
    val repeateTimes: String,
    val dueDate: String,
    val orderImages: List<String>,
    val invoiceQrCode: String,
    val fatoora: String,
    val taxNumber: String,
    val orderGiftCard: String,
)
