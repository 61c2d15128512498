/*
 * Holds the views of one product row, found by id once when the holder is created, so
 * ProductsAdapter can bind recycled rows without searching the layout again.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R

class ProductsAndPlacesVH(itemView : View): RecyclerView.ViewHolder(itemView) {
    val productImage: ImageView = itemView.findViewById(R.id.productImage)
    val productNameTV: TextView = itemView.findViewById(R.id.productNameTV)
    val checkImage: ImageView = itemView.findViewById(R.id.checkImage)
    val unCheckImage: ImageView = itemView.findViewById(R.id.unCheckImage)
}
