/*
 * Drives the cart tab of MainActivity against the server replacement reached through Host. Each
 * test saves the first-run state, gives the device its own id and may sign in. It then posts cart
 * rows straight to the server with fill before openCart builds the screen and waits for them. Taps
 * go through delete, coupon, payment-method and subscription sheets and order creation, checking
 * the shown amounts and what the server stored. The expected totals follow one rule: subtotal plus
 * delivery, less any coupon, plus any method fee, then 15% VAT on top.
 */
package com.talronia.rawaya.ui.main.cart

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.FragmentShoppingCartBinding
import com.talronia.rawaya.pojo.PlaceModel
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.member.LoginActivity
import com.talronia.rawaya.ui.webview.WebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShoppingCartFragmentTest {
    @After fun settle() = Host.settle()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var ctl: ActivityController<MainActivity>
    private lateinit var cart: ShoppingCartFragment
    /**
     * requireView throws if the cart's view is not made yet, so v is used only after openCart has
     * waited for it.
     */
    private fun v(id: Int) = cart.requireView().findViewById<View>(id)
    private fun text(id: Int) = (v(id) as TextView).text.toString()
    private val rows get() = v(R.id.cartItemsRV) as RecyclerView

    /** English chosen at first run; signed in as [phone], or a guest on its own device id. */
    private fun start(phone: String?) {
        Host.launched()
        // Each test gets a device id of its own, such as "device-null" for a guest, so carts kept
        // per device on the server do not mix across tests.
        SaveData().setDeviceId("device-$phone", app)
        // Runs again so App.deviceId and the other App values read the id just saved.
        frequentFunctions().setAppConstants(app)
        if (phone != null) Host.signIn(phone)
    }

    /** Adds a cart row for each (productId, placeId, qty) on the server, as ConfirmOrderViewModel sends it. */
    private fun fill(vararg rows: Triple<String, String, String>) = rows.forEach { (product, place, qty) ->
        val places = listOf(mapOf("place_name" to "Mosque $place", "placeId" to place, "qty" to qty, "reciever_name" to "",
            "giver_name" to "", "reciever_phone" to "", "shipping_notes" to "", "deliver_to" to "1", "product_id" to product))
        // Each call adds one row with a single place, whose qty is also sent as totalQty; the App
        // values must already be set by start.
        Host.post("user_shopping_cart/index", mapOf("userId" to "${App.userId}", "langId" to "1", "countryId" to "${App.countryId}",
            "deviceId" to App.deviceId!!, "agent" to "Android", "phone" to "${App.userMobil}", "confirmationCode" to "${App.confirmationCode}",
            "appVersion" to "2.2", "places" to Gson().toJson(places), "productId" to product, "cartRowId" to "", "shoppingType" to "product",
            "pnToken" to "${App.PNToken}", "quantityType" to "2", "totalQty" to qty))
    }

    /** Opens the cart tab of the main screen and waits for the rows. */
    private fun openCart(rowCount: Int) {
        ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        ctl.get().findViewById<View>(R.id.navigation_cart).performClick()
        // Waits until the Container holds a ShoppingCartFragment with its view made, since the tab
        // switch completes on later looper turns.
        Host.pump { (ctl.get().supportFragmentManager.findFragmentById(R.id.Container) as? ShoppingCartFragment)?.view != null }
        cart = ctl.get().supportFragmentManager.findFragmentById(R.id.Container) as ShoppingCartFragment
        // Also waiting for the last row's holder ensures the rows are laid out, not only counted.
        Host.pump { rows.adapter?.itemCount == rowCount && rows.findViewHolderForAdapterPosition(rowCount - 1) != null }
    }

    /**
     * Tells the payment sheet, subscription sheet and finish dialog apart by a view each contains,
     * taking the last one still showing.
     */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Opens the payment sheet (or the bank sheet that follows) and taps the row named [name]. */
    private fun pick(name: String) {
        // Methods and banks both appear in a list with id paymentMethods_RV, so the wait checks
        // that the list shows this name.
        Host.pump { dialog(R.id.paymentMethods_RV)?.let { Host.texts(it.findViewById(R.id.paymentMethods_RV)).contains(name) } == true }
        val list = dialog(R.id.paymentMethods_RV)!!.findViewById<RecyclerView>(R.id.paymentMethods_RV)
        (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains(name) }.performClick()
    }

    private fun serverCart() = Host.post("get_user_shopping_cart", mapOf("langId" to "1", "deviceId" to App.deviceId!!,
        "phone" to "${App.userMobil}", "confirmationCode" to "${App.confirmationCode}"))

    @Test
    fun rowsTotalsDeleteAndCoupon() {
        start("544000001")
        fill(Triple("1", "1", "96"), Triple("2", "2", "96"))
        openCart(2)
        // Checks row names and amounts regardless of row order.
        assertTrue(Host.texts(rows).containsAll(listOf("200 ml water, 48 bottles", "200 ml water, 96 bottles", "96.00 SAR", "86.40 SAR")))
        assertEquals("182.40 SAR", text(R.id.totalTV))
        assertEquals("10.00 SAR", text(R.id.deliveryCostTV))
        // 182.40 + 10.00 = 192.40, and 15% VAT of 28.86 brings it to 221.26.
        assertEquals("221.26 SAR", text(R.id.finalTotalTV))

        // Finds the row by product name, since the two rows may bind in either order.
        val row = (0 until 2).map { rows.findViewHolderForAdapterPosition(it) as ShoppingCartVH }.first { it.productNameTV.text.endsWith("96 bottles") }
        row.deleteBtn.performClick()
        // With one row left the final total is 116.15, which is 101.00 plus 15%.
        Host.pump { rows.adapter!!.itemCount == 1 && text(R.id.finalTotalTV) == "116.15 SAR" }
        // The deleted row must be gone on the server too, not only from the list.
        assertFalse(serverCart().contains("96 bottles"))

        (v(R.id.couponET) as EditText).setText("welcome10")
        v(R.id.applyCouponBtn).performClick()
        // The coupon comes off before VAT: (101.00 − 9.60) × 1.15 = 105.11.
        Host.pump { dialog(R.id.couponMessage) != null && text(R.id.finalTotalTV) == "105.11 SAR" }
        assertTrue(dialog(R.id.couponMessage)!!.findViewById<TextView>(R.id.couponMessage).text.contains("9.60 SAR"))
        assertEquals("9.60 SAR", text(R.id.couponDiscountTV))
        assertEquals(View.GONE, v(R.id.addCouponLayout).visibility)
    }

    @Test
    fun refusedCouponsShowWhy() {
        start("544000002")
        fill(Triple("1", "1", "96"))
        openCart(1)
        // An empty code shows the coupon_alert dialog.
        v(R.id.applyCouponBtn).performClick()
        assertEquals(app.getString(R.string.coupon_alert), Host.alertText())
        // expired and under-minimum coupons take the same branch (the server's message as a toast)
        (v(R.id.couponET) as EditText).setText("NOPE")
        v(R.id.applyCouponBtn).performClick()
        Host.pump { ShadowToast.getTextOfLatestToast() == "This coupon code does not exist" }
        // A refused code leaves the total and the coupon entry layout as they were.
        assertEquals("116.15 SAR", text(R.id.finalTotalTV))
        assertEquals(View.VISIBLE, v(R.id.addCouponLayout).visibility)

        // another tab and back: the cart's view is made again, and a refusal still shows once
        Host.awayAndBack(ctl.get())
        Host.pump { cart.view != null && rows.adapter?.itemCount == 1 }
        // Clearing the toasts first makes the count below only this tap's.
        ShadowToast.reset()
        (v(R.id.couponET) as EditText).setText("NOPE")
        v(R.id.applyCouponBtn).performClick()
        Host.pump { ShadowToast.shownToastCount() > 0 }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun eachDeleteTapHandlesOnlyItsOwnReplyAndAPlaceWithoutCardNameShowsNoCard() {
        start("544000005")
        fill(Triple("1", "1", "96"), Triple("2", "2", "96"), Triple("3", "3", "40"))
        openCart(3)
        val home = ShadowDialog.getShownDialogs().size // the home tab's, left as they are
        fun delete() = (rows.findViewHolderForAdapterPosition(0) as ShoppingCartVH).deleteBtn.performClick()
        // Dialogs from the home tab are skipped; settled means every dialog opened since has
        // closed and the first row is bound again.
        fun settled() = ShadowDialog.getShownDialogs().drop(home).none { it.isShowing } && rows.findViewHolderForAdapterPosition(0) != null
        delete()
        Host.pump { rows.adapter!!.itemCount == 2 && settled() }
        val dialogs = ShadowDialog.getShownDialogs().size
        delete()
        assertEquals(2, rows.adapter!!.itemCount) // the earlier success is not taken for this tap
        Host.pump { rows.adapter!!.itemCount == 1 && settled() }
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size) // this delete and one reload

        // a place as the server may send it, with no gift card name
        val place = Gson().fromJson("""{"placeId":"1","placeName":"Mosque 1","qty":"96"}""", PlaceModel::class.java)
        val places = (rows.findViewHolderForAdapterPosition(0) as ShoppingCartVH).cartPlacesRV
        // Puts a places adapter holding only that place on the row, bound to the cart fragment's
        // own view.
        places.adapter = CartPlacesAdapter(arrayListOf(place), "bottles", ctl.get(), FragmentShoppingCartBinding.bind(cart.requireView()))
        Host.pump { places.findViewHolderForAdapterPosition(0) != null }
        // Without a card name, the place's gift card layout and the cart's gift card notice both
        // stay hidden.
        assertEquals(View.GONE, (places.findViewHolderForAdapterPosition(0) as CartPlacesVH).giftCardLayout.visibility)
        assertEquals(View.GONE, v(R.id.giftCardAddedText).visibility)
    }

    @Test
    fun onlinePaymentOpensThePaymentPageAndThePaidOrderIsNoticedOnReturn() {
        start("544000003")
        fill(Triple("1", "1", "96"))
        openCart(1)
        val home = ShadowDialog.getShownDialogs().size
        v(R.id.paymentMethodsLayout).performClick()
        v(R.id.paymentMethodsLayout).performClick() // a double tap: each progress dialog closes with its reply
        pick("Mada")
        // Mada adds a 1.00 fee before VAT: (101.00 + 1.00) × 1.15 = 117.30. The wait also needs
        // every dialog opened since the home tab to be closed.
        Host.pump { text(R.id.finalTotalTV) == "117.30 SAR" && ShadowDialog.getShownDialogs().drop(home).none { it.isShowing } }
        assertEquals("Mada", text(R.id.methodNameTV))
        assertEquals("1.00 SAR", text(R.id.extraFeesTV))

        v(R.id.createOrderBtn).performClick()
        Host.pump { shadowOf(ctl.get()).peekNextStartedActivity() != null }
        val page = shadowOf(ctl.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = page.getStringExtra("url")!!
        // The page URL must start with the server base, less a trailing api/, followed by pay/.
        assertTrue(url, url.startsWith(Host.server.baseUrl().removeSuffix("api/") + "pay/"))

        // the user pays on that page, then comes back to the cart
        ctl.pause().stop()
        // The page is requested while the activity is stopped, and the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
        ctl.restart().resume()
        // After the restart the finish dialog appears, and the emptied cart shows its empty image.
        Host.pump { dialog(R.id.finishBtn) != null }
        assertEquals(View.VISIBLE, v(R.id.emptyCartImage).visibility)
    }

    @Test
    fun bankTransferWithMonthlySubscription() {
        start("544000004")
        fill(Triple("1", "1", "96"))
        openCart(1)
        v(R.id.paymentMethodsLayout).performClick()
        pick("Bank transfer")
        pick("First National Bank")
        // Waits for the chosen bank's name to show and the list sheet to close.
        Host.pump { text(R.id.methodNameTV) == "First National Bank" && dialog(R.id.paymentMethods_RV) == null }

        v(R.id.subscriptionTypeLayout).performClick()
        val sheet = dialog(R.id.orderTypeRadioGroup)!!
        sheet.findViewById<RadioButton>(R.id.monthlySubscriptionCheck).performClick()
        sheet.findViewById<Spinner>(R.id.subscriptionPeriodSpinner).setSelection(3)
        // Spinner position 3 leads to repeatTimes 3; the pump waits because the selection reaches
        // the fragment through the looper.
        Host.pump { cart.repeatTimes == 3 }
        val date = sheet.findViewById<TextView>(R.id.btnSelectDate)
        date.performClick()
        date.performClick()
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Monthly subscription", text(R.id.subscriptionTypeTV))
        assertTrue(text(R.id.subscriptionMessageTV).contains("(*3 "))
        // every amount shown is for the three months
        Host.pump { text(R.id.totalTV) == "288.00 SAR" }
        assertEquals("15.00 SAR", text(R.id.deliveryCostTV))
        assertEquals("45.45 SAR", text(R.id.vatTV))
        assertEquals("348.45 SAR", text(R.id.finalTotalTV))

        v(R.id.createOrderBtn).performClick()
        Host.pump { dialog(R.id.finishBtn) != null }
        assertTrue(serverCart().contains("\"response\":\"0\""))
        val orders = Host.post("follow_orders/index", mapOf("langId" to "1", "page" to "1", "phone" to "${App.userMobil}",
            "confirmationCode" to "${App.confirmationCode}"))
        // The server's order log holds the same final total the cart showed.
        assertTrue(orders, orders.contains("\"orderFinalTotal\":\"348.45\""))
    }

    @Test
    fun createOrderChecksMethodBankSubscriptionThenSignIn() {
        // As a guest, every check before sign-in must pass before LoginActivity is started.
        start(null)
        fill(Triple("1", "1", "96"))
        openCart(1)
        fun create(): CharSequence? {
            v(R.id.createOrderBtn).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(app.getString(R.string.payment_method_hint), create())

        v(R.id.paymentMethodsLayout).performClick()
        pick("Bank transfer")
        Host.pump { dialog(R.id.paymentMethods_RV)?.let { Host.texts(it.window!!.decorView).contains("First National Bank") } == true }
        // Cancelling the bank list leaves bank transfer chosen with no bank, which gives
        // bank_hint.
        dialog(R.id.paymentMethods_RV)!!.cancel()
        assertEquals(app.getString(R.string.bank_hint), create())

        v(R.id.paymentMethodsLayout).performClick()
        pick("Bank transfer")
        pick("First National Bank")
        Host.pump { text(R.id.methodNameTV) == "First National Bank" }
        v(R.id.subscriptionTypeLayout).performClick()
        // Choosing monthly and dismissing the sheet with no period gives
        // subscriptionPeriodRequired.
        dialog(R.id.orderTypeRadioGroup)!!.apply { findViewById<RadioButton>(R.id.monthlySubscriptionCheck).performClick() }.dismiss()
        assertEquals(app.getString(R.string.subscriptionPeriodRequired), create())

        v(R.id.subscriptionTypeLayout).performClick()
        dialog(R.id.orderTypeRadioGroup)!!.findViewById<View>(R.id.btnSubmit).performClick()
        ShadowToast.reset()
        // With the toasts reset, null means this tap showed no toast: every check passed.
        assertEquals(null, create())
        assertEquals(LoginActivity::class.java.name, shadowOf(ctl.get()).nextStartedActivity.component!!.className)
    }
}
