/*
 * Holds the image and name views of one payment_list_item row, looked up once per holder; the bank
 * and payment method adapters both use it.
 */
package com.talronia.rawaya.ui.main.cart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R

class paymentMethodsVH(itemView: View):RecyclerView.ViewHolder(itemView) {
    val paymentMethodImage:ImageView = itemView.findViewById(R.id.paymentMethodImage)
    val paymentMethodName:TextView = itemView.findViewById(R.id.paymentMethodName)
}
