/*
 * Shows the products of one order as rows of order_product_list_item, one row for each entry of
 * productList. onCreateViewHolder inflates a row and wraps it in OrderProductsVH. onBindViewHolder
 * fills that row's texts from a ProductModel, combining localized labels with the currency, and
 * loads the image through Picasso. The list is used as passed, so later changes to it appear only
 * after the caller notifies the adapter.
 */
package com.talronia.rawaya.ui.main.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.ProductModel
import com.squareup.picasso.Picasso

class OrderProductsRVAdapter(
    val productList: ArrayList<ProductModel>,
    val context: Context,
    val currency: String?
) : RecyclerView.Adapter<OrderProductsVH>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        @Suppress("UNUSED_PARAMETER") viewType: Int
    ): OrderProductsVH {
        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        val layoutInflater = LayoutInflater.from(parent.context)
        return OrderProductsVH(
            layoutInflater.inflate(
                R.layout.order_product_list_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderProductsVH, position: Int) {
        val productModel = productList[position]

        holder.placeName.text = productModel.place_name
        holder.ProductName.text = productModel.productName
        // With a quantity label "Qty", qty 3 and identifier "kg", this reads "Qty 3 kg".
        holder.Count.text =
            context.getString(R.string.quantity) + " " + productModel.qty + " " + productModel.identifier
        // With percent 15, value 4.5 and currency "EUR", this gives "VAT ( 15 % : 4.5 EUR )", and
        // a null currency prints as "null".
        holder.VatValue.text =
            context.getString(R.string.vat) + " ( " + productModel.vatPercent + " % : " + productModel.vatValue + " " + currency + " " + ")"
        holder.productPrice.text =
            context.getString(R.string.itemPrice) + " " + productModel.productPrice + " " + currency + " "

        // Visibility is set in both branches because rows are recycled, and a row that once showed
        // an extra quantity would otherwise keep it; null, empty or "0" hides the view.
        if (productModel.extraQty?.isNotEmpty() == true && productModel.extraQty != "0") {
            holder.extraQuantityTV.text =
                context.getString(R.string.extra_quantity_hint) + " + " + productModel.extraQty + " " + productModel.identifier
            holder.extraQuantityTV.visibility = View.VISIBLE
        } else {
            holder.extraQuantityTV.visibility = View.GONE
        }


        // Picasso loads asynchronously and cancels any earlier request for the same reused
        // ImageView.
        Picasso.get().load(productModel.productImage).into(holder.ProductImage)
    }

    override fun getItemCount(): Int {
        return productList.size
    }
}
