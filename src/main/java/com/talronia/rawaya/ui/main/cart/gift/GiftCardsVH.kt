/*
 * Holds the image and name views of one gift card row, found once by id when the holder is
 * created.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class GiftCardsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
     val cardImage: ImageView = itemView.findViewById(R.id.cardImage)
     val cardName: TextView = itemView.findViewById(R.id.cardName)
}
