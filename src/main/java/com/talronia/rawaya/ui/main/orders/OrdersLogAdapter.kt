/*
 * Lists orders as rows and opens an order's details when a row is tapped. onCreateViewHolder
 * inflates a row into an OrdersLogVH, and onBindViewHolder fills it from the entry at that
 * position. addData appends a later page to the same list and tells the RecyclerView about the new
 * rows only.
 */
package com.talronia.rawaya.ui.main.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.OrderLogModel

class OrdersLogAdapter(val ordersLogList:ArrayList<OrderLogModel>, val context: Context):RecyclerView.Adapter<OrdersLogVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersLogVH {
        var view=LayoutInflater.from(parent.context).inflate(R.layout.orders_log_list_item,parent,false)
        return OrdersLogVH(view)
    }

    override fun onBindViewHolder(holder: OrdersLogVH, position: Int) {
        var model=ordersLogList[position]
        holder.orderNumberTV.text=model.orderNumber
        holder.orderDateTV.text=model.orderCreateDate
        holder.orderStateTV.text=model.orderStatus
        // orderRating must be non-null, because !! throws otherwise.
        holder.orderRatingBar.rating=(model.orderRating!!).toFloat()

        // A non-null mainOrderId other than "0" shows the pre-paid label in place of an amount,
        // while null or "0" shows orderFinalTotal.
        if(model.mainOrderId !=null && model.mainOrderId !="0"){
        holder.orderTotalTV.text= context.getString(R.string.total)+"   "+context.getString(R.string.pre_paid)+" "
        }else{
            holder.orderTotalTV.text=context.getString(R.string.total)+"  "+model.orderFinalTotal
        }

        holder.itemView.setOnClickListener {
            val frag = OrderDetailsFragment()
            frag.orderNumber = java.lang.String.valueOf(model.orderNumber)
            // The context must be an AppCompatActivity, or this cast throws; the back stack entry
            // lets back return to the log.
            var fragmentManager = (context as AppCompatActivity).supportFragmentManager
            fragmentManager.beginTransaction().replace(R.id.Container, frag).addToBackStack("OrderDetailsFragment").commit()
        }

    }

    override fun getItemCount(): Int {
     return ordersLogList.size
    }

    fun addData(listItems: ArrayList<OrderLogModel>) {
        val size = ordersLogList.size
        ordersLogList.addAll(listItems)
        val sizeNew = ordersLogList.size
        // For example, 10 rows plus a page of 5 gives size 10 and sizeNew 15, so rows 10 to 14 are
        // inserted.
        notifyItemRangeInserted(size, sizeNew - size)
    }

}
