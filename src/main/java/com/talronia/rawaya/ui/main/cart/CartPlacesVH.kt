/*
 * Holds the views of one place row, found once when the holder is created, so CartPlacesAdapter
 * can fill them on every bind without searching again.
 */
package com.talronia.rawaya.ui.main.cart

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class CartPlacesVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val placeNameTV = itemView.findViewById<TextView>(R.id.placeNameTV)
    val packageTV = itemView.findViewById<TextView>(R.id.packageTV)
    val extraQuantityTV=itemView.findViewById<TextView>(R.id.extarQuantityTV)
    val giftCardLayout=itemView.findViewById<LinearLayout>(R.id.giftCardLayout)
    val cardName=itemView.findViewById<TextView>(R.id.cardName)

}
