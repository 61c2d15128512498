/*
 * Shows an order's status history as a list, one order_history_item row per entry, reading status,
 * date and note text from the history list it was given.
 */
package com.talronia.rawaya.ui.main.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.history

class OrderHistoryRVAdapter (val historyList: ArrayList<history>, val context: Context)
    : RecyclerView.Adapter<OrderHistoryVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = OrderHistoryVH(LayoutInflater.from(parent.context).inflate(R.layout.order_history_item,parent,false))

    override fun onBindViewHolder(holder: OrderHistoryVH, position: Int) {
        holder.orderStatus.text = historyList[position].orderStatus
        holder.orderStatusDate.text = historyList[position].orderStatusDate
        holder.orderStatusNote.text = historyList[position].orderStatusNote

    }

    override fun getItemCount() = historyList.size
}
