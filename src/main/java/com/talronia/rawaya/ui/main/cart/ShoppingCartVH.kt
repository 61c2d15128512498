/*
 * Holds the views of one cart item row, found once per holder, so ShoppingCartAdapters only sets
 * text, the image, a nested adapter and a delete listener on each bind.
 */
package com.talronia.rawaya.ui.main.cart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class ShoppingCartVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val productImage = itemView.findViewById<ImageView>(R.id.productImage)
    val productNameTV = itemView.findViewById<TextView>(R.id.productNameTV)
    val quantityTV = itemView.findViewById<TextView>(R.id.quantityTV)
    val extraQuantityTV=itemView.findViewById<TextView>(R.id.extarQuantityTV)
    val priceTV = itemView.findViewById<TextView>(R.id.priceTV)
    /**
     * Shows this item's places; its adapter is replaced on every bind.
     */
    val cartPlacesRV = itemView.findViewById<RecyclerView>(R.id.cartPlacesRV)
    val deleteBtn = itemView.findViewById<ImageView>(R.id.deleteBtn)


}
