/*
 * Checks which taps on a product open the confirm screen and which show a minimum-quantity alert,
 * using a single ProductsRVAdapter row built by hand. A real product from the server is copied
 * with a chosen package size and acceptSettingMinimumStock flag. The selection list grows from
 * empty to three nearby places. The expected results require the package to reach a per-mosque
 * minimum times the number of selected places. That minimum is App.minOrderQuantity for flag 1 and
 * App.defaultMinOrderQuantity for flag 0.
 */
package com.talronia.rawaya.ui.main.home

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.confirmOrder.ConfirmOrderFragment
import com.talronia.rawaya.ui.main.confirmOrder.ConfirmOrderViewModel
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The minimum-quantity rules checked when a product of the sheet is tapped. */
@RunWith(RobolectricTestRunner::class)
class ProductsRVAdapterTest {
    @After fun settle() = Host.settle()

    @Test
    fun theMinimumPerMosqueFollowsTheProductsFlag() {
        Host.launched()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        App.minOrderQuantity = SaveData().getSiteSetting(activity).min_mousque_bottles.toInt() // as the splash sets it: 12
        // The per-mosque minimum that applies to products with flag 0 below.
        App.defaultMinOrderQuantity = 1
        val product = Gson().fromJson(Host.post("products", mapOf("categoryId" to "3", "page" to "1", "langId" to "1")), Array<ProductModel>::class.java)[0]
        // Places around the Mecca coordinates; the first three become the selection.
        val near = Gson().fromJson(Host.post("places", mapOf("latitude" to "21.422487", "longitude" to "39.826206", "placeType" to "1", "langId" to "1")), Array<PlacesModel>::class.java)
        val selected = ArrayList<PlacesModel>()

        // taps a product with that package and flag: the alert's message, or "opened" for the confirm screen
        fun tap(productPackage: String, flag: String): String {
            val model = product.copy(productPackage = productPackage, acceptSettingMinimumStock = flag)
            val adapter = ProductsRVAdapter(arrayListOf(model), selected, activity, ViewModelProvider(activity)[ConfirmOrderViewModel::class.java])
            // The row is created with a bare FrameLayout parent and view type 0, then bound to
            // position 0.
            val holder = adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, 0) }
            // The latest dialog is remembered so that a new alert can be told apart from one left
            // over from an earlier tap.
            val before = ShadowDialog.getLatestDialog()
            holder.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog !== before) return dialog.findViewById<TextView>(android.R.id.message).text.toString().also { dialog.dismiss() }
            // The confirm screen counts as opened only if it holds this very model object.
            return if ((activity.supportFragmentManager.findFragmentById(R.id.Container) as? ConfirmOrderFragment)?.product === model) "opened" else "nothing"
        }

        assertEquals("Please select at least one mosque on the map", tap("24", "1"))
        selected.addAll(near.take(3))
        // With 3 places and flag 1, the minimum is 12 × 3 = 36, so a package of 24 is refused and
        // one of 36 passes.
        assertEquals("The minimum quantity for each mosque is 12 , so the total must be at least 36 ", tap("24", "1"))
        assertEquals("opened", tap("36", "1"))
        assertEquals("opened", tap("24", "0"))
        // Flag 0 gives 1 × 3 = 3, so a package of 24 opens the screen but one of 2 is refused.
        assertEquals("The minimum quantity for each mosque is 1 , so the total must be at least 3 ", tap("2", "0"))
        // A flag of 7 opens the confirm screen even for a package of 2.
        assertEquals("opened", tap("2", "7"))
    }
}
