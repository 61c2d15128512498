/*
 * Fills the nested list of places under one cart item, one row per PlaceModel, with the place
 * name, the quantity plus the given identifier, any extra quantity and any gift card name.
 */
package com.talronia.rawaya.ui.main.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.databinding.FragmentShoppingCartBinding
import com.talronia.rawaya.pojo.PlaceModel
import java.util.ArrayList

class CartPlacesAdapter(val placesList: ArrayList<PlaceModel>,val identifier:String,val context: Context,val binding:FragmentShoppingCartBinding) :
    RecyclerView.Adapter<CartPlacesVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartPlacesVH {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.places_item_layout,
            parent,
            false
        )
        return CartPlacesVH(view)
    }

    override fun onBindViewHolder(holder: CartPlacesVH, position: Int) {
        val item = placesList.get(position)

        holder.placeNameTV.text = item.placeName
        // A qty of "3" with identifier "kg" shows "3 kg".
        holder.packageTV.text=item.qty+" "+identifier
        // Null, empty or "0" hides the extra quantity; any other value shows as "+ 2" style text.
        // Both branches set visibility, so a recycled row keeps no stale state.
        if(item.extraQty.isNullOrEmpty()|| item.extraQty == "0") {
            holder.extraQuantityTV.visibility=View.GONE
        }
        else {
            holder.extraQuantityTV.text= "+ "+item.extraQty
            holder.extraQuantityTV.visibility = View.VISIBLE
        }

        // A null or empty giftCardName means no card; the layout is hidden again for a recycled row.
        if (!item.giftCardName.isNullOrEmpty())
        {
            holder.giftCardLayout.visibility = View.VISIBLE
            // This text belongs to the whole cart fragment, not the row; it is shown once any
            // place has a card, and this adapter never hides it.
            binding.giftCardAddedText.visibility=View.VISIBLE
            holder.cardName.text = context.getString(R.string.card_name) + item.giftCardName
        }
        else holder.giftCardLayout.visibility = View.GONE

    }

    override fun getItemCount(): Int {
        return placesList.size
    }
}
