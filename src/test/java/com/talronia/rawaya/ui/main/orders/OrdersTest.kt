/*
 * Tests the orders tab, order details, receipt upload, rating and reports against the test server.
 * orders signs a user in and places bank-transfer orders straight through the API, returning their
 * numbers oldest first. deliver calls the server's driver page to mark an order delivered.
 * ordersTab builds MainActivity on the orders tab, details opens the newest order, and
 * detailsShown waits for its header. The view helpers resolve through shown(), the fragment
 * currently in R.id.Container, so they follow navigation. The auth and main fields set along the
 * way are reused for direct server checks.
 */
package com.talronia.rawaya.ui.main.orders

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import com.talronia.rawaya.ui.webview.WebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    @After fun settle() = Host.settle()

    /**
     * Set by orders; later Host.post calls reuse it to read what the server stored.
     */
    private lateinit var auth: Map<String, String>
    private lateinit var main: MainActivity

    /** The signed-in user [phone] (English) and [count] bank-transfer orders for one mosque, oldest first. */
    private fun orders(phone: String, count: Int = 1): List<String> {
        Host.launched()
        // The password returned by the sign-in serves as the confirmation code on every later
        // call.
        auth = mapOf("phone" to phone, "confirmationCode" to Host.signIn(phone).password!!, "langId" to "1")
        // Each order is two calls: fill the cart with one product for one mosque, then create an
        // order from that cart.
        return (1..count).map {
            Host.post("user_shopping_cart/index", auth + mapOf("productId" to "1", "totalQty" to "96",
                "places" to """[{"placeId":"1","place_name":"Al-Noor Mosque","qty":"96","deliver_to":"1","product_id":"1"}]"""))
            val reply = Host.post("create_order/index", auth + mapOf("paymentMethodId" to "3", "bankId" to "1"))
            // Each reply's orderId is collected, so index 0 is the oldest order.
            JsonParser.parseString(reply).asJsonObject["orderId"].asString
        }
    }

    /** The driver's delivery page. */
    private fun deliver(number: String) =
        OkHttpClient().newCall(Request.Builder().url(Host.server.baseUrl().replace("/api/", "/deliver/$number")).build()).execute().close()

    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.Container)
    /**
     * T is inferred from the caller's expected type, so asking for the wrong view type fails with
     * ClassCastException where the result is used.
     */
    private fun <T : View> find(id: Int): T = shown()!!.requireView().findViewById(id)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * A list with no adapter yet counts as empty.
     */
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: 0
    private fun row(rv: RecyclerView, i: Int): View {
        Host.pump { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The orders tab with its first page shown. */
    private fun ordersTab(): RecyclerView {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_orders
        // Waits for both the fragment and a non-empty first page.
        Host.pump { shown() is OrdersLogFragment && count(find(R.id.OrderLogRV)) > 0 }
        return find(R.id.OrderLogRV)
    }

    private fun detailsShown(): View {
        // The header becomes visible only once the details have been filled, so waiting on it
        // waits for the load.
        Host.pump { shown() is OrderDetailsFragment && find<View>(R.id.headerLayout).visibility == View.VISIBLE }
        return shown()!!.requireView()
    }

    /** The newest order's details, opened from the orders list. */
    private fun details(): View {
        row(ordersTab(), 0).performClick()
        return detailsShown()
    }

    @Test
    fun ordersListPagesAndFiltersByStatus() {
        val numbers = orders("522000011", 12)
        deliver(numbers[0])
        val rv = ordersTab()
        // The first page holds 10 of the 12 orders, newest first, so row 0 is the last order
        // placed.
        assertEquals(10, count(rv))
        assertEquals(numbers[11], text(row(rv, 0), R.id.orderNumberTV))
        // Scrolling far past the end triggers loading of the next page, which brings the count to
        // 12.
        rv.scrollBy(0, 100_000)
        Host.pump { count(rv) == 12 }

        val spinner = find<Spinner>(R.id.orderStatusSpinner)
        Host.pump { spinner.adapter != null }
        // Titles are read from the adapter so that filters are picked by name, not by a fixed
        // index.
        val titles = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        spinner.setSelection(titles.indexOf("Delivered"))
        // Only the first order was delivered, so the Delivered filter leaves one row.
        Host.pump { count(rv) == 1 }
        assertEquals(numbers[0], text(row(rv, 0), R.id.orderNumberTV))
        // Looked up in the whole window, not only in the fragment's view.
        assertEquals("Delivered", text(main.window.decorView, R.id.spinnerSelectionText))
        spinner.setSelection(titles.indexOf("All"))
        Host.pump { count(rv) == 12 }
        // scrolling on after the filter adds no page that is shown already
        rv.scrollBy(0, 100_000)
        // The bounded pump is expected to fail, and runCatching swallows that failure; the exact
        // count is then checked on the next line.
        runCatching { Host.pump(2_000) { count(rv) > 12 } }
        assertEquals(12, count(rv))

        // to an order and back: the first page again, and paging goes on from it
        row(rv, 0).performClick()
        detailsShown()
        main.onBackPressed()
        Host.pump { shown() is OrdersLogFragment && count(find(R.id.OrderLogRV)) > 0 }
        val again = find<RecyclerView>(R.id.OrderLogRV)
        // Coming back restarts paging at the first page of 10.
        assertEquals(10, count(again))
        again.scrollBy(0, 100_000)
        // The wait is for at least 12, but the check that follows is exact, so a page added twice
        // would show up as more than 12.
        Host.pump { count(again) >= 12 }
        assertEquals(12, count(again))
    }

    @Test
    fun orderDetailsShowTheOrderZoomAnImageAndReorder() {
        val n = orders("522000012")[0]
        deliver(n)
        val v = details()
        assertEquals(listOf(n, "Delivered", "Bank transfer", "300000000000003"),
            listOf(R.id.OrderNumber, R.id.status, R.id.paymentMethod, R.id.orderTax).map { text(v, it) })
        assertEquals("Al-Noor Mosque", text(row(v.findViewById(R.id.orderProductsRV), 0), R.id.placeName))
        assertEquals(2, count(v.findViewById(R.id.orderHistoryRV))) // received, delivered
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.invoiceQrCodeImage).visibility)
        // The invoice link opens WebViewActivity on a URL ending in this order's invoice path.
        v.findViewById<View>(R.id.fatooraUrl).performClick()
        val invoice = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, invoice.component!!.className)
        assertTrue(invoice.getStringExtra("url")!!.endsWith("/invoice/$n"))

        // Tapping the first driver image shows the full-screen layout and hides the scroll view;
        // close restores it.
        row(v.findViewById(R.id.driverImagesList), 0).findViewById<View>(R.id.image).performClick()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.fullScreenLayout).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.scrollView).visibility)
        v.findViewById<View>(R.id.closeBtn).performClick()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.scrollView).visibility)

        // to the report screen and back, then re-order: the cart opens, with one notice
        v.findViewById<View>(R.id.reportBtn).performClick()
        Host.pump { shown() is SendReportFragment }
        // Back returns to details, and detailsShown below waits for them to load again.
        main.onBackPressed()
        detailsShown().findViewById<View>(R.id.reOrderBtn).performClick()
        Host.pump { shown() is ShoppingCartFragment }
        // Counts showing dialogs that carry the notice; exactly one is required, so a notice shown
        // twice would fail this.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && "The order's items are in your cart" in Host.texts(it.window!!.decorView) })
        val cart = Host.post("get_user_shopping_cart", auth)
        // The cart body is the failure message, so a mismatch prints what the server returned.
        assertTrue(cart, cart.contains("\"itemId\":\"1\"") && cart.contains("\"placeName\":\"Al-Noor Mosque\""))
    }

    @Test
    fun bankReceiptIsPickedFromTheGalleryAndUploaded() {
        val n = orders("522000013")[0]
        val v = details()
        val send = v.findViewById<Button>(R.id.buttonpayment)
        // Sending is disabled until an image has been chosen.
        assertFalse(send.isEnabled)
        // Granted before the tap, so picking from the gallery goes ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        v.findViewById<View>(R.id.uploadImage).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ConstraintLayout2).performClick() // gallery
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        val photo = Uri.parse("content://media/external/images/media/7")
        // JPEG bytes of a 40×60 bitmap are registered for the URI, so the screen reads a real
        // image when it opens it.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main.contentResolver).registerInputStream(photo, ByteArrayInputStream(jpeg.toByteArray()))
        // Delivers the picked URI as the result of the pending chooser request.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.choosenImage).visibility)
        assertTrue(send.isEnabled)

        send.performClick()
        // The upload section is hidden once the upload has finished.
        Host.pump { v.findViewById<View>(R.id.uploadLayout).visibility == View.GONE }
        val order = Host.post("order_details/index", auth + mapOf("orderNumber" to n))
        // The server stores the file under a name built from the order number.
        assertTrue(order, order.contains("receipt-$n-1.jpg"))
    }

    @Test
    fun deliveredOrderIsRatedWithStarsAndANote() {
        val n = orders("522000014")[0]
        deliver(n)
        details().findViewById<View>(R.id.ratingBtn).performClick()
        Host.pump { shown() is orderRatingFragment }
        Host.awayAndBack(main) // the rating's reply then steps back once
        find<View>(R.id.rateFourStars).performClick()
        find<EditText>(R.id.NotesText).setText("On time")
        find<View>(R.id.sendBtn).performClick()
        // Waits until the details are back and show the rating row.
        Host.pump { shown() is OrderDetailsFragment && find<View>(R.id.ratingRow).visibility == View.VISIBLE }
        val back = shown()!!.requireView()
        // The rating appears in brackets, next to the note.
        assertEquals(listOf("(4)", "On time"), listOf(R.id.rating, R.id.ratingComment).map { text(back, it) })
        assertEquals(View.GONE, back.findViewById<View>(R.id.ratingBtn).visibility)
        val order = Host.post("order_details/index", auth + mapOf("orderNumber" to n))
        // The substring requires the two stored fields side by side with these exact values.
        assertTrue(order, order.contains("\"orderRating\":\"4\",\"ratingText\":\"On time\""))
    }

    @Test
    fun reportOnAnOrderNeedsATitle() {
        val n = orders("522000015")[0]
        details().findViewById<View>(R.id.reportBtn).performClick()
        Host.pump { shown() is SendReportFragment }
        Host.awayAndBack(main) // the report's reply then steps back once
        // The spinner is read again after the view has been recreated and filled.
        Host.pump { shown() is SendReportFragment && find<Spinner>(R.id.ticketCategorySpinner).adapter != null }
        val spinner = find<Spinner>(R.id.ticketCategorySpinner)
        // Entry 0 is the prompt, so selection 1 is Late delivery, and its id is later sent as "1".
        assertEquals(listOf("Report type", "Late delivery"), (0..1).map { spinner.adapter.getItem(it) })
        assertEquals(5, spinner.adapter.count)
        assertEquals(n, text(shown()!!.requireView(), R.id.orderNumberTV))

        find<View>(R.id.sendBtn).performClick()
        // With no title, sending shows a toast joining the required-fields hint and the title
        // label with " : ", and the screen stays.
        assertEquals(main.getString(R.string.required_fields_hint) + " : " + main.getString(R.string.messageTitle), ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is SendReportFragment)
        spinner.setSelection(1)
        find<EditText>(R.id.titleTV).setText("Late by a day")
        find<View>(R.id.sendBtn).performClick()
        Host.pump { shown() is OrderDetailsFragment }
        // A successful send returns to details with its own toast.
        assertEquals("Your report was sent", ShadowToast.getTextOfLatestToast())
        val ticket = Host.inbox().last()
        // The stored ticket carries the order number, the title and the category id.
        assertEquals(listOf(n, "Late by a day", "1"), listOf(ticket["orderId"], ticket["title"], ticket["categoryId"]))
    }
}
