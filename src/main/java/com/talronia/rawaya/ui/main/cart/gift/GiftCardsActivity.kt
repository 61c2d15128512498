/*
 * Hosts the gift card fragment for one cart. The cart id and the cart serialized as JSON come from
 * the intent, and Gson turns the JSON back into a ShoppingCartModel. Both are handed to
 * GiftCardsFragment by setting its fields before the fragment goes into gift_container.
 * attachBaseContext wraps the context with LocaleManager so resources follow the app language.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.talronia.rawaya.R
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.localization.LocaleManager
import com.talronia.rawaya.pojo.ShoppingCartModel

class GiftCardsActivity : AppCompatActivity() {
    var cartId = ""
    lateinit var shoppingCartData : ShoppingCartModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_cards)
        // toString() on a missing extra gives the text "null", so cartId is never a null
        // reference.
        cartId = intent.getStringExtra("cartId").toString()
        val cartData = intent.getStringExtra("shoppingCartData").toString()
        shoppingCartData = Gson().fromJson(cartData, ShoppingCartModel::class.java)
        frequentFunctions().setAppConstants(this)
        // A recreated screen gets its fragment back from the saved state, without the cart that
        // only this activity holds, so it is given the cart again instead of a second fragment.
        if (savedInstanceState == null) loadGiftCarsFragment()
        else (supportFragmentManager.findFragmentById(R.id.gift_container) as? GiftCardsFragment)?.let {
            it.cartId = cartId
            it.shoppingCartData = shoppingCartData
        }

    }

    private fun loadGiftCarsFragment() {
        val giftCardsFragment = GiftCardsFragment()
        giftCardsFragment.cartId = cartId
        giftCardsFragment.shoppingCartData = shoppingCartData
        // add is used only on a fresh start, which keeps a single fragment in the container.
        supportFragmentManager.beginTransaction().add(R.id.gift_container, giftCardsFragment).commit()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

}
