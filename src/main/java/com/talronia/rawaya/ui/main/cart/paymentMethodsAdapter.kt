/*
 * Lists payment methods as bottom sheet rows and turns a tap into the cart's selected payment
 * method. Rows reuse the payment_list_item layout and paymentMethodsVH, filled with each method's
 * name and a Picasso-loaded image. A tap stores the method in selectedPaymentMethodLiveData on the
 * shared ShoppingCartViewModel, then dismisses the sheet.
 */
package com.talronia.rawaya.ui.main.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.PaymentMethodsModel
import com.squareup.picasso.Picasso

class paymentMethodsAdapter(
    val paymentMethodsList: ArrayList<PaymentMethodsModel>,
    val context: Context,
    val bottomSheetDialog: BottomSheetDialog,
    val viewModel: ShoppingCartViewModel
) : RecyclerView.Adapter<paymentMethodsVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): paymentMethodsVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_list_item, parent, false)
        return paymentMethodsVH(view)
    }

    override fun onBindViewHolder(holder: paymentMethodsVH, position: Int) {
        val currentItem = paymentMethodsList[position]
        holder.paymentMethodName.text = currentItem.methodName
        // The logo drawable shows until the image arrives, and remains if loading fails.
        Picasso.get().load(currentItem.methodImage).placeholder(R.drawable.logo)
            .into(holder.paymentMethodImage)

        // The listener is set again on every bind, so a reused holder reports the method of its
        // current position.
        holder.itemView.setOnClickListener {
            viewModel.selectedPaymentMethodLiveData.value = currentItem
            bottomSheetDialog.dismiss()

        }
    }

    override fun getItemCount(): Int {
        return paymentMethodsList.size
    }

}
