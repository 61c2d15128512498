/*
 * Drives the gift card flow from end to end under Robolectric. A signed-in user gets a cart
 * through the server, and then the cart tab opens GiftCardsActivity. The test then checks, in
 * order, the grid, a rotation, a round trip into a card, form validation, card creation and image
 * saving. Each stage reuses views found in the stage before it, so the steps must run in this
 * sequence. Dialogs already shown by the main screen are counted first and skipped, so the gift
 * screen counts as settled when none of its own dialogs is still showing.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.Manifest
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GiftCardsTest {
    @After fun settle() = Host.settle()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Finds the row of this list whose texts, as Host.texts returns them with any "[button] "
     * prefix stripped, equal text exactly. It first waits until some attached child matches, then
     * returns the first match. Only rows currently laid out as children can be found.
     */
    private fun RecyclerView.row(text: String): View {
        fun has(v: View) = Host.texts(v).any { it.removePrefix("[button] ") == text }
        Host.pump { (0 until childCount).any { has(getChildAt(it)) } }
        return (0 until childCount).map { getChildAt(it) }.first { has(it) }
    }

    @Test
    fun createAGiftCardFromTheCartAndSaveIt() {
        Host.launched()
        Host.signIn("544000010")
        // One place entry for the cart: all 96 bottles go to Al-Noor Mosque, with empty recipient
        // and giver fields. It is sent as a JSON string under "places", and totalQty is 96 to
        // match.
        val places = listOf(mapOf("place_name" to "Al-Noor Mosque", "placeId" to "1", "qty" to "96", "reciever_name" to "",
            "giver_name" to "", "reciever_phone" to "", "shipping_notes" to "", "deliver_to" to "1", "product_id" to "1"))
        // The phone, code and language fields are kept in their own map so that the same map can
        // read the cart back through get_user_shopping_cart later on.
        val signedIn = mapOf("langId" to "1", "phone" to "${App.userMobil}", "confirmationCode" to "${App.confirmationCode}")
        Host.post("user_shopping_cart/index", signedIn + mapOf("userId" to "${App.userId}", "countryId" to "${App.countryId}",
            "deviceId" to "${App.deviceId}", "agent" to "Android", "appVersion" to "2.2", "places" to Gson().toJson(places), "productId" to "1",
            "cartRowId" to "", "shoppingType" to "product", "pnToken" to "${App.PNToken}", "quantityType" to "2", "totalQty" to "96"))

        // the cart tab, signed in: the gift block opens the gift cards screen
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_cart).performClick()
        // The gift block is clicked only after the cart fragment holds a non-empty cartId.
        Host.pump { (main.supportFragmentManager.findFragmentById(R.id.Container) as? ShoppingCartFragment)?.cartId?.isNotEmpty() == true }
        main.findViewById<View>(R.id.giftCardsLayout).performClick()
        val home = ShadowDialog.getShownDialogs().size // the main screen's, left as they are
        // The intent that the main activity started is fed into a new activity controller, so the
        // gift screen receives whatever extras the click put on it.
        val screen = Robolectric.buildActivity(GiftCardsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        fun grid() = screen.get().findViewById<RecyclerView>(R.id.GiftCardsRV)
        // The grid counts as settled once it has children and none of the dialogs shown after the
        // main screen's ones is still showing.
        fun settled() = ShadowDialog.getShownDialogs().drop(home).none { it.isShowing } && grid().childCount > 0

        // the grid: the first page of four, then the rest as the list reaches its end
        Host.pump { grid().adapter?.itemCount == 7 && settled() }
        // turned, the screen is made again: one grid, with the cart it was given
        val gifts = screen.recreate().get()
        // After a recreate, only the restored fragment may be present, with no second one stacked
        // on top of it.
        assertEquals(1, gifts.supportFragmentManager.fragments.size)
        Host.pump { grid().adapter?.itemCount == 7 && settled() }
        // back from a card: each card once, no page fetched again
        grid().row("For my parents").performClick()
        Host.pump { gifts.supportFragmentManager.findFragmentById(R.id.gift_container) is CreateGiftCardFragment }
        gifts.onBackPressedDispatcher.onBackPressed()
        Host.pump { settled() }
        // Still seven after the return, so no page was appended a second time.
        assertEquals(7, grid().adapter!!.itemCount)
        grid().row("For my parents").performClick()
        Host.pump { gifts.supportFragmentManager.findFragmentById(R.id.gift_container) is CreateGiftCardFragment }
        val form = gifts.supportFragmentManager.findFragmentById(R.id.gift_container)!!.requireView()

        // The product, the mosque and the giver are all filled in before the first submit, so the
        // five-digit phone is the only thing left to be rejected.
        form.findViewById<RecyclerView>(R.id.productsRV).row("Water 200 ml").performClick()
        form.findViewById<RecyclerView>(R.id.chooseMosqueRV).row("Al-Noor Mosque").performClick()
        form.findViewById<EditText>(R.id.giverNameInput).setText("Ahmad")
        form.findViewById<EditText>(R.id.receiverPhoneInput).setText("12345")
        form.findViewById<View>(R.id.submitBtn).performClick()
        assertEquals(app.getString(R.string.validMobileRequired), ShadowToast.getTextOfLatestToast())

        // A nine-digit number passes, and the server copy below shows it stored with 966 in front.
        form.findViewById<EditText>(R.id.receiverPhoneInput).setText("501234567")
        form.findViewById<View>(R.id.submitBtn).performClick()
        // Once a card is created, the form container is hidden and the created card is shown in
        // its place.
        Host.pump { form.findViewById<View>(R.id.createdCardLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, form.findViewById<View>(R.id.containerLayout).visibility)
        val cart = Host.post("get_user_shopping_cart", signedIn)
        assertTrue(cart, cart.contains("\"giftCardName\":\"For my parents\"") && cart.contains("\"reciever_phone\":\"966501234567\""))

        // saving asks for the storage permission first, then writes the image
        Host.pump { form.findViewById<View>(R.id.saveImageBtn).visibility == View.VISIBLE }
        form.findViewById<View>(R.id.saveImageBtn).performClick()
        // The click must raise a permission request that includes WRITE_EXTERNAL_STORAGE before
        // anything is written.
        val ask = shadowOf(gifts).lastRequestedPermission
        assertTrue(ask.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        shadowOf(app).grantPermissions(*ask.requestedPermissions)
        // An IntArray of zeros reports every permission as PackageManager.PERMISSION_GRANTED,
        // whose value is 0, so the activity's result handler goes on to write the image.
        gifts.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        assertEquals(app.getString(R.string.save_successful_message), Host.alertText())
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cardsImages")
        // At least one non-empty file must land in Downloads/cardsImages.
        assertTrue(folder.listFiles()!!.any { it.length() > 0 })

        // storage that refuses the file (here a file where the folder goes): the failure is told
        folder.deleteRecursively()
        // An empty file named cardsImages now occupies the path where the folder would be created,
        // so the next write cannot go into it.
        folder.writeText("")
        form.findViewById<View>(R.id.saveImageBtn).performClick()
        // The failure is reported by a toast, not by the alert used for success.
        assertEquals(app.getString(R.string.save_failed_message), ShadowToast.getTextOfLatestToast())
    }
}
