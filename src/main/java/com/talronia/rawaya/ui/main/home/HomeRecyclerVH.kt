/*
 * Holds a row's child views, each looked up once when the row is created, so binding needs no
 * further searches.
 */
package com.talronia.rawaya.ui.main.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class HomeRecyclerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each id must exist in the inflated layout, because a missing view gives null and fails these
     * non-null properties at construction.
     */
    var itemPackageTitle: TextView = itemView.findViewById(R.id.item_package_title)
    var itemTitle: TextView = itemView.findViewById(R.id.item_title)
    var itemPrice: TextView = itemView.findViewById(R.id.item_price)
    var itemImage: ImageView = itemView.findViewById(R.id.item_imageView)
    var item_discription: TextView = itemView.findViewById(R.id.item_discription)
}
