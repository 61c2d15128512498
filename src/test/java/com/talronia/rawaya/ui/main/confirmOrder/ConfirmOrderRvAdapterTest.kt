package com.talronia.rawaya.ui.main.confirmOrder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The confirm-order list: the package split over the places and the quantity buttons' floor. */
@RunWith(RobolectricTestRunner::class)
class ConfirmOrderRvAdapterTest {
    @Test
    fun thePackageSplitsEvenlyTheFirstPlaceTakesTheRestAndMinusStopsAtOne() {
        Host.launched()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val forty = Gson().fromJson(Host.post("products", mapOf("categoryId" to "2", "page" to "1", "langId" to "1")), Array<ProductModel>::class.java)[0]
        val places = ArrayList(Gson().fromJson(Host.post("places", mapOf("latitude" to "21.422487", "longitude" to "39.826206", "placeType" to "1", "langId" to "1")), Array<PlacesModel>::class.java).take(3))
        val fragment = ConfirmOrderFragment().apply { product = forty; selectedPlaces = places }
        activity.supportFragmentManager.beginTransaction().replace(R.id.Container, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.confirmOrderRV)
        fun row(position: Int): View {
            list.scrollToPosition(position)
            Host.pump { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun qty(position: Int) = row(position).findViewById<TextView>(R.id.quantityTV).text.toString()

        assertEquals("40", forty.productPackage)
        assertEquals(listOf("14", "13", "13"), (0..2).map { qty(it) })
        repeat(13) { row(2).findViewById<View>(R.id.minBtn).performClick() }
        assertEquals("1", qty(2))
        assertEquals(listOf(14, 13, 1), places.map { it.productModifiedQty })
    }
}
