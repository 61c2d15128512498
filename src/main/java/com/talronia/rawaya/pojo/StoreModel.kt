/*
 * Groups cart items by store; id and name default to null.
 */
package com.talronia.rawaya.pojo

data class StoreModel(
    val storeId: String? = null,
    val storeName: String? = null,
    val cartItems: List<CartItemModel>
)
