/*
 * Holds the three text views of one history row, found once when the holder is made so each later
 * bind only sets their text.
 */
package com.talronia.rawaya.ui.main.orders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R

class OrderHistoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val orderStatus: TextView = itemView.findViewById(R.id.orderStatus)
    val orderStatusDate: TextView = itemView.findViewById(R.id.orderStatusDate)
    val orderStatusNote: TextView = itemView.findViewById(R.id.orderStatusNote)
}
