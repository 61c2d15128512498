/*
 * Lists the cart items offered as gift products, with one row each showing a name, an image and a
 * check mark, and lets the user pick one at a time. The selection is kept in each model's
 * gift_checked flag, so a redraw shows what the list holds rather than what the views last showed.
 * A tap stores the item id on the shared view model and fills the fragment's place list, through
 * the binding, with a PlacesAdapter built from that item's places.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R
import com.talronia.rawaya.databinding.CreateGiftCardFragmentBinding
import com.talronia.rawaya.pojo.CartItemModel
import com.talronia.rawaya.pojo.PlacesModel
import com.squareup.picasso.Picasso

class ProductsAdapter(val productsList : ArrayList<CartItemModel>,val binding: CreateGiftCardFragmentBinding,val context: Context,val viewModel:CreateGiftCardViewModel)
                                        :RecyclerView.Adapter<ProductsAndPlacesVH>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAndPlacesVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_item,parent,false)
       return ProductsAndPlacesVH(view)
    }

    override fun onBindViewHolder(holder: ProductsAndPlacesVH, position: Int) {
        val model = productsList[position]
        holder.productNameTV.text=model.catName.toString()
        Picasso.get().load(model.itemImage).into(holder.productImage)
        // The check mark is set from the flag on every bind because recycled holders may still
        // show another row's state.
        if(model.gift_checked){
            holder.checkImage.visibility=View.VISIBLE
        }else{
            holder.checkImage.visibility=View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            viewModel.productId = model.itemId
            // select this product and clear the selection on all others
            if(holder.checkImage.visibility==View.INVISIBLE){
                // This runs only when the tapped row was unchecked, so tapping the selected row
                // again changes no flags and redraws nothing. Example: with three items and row 1
                // tapped, items 0 and 2 are cleared and item 1 stays true.
                model.gift_checked=true
                for(i in 0 until productsList.size)
                {
                    if(i != position){
                        productsList[i].gift_checked=false
                    }
                }

                notifyDataSetChanged()
            }
            // The place list is shown and gets a new adapter on every tap, even when the selection
            // did not change.
            binding.chooseMosqueText.visibility=View.VISIBLE
            binding.chooseMosqueRV.visibility=View.VISIBLE
            binding.chooseMosqueRV.adapter=
                PlacesAdapter(ArrayList(model.places),viewModel)
        }
    }

    override fun getItemCount(): Int {
        return productsList.size
    }
}
