/*
 * Lists places in product_item rows using ProductsAndPlacesVH and shows a check image on those
 * whose gift_checked is true. Tapping a row stores its place id and name on the shared
 * CreateGiftCardViewModel and makes that row the only checked one.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.PlaceModel

class PlacesAdapter(
    val placesList: ArrayList<PlaceModel>,
    val viewModel: CreateGiftCardViewModel
) : RecyclerView.Adapter<ProductsAndPlacesVH>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductsAndPlacesVH {
        return ProductsAndPlacesVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductsAndPlacesVH, position: Int) {
        val placeModel = placesList[position]
        holder.productNameTV.text = placeModel.placeName

        if (placeModel.gift_checked) {
            holder.checkImage.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so row layout does not shift.
            holder.checkImage.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            viewModel.placeId = placeModel.placeId
            viewModel.placeName = placeModel.placeName

            // Example: with row 0 checked, tapping row 2 of 4 checks row 2, clears rows 0, 1 and
            // 3, and refreshes the list. Tapping an already checked row still stores its id and
            // name but skips the refresh.
            if (holder.checkImage.visibility == View.INVISIBLE) {
                placeModel.gift_checked = true
                for (i in 0 until placesList.size) {
                    if (i != position) {
                        placesList[i].gift_checked = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return placesList.size
    }
}
