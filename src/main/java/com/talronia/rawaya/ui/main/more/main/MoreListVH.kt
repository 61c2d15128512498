/*
 * Holds one row's icon, title and description views, found once by id when the row is inflated so
 * every rebind can reuse them.
 */
package com.talronia.rawaya.ui.main.more.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class MoreListVH(item: View) : RecyclerView.ViewHolder(item) {

    var iconImage: ImageView = item.findViewById(R.id.iconImage)
    var titleTV: TextView = item.findViewById(R.id.titleTV)
    var descriptionTV: TextView = item.findViewById(R.id.descriptionTV)

}
