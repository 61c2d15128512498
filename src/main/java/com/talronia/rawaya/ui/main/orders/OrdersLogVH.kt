/*
 * Looks up each order row's views once, when the row is inflated, so that OrdersLogAdapter can set
 * the number, date, status, total and rating on every bind without searching the view tree again.
 */
package com.talronia.rawaya.ui.main.orders

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R

class OrdersLogVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    val orderNumberTV=itemView.findViewById<TextView>(R.id.orderNumberTV)
    val orderStateTV=itemView.findViewById<TextView>(R.id.orderStateTV)
    val orderDateTV=itemView.findViewById<TextView>(R.id.orderDateTV)
    val orderTotalTV=itemView.findViewById<TextView>(R.id.orderTotalTV)
    val orderInvoiceBtn=itemView.findViewById<Button>(R.id.orderInvoiceBtn)
    val orderRatingBar=itemView.findViewById<RatingBar>(R.id.orderRatingBar)
}
