/*
 * Shows one editable row per place for a single product, with placesList serving as the working
 * copy of the order. The constructor splits the product's package count across the places.
 * Listeners are attached once per holder and look up their place through bindingAdapterPosition
 * when they fire. A recycled holder therefore edits the place it currently shows, and binding only
 * copies values from the place into the row.
 */
package com.talronia.rawaya.ui.main.confirmOrder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import java.util.ArrayList

/**
 * One row per selected place. The product's package is split over the places on creation, and the
 * rows write their edits back into placesList, which confirm then sends.
 */
class ConfirmOrderRvAdapter(
    private val placesList: ArrayList<PlacesModel>,
    private val product: ProductModel,
    val context: Context?
) : RecyclerView.Adapter<ConfirmOrderRecyclerVH>() {

    init {
        // Integer share each; the first place also takes the remainder, as in
        // ProductsRVAdapter.calculatePlacesQty.
        if (placesList.size > 0) {
            // The non-empty check keeps the division below from dividing by zero, and
            // productPackage must be non-null or the !! throws.
            val packageQty = product.productPackage!!.toInt()
            for ((index, place) in placesList.withIndex()) {
                // For a package of 10 over 3 places, each place gets 10 / 3 = 3 and the first also
                // gets 10 % 3 = 1. That gives 4, 3, 3, which sums back to 10.
                place.product_qty = packageQty / placesList.size + if (index == 0) packageQty % placesList.size else 0
                // The plus and minus buttons change only productModifiedQty, so product_qty keeps
                // the computed share.
                place.productModifiedQty = place.product_qty
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmOrderRecyclerVH {
        val holder = ConfirmOrderRecyclerVH(
            LayoutInflater.from(parent.context).inflate(R.layout.confirm_order_item, parent, false)
        )
        holder.plusBtn.setOnClickListener { changeQty(holder, 1) }
        holder.minBtn.setOnClickListener { changeQty(holder, -1) }
        holder.deleteBtn.setOnClickListener {
            // The item is removed from the list before the notify call, so the adapter's count
            // already matches when RecyclerView asks for it.
            placesList.removeAt(holder.bindingAdapterPosition)
            notifyItemRemoved(holder.bindingAdapterPosition)
        }
        holder.recipientNameInput.addTextChangedListener(afterChanged { placesList[holder.bindingAdapterPosition].reciever_name = it })
        holder.recipientPhoneInput.addTextChangedListener(afterChanged { placesList[holder.bindingAdapterPosition].reciever_phone = it })
        holder.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
                // The recipient option stores "2"; any other checked button stores "1".
                placesList[holder.bindingAdapterPosition].deliver_to = if (checkedId == R.id.deliverToRecipient) "2" else "1"
        }
        return holder
    }

    override fun onBindViewHolder(holder: ConfirmOrderRecyclerVH, position: Int) {
        val place = placesList[position]
        holder.placeNameTV.text = place.placeName
        holder.productNameTV.text = product.productName
        holder.quantityTV.text = place.productModifiedQty.toString()
        holder.recipientNameInput.setText(place.reciever_name)
        holder.recipientPhoneInput.setText(place.reciever_phone)
        // Any deliver_to other than "2", including null, shows the mosque option as checked.
        holder.radioGroup.check(if (place.deliver_to == "2") R.id.deliverToRecipient else R.id.deliverToMosque)
        Picasso.get().load(product.productImage).placeholder(R.drawable.logo).into(holder.productImage)
    }

    override fun getItemCount() = placesList.size

    private fun changeQty(holder: ConfirmOrderRecyclerVH, step: Int) {
        val place = placesList[holder.bindingAdapterPosition]
        // The quantity never drops below 1: a minus tap at 1 computes 0 and keeps 1.
        place.productModifiedQty = maxOf(1, place.productModifiedQty + step)
        // Only this row's text is refreshed; no notify call is made, so the row is not rebound.
        holder.quantityTV.text = place.productModifiedQty.toString()
    }

    /**
     * Wraps a one-argument lambda as a TextWatcher that passes it the whole text after each
     * change.
     */
    private fun afterChanged(write: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = write(s.toString())
    }
}
