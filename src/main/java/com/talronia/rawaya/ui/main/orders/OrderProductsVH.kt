/*
 * Looks up the views of one order product row once, when the holder is created, so that binding
 * does no repeated findViewById searches.
 */
package com.talronia.rawaya.ui.main.orders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class OrderProductsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each id must exist in the inflated layout, because these non-null fields fail when the
     * holder is built if a lookup returns null.
     */
    val ProductImage: ImageView = itemView.findViewById(R.id.ProductImage)
    val placeName : TextView = itemView.findViewById(R.id.placeName)
    val ProductName: TextView = itemView.findViewById(R.id.ProductName)
    val ProductOptionalFeild : TextView = itemView.findViewById(R.id.ProductOptionalFeild)
    val productPrice : TextView = itemView.findViewById(R.id.productPrice)
    val VatValue : TextView = itemView.findViewById(R.id.VatValue)
    val Count : TextView = itemView.findViewById(R.id.Count)
    val extraQuantityTV : TextView = itemView.findViewById(R.id.extarQuantityTV)

}
