/*
 * Shows gift cards as a RecyclerView list where each row holds the card name and an image loaded
 * by Picasso. Tapping a row opens CreateGiftCardFragment in gift_container with that card's image,
 * id and name, plus the cart id, cart row id and cart data given at construction. addData appends
 * later pages to the same list the adapter reads.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.GiftCardsModel
import com.talronia.rawaya.pojo.ShoppingCartModel
import com.squareup.picasso.Picasso

class GiftCardsAdapter(
    val giftCardsList: ArrayList<GiftCardsModel>,
    val context: Context,
    val cartId: String,
    val cartRowId: String,
    val shoppingCartData: ShoppingCartModel
) : RecyclerView.Adapter<GiftCardsVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardsVH {
        return GiftCardsVH(
            LayoutInflater.from(parent.context).inflate(R.layout.gift_cards_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GiftCardsVH, position: Int) {
        val cardsModel = giftCardsList[position]
        holder.cardName.text = cardsModel.gift_card_name
        Picasso.get().load(cardsModel.gift_card_image).into(holder.cardImage)

        // The click handler casts context to AppCompatActivity, so the adapter must be built with
        // an activity context.
        holder.itemView.setOnClickListener {
            val createGiftCardFragment = CreateGiftCardFragment()
            createGiftCardFragment.cardImage = cardsModel.gift_card_image
            createGiftCardFragment.cardId = cardsModel.id
            createGiftCardFragment.cardName = cardsModel.gift_card_name
            createGiftCardFragment.cartId = cartId
            createGiftCardFragment.cartRowId = cartRowId
            createGiftCardFragment.shoppingCartData = shoppingCartData
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.gift_container, createGiftCardFragment)
                .addToBackStack("CreateGiftCardFragment").commit()
        }
    }

    override fun getItemCount(): Int {
        return giftCardsList.size
    }

    /**
     * The list is changed in place, so whoever passed it in sees the new items too. For example,
     * 10 items plus 8 new gives notifyItemRangeInserted(10, 8), and an empty page gives a range of
     * 0.
     */
    fun addData(listItems: ArrayList<GiftCardsModel>) {
        val size = giftCardsList.size
        giftCardsList.addAll(listItems)
        val sizeNew = giftCardsList.size
        notifyItemRangeInserted(size, sizeNew - size)
    }
}
