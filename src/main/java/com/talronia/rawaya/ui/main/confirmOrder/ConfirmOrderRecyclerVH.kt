/*
 * Holds the views of one confirm-order row, grouped as a place heading, the product with its
 * quantity controls, and a form for the recipient's details. Each view is found by id once, when
 * the holder is created, so the adapter that binds recycled rows reuses these references without
 * searching the layout again.
 */
package com.talronia.rawaya.ui.main.confirmOrder

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R

class ConfirmOrderRecyclerVH(viewItem: View): RecyclerView.ViewHolder(viewItem) {
    val placeNameTV: TextView = itemView.findViewById(R.id.placeNameTV)
    val deleteBtn: ImageView = itemView.findViewById(R.id.deleteBtn)

    val productImage: ImageView = itemView.findViewById(R.id.productImage)
    val plusBtn: ImageView = itemView.findViewById(R.id.plusBtn)
    val minBtn: ImageView = itemView.findViewById(R.id.minBtn)
    val quantityTV: TextView = itemView.findViewById(R.id.quantityTV)
    val productNameTV: TextView = itemView.findViewById(R.id.productNameTV)

    val recipientNameInput: EditText = itemView.findViewById(R.id.recipientNameInput)
    val recipientPhoneInput: EditText = itemView.findViewById(R.id.recipientPhoneInput)
    val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroup)


}
