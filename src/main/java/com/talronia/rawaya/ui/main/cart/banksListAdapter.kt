/*
 * Shows banks as rows of a bottom sheet list and turns a tap into the cart's selected bank. Each
 * row is a payment_list_item view held by paymentMethodsVH, showing the bank's name and its image
 * loaded by Picasso. A tap writes that bank to selectedBankLiveData on the shared
 * ShoppingCartViewModel and then closes the sheet, so the value is set before the dismissal.
 */
package com.talronia.rawaya.ui.main.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.BanksModel
import com.squareup.picasso.Picasso

class banksListAdapter(
    val banksList: ArrayList<BanksModel>,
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
        val currentItem = banksList[position]
        holder.paymentMethodName.text = currentItem.bankName
        // The logo drawable shows until the image loads, and stays if the load fails.
        Picasso.get().load(currentItem.bankImage).placeholder(R.drawable.logo)
            .into(holder.paymentMethodImage)

        // The listener captures this position's item and is replaced on every bind, so a recycled
        // holder never reports the bank of an earlier row.
        holder.itemView.setOnClickListener {
            viewModel.selectedBankLiveData.value = currentItem
            bottomSheetDialog.dismiss()

        }
    }

    override fun getItemCount(): Int {
        return banksList.size
    }

}
