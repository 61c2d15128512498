/*
 * Binds the cart's item rows and handles deleting an item. Each bind loads the image with Picasso,
 * formats the price, and gives the row a fresh CartPlacesAdapter for its places. A delete tap
 * calls the view model's delete request and watches its shared responseResultLiveData. A
 * successful reply removes the item locally, then either clears the cart screen or reloads the
 * cart and recomputes whether subscription is offered.
 */
package com.talronia.rawaya.ui.main.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.databinding.FragmentShoppingCartBinding
import com.talronia.rawaya.pojo.CartItemModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

class ShoppingCartAdapters(
    val cartItemsList: ArrayList<CartItemModel>,
    val viewModel: ShoppingCartViewModel,
    val context: Context,val binding:FragmentShoppingCartBinding
) :
    RecyclerView.Adapter<ShoppingCartVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartVH {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.cart_item_layout,
            parent,
            false
        )
        return ShoppingCartVH(view)
    }

    override fun onBindViewHolder(holder: ShoppingCartVH, position: Int) {
        val item = cartItemsList.get(position)

        Picasso.get().load(item.itemImage).placeholder(R.drawable.logo).into(holder.productImage)
        holder.productNameTV.text = item.itemName
        holder.priceTV.text = String.format("%.2f", item.itemTotalPrice.toDouble()) + " " + item.countryCheck
        holder.quantityTV.text = item.quantityOrdered + " "+item.identifier

        // Same rule as the place rows: null, empty or "0" hides the text. Any other value shows
        // with the extra-quantity label, and its identifier goes on a second line.
        if (item.totalExtraQty.isNullOrEmpty() || item.totalExtraQty == "0") {
            holder.extraQuantityTV.visibility = View.GONE
        } else {
            holder.extraQuantityTV.text =
                context.getString(R.string.extra_quantity_hint) + " + " + item.totalExtraQty + " \n " + item.extraQtyIdentifier
            holder.extraQuantityTV.visibility = View.VISIBLE

        }
        // The places are copied into a new list and a new nested adapter is made on every bind, so
        // a recycled row never shows another item's places.
        holder.cartPlacesRV.adapter = CartPlacesAdapter(ArrayList(item.places),item.identifier,context,binding)

        holder.deleteBtn.setOnClickListener {
            viewModel.callDeleteFromCartApi(context, item.itemId, item.cartRowId)
            // Each delete tap replaces the previous tap's observer, tied to the activity lifecycle,
            // and skips the reply left by an earlier tap, so only its own reply is handled.
            // context must be an AppCompatActivity, or this cast throws.
            viewModel.responseResultLiveData.removeObservers(context as AppCompatActivity)
            val previous = viewModel.responseResultLiveData.value
            viewModel.responseResultLiveData.observe(
                context,
                Observer {
                    // The identity check skips the value the LiveData already held, since observe
                    // delivers it at once; a response of "1" is the only reply treated as success.
                    if (it !== previous && it.response == "1") {
                        // remove drops the first element equal to item. If the list becomes empty,
                        // the container is hidden and the stored gift card data is cleared;
                        // otherwise the cart is fetched again.
                        cartItemsList.remove(item)
                        notifyDataSetChanged()
                        if (cartItemsList.size == 0) {
                            binding.containerLayout.visibility = View.GONE
                            SaveData().saveGiftCardData(null,context)
                        }
                        else
                        viewModel.callCartItemsApi(context)

                        // Subscription is hidden as soon as any remaining item disallows it
                        for (i in cartItemsList)
                        {
                            if (i.allowSubscribe == "0") {
                                binding.subscriptionTypeLayout.visibility = View.GONE
                                break
                            }
                            else {
                                // With no remaining items the loop does not run, and the layout
                                // keeps its current visibility.
                                binding.subscriptionTypeLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                })

        }

    }

    override fun getItemCount(): Int {
        return cartItemsList.size
    }

}
