/*
 * Checks the home screen of MainActivity under Robolectric. It covers the category list and its
 * product sheet, the map's place pins and their selection, panning, searching by a typed
 * "lat,lng", coming back from the confirm screen, and ordering a product for several mosques into
 * the cart. Pins are read as the children of the SupportMapFragment's view whose tag is a Marker
 * carrying a PlacesModel, and each pin's second child is the clickable icon. The shared selection
 * is read from App.selectedPlacesList. Because the home view can be rebuilt, findMap must run
 * again after each rebuild to refresh surface and map.
 */
package com.talronia.rawaya.ui.main.home

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonParser
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import com.talronia.rawaya.ui.main.confirmOrder.ConfirmOrderFragment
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

/** The home categories, the home map with its selection, and ordering a product for the selected mosques. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @After fun settle() = Host.settle()

    /**
     * Set by openHome, and every helper below reads these fields, so openHome must run first in
     * each test.
     */
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    private lateinit var surface: ViewGroup
    /**
     * Null until getMapAsync delivers the map for the current map fragment.
     */
    private var map: GoogleMap? = null

    private fun openHome() {
        // Location permissions are granted before the activity is built, so they are already held
        // when the home screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home must be the fragment in R.id.Container right after setup, or this cast fails the
        // test.
        home = activity.supportFragmentManager.findFragmentById(R.id.Container) as HomeFragment
        findMap()
    }

    private fun findMap() {
        // Reset so that the wait below ends only on a callback from this map fragment, not on a
        // map left over from a view that has since been replaced.
        map = null
        val mapFragment = home.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        surface = mapFragment.requireView() as ViewGroup
        mapFragment.getMapAsync { map = it }
        Host.pump { map != null }
    }

    /** The place markers on the map, each with its place's name. */
    private fun pins(): List<Pair<String, View>> = (0 until surface.childCount).map { surface.getChildAt(it) }
        .mapNotNull { pin -> ((pin.tag as? Marker)?.tag as? PlacesModel)?.let { it.placeName to pin } }
    /**
     * A sorted list keeps duplicate names, which placePins' map would merge. The panning test
     * relies on this to spot a second pin drawn for the same mosque.
     */
    private fun pinNames() = pins().map { it.first }.sorted()

    /** Drags the map by [spans] widths of its view, and waits for the places fetched around the new centre. */
    private fun drag(spans: Double) {
        // ViewModelProvider(home) returns the fragment's existing HomeViewModel, so this is the
        // same LiveData the screen uses.
        val places = ViewModelProvider(home)[HomeViewModel::class.java].placesLiveData
        val before = places.value
        // The finger goes down at x 0, then moves and lifts at spans times the view width, all at
        // y 10, so a negative spans moves the finger left. For example, spans -2.6 on a
        // 100-pixel-wide view ends the move at x -260.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to (spans * surface.width).toFloat(), MotionEvent.ACTION_UP to (spans * surface.width).toFloat())
            .forEach { (action, x) -> surface.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0)) }
        // The drag is done when the LiveData holds a new object. The check is by reference, so a
        // new list with equal contents still counts.
        Host.pump { places.value !== before }
    }

    /**
     * If two pins carry the same name, the later one replaces the earlier one in this map.
     */
    private fun placePins(): Map<String, View> = pins().toMap()

    /**
     * The icon is the group's second child, and its drawable's source resource id is either pin or
     * pin_selected.
     */
    private fun icon(pin: View) = shadowOf(((pin as ViewGroup).getChildAt(1) as ImageView).drawable).createdFromResId
    private fun tap(pin: View) = (pin as ViewGroup).getChildAt(1).performClick()
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    private fun view(id: Int): TextView = home.requireView().findViewById(id)
    /**
     * The !! fails the test when App.selectedPlacesList is null.
     */
    private fun selectedNames() = App.selectedPlacesList!!.map { it.placeName }
    private val mecca = listOf("Al-Noor Mosque", "Al-Huda Mosque", "Al-Rahma Mosque")

    private fun showMecca() {
        view(R.id.meccaButton).performClick()
        // Waits for all three Mecca pins; pins for other places may also be present at this point.
        Host.pump { placePins().keys.containsAll(mecca) }
    }

    /**
     * Waits until the adapter has more than position items, scrolls there, and then waits until
     * that position has a bound view holder, because rows off screen have none.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        Host.pump { (rv.adapter?.itemCount ?: 0) > position }
        rv.scrollToPosition(position)
        Host.pump { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun categoriesFromTheServerAndATapShowsThatCategorysProducts() {
        Host.launched()
        openHome()
        val categories = home.requireView().findViewById<RecyclerView>(R.id.dashboardRV)
        // The first three category titles, in the order the server lists them.
        assertEquals(listOf("Water 200 ml", "Water 330 ml", "Water 600 ml"), (0..2).map { text(row(categories, it), R.id.item_title) })

        row(categories, 1).performClick()
        // Tapping the second category shows its products in the fragment's bottom sheet dialog.
        Host.pump { home.bottomSheetDialog?.isShowing == true }
        val products = home.bottomSheetDialog!!.findViewById<RecyclerView>(R.id.products_RV)!!
        assertEquals(listOf("330 ml water, 40 bottles", "330 ml water, 120 bottles"), (0..1).map { text(row(products, it), R.id.item_package_title) })
        // The first product's title and price are read from its own row, separately from the
        // package title checked above.
        assertEquals(listOf("40 bottles", "50.00 SAR"), listOf(R.id.item_title, R.id.item_price).map { text(row(products, 0), it) })
        // Exactly two products belong to this category.
        assertEquals(2, products.adapter!!.itemCount)
    }

    @Test
    fun areaButtonAndSearchMoveTheMapAndMarkersToggleTheSelection() {
        Host.launched()
        openHome()
        showMecca()
        // The Mecca button centres the camera on these coordinates, which are compared within 1e-9
        // degrees.
        assertEquals(21.422487, map!!.cameraPosition.target.latitude, 1e-9)
        assertEquals(39.826206, map!!.cameraPosition.target.longitude, 1e-9)
        assertEquals(mecca.toSet(), placePins().keys) // the nearby ones further off stay outside the view
        val hint = view(R.id.placesHintText)
        val (noor, huda) = placePins().let { it.getValue(mecca[0]) to it.getValue(mecca[1]) }
        // An unselected pin uses R.drawable.pin.
        assertEquals(R.drawable.pin, icon(noor))

        // Each tap toggles one place. Selecting both gives a count of 2, and tapping Al-Noor again
        // drops the count to 1, leaving only Al-Huda selected.
        tap(noor)
        tap(huda)
        assertEquals(listOf(R.drawable.pin_selected, R.drawable.pin_selected), listOf(icon(noor), icon(huda)))
        assertEquals("Selected mosques : 2", hint.text.toString())
        tap(noor)
        assertEquals(listOf(R.drawable.pin, R.drawable.pin_selected), listOf(icon(noor), icon(huda)))
        assertEquals("Selected mosques : 1", hint.text.toString())
        assertEquals(listOf(mecca[1]), selectedNames())

        hint.performClick()
        // Clicking the hint raises an AlertDialog, whose message is read from the platform's
        // android.R.id.message view.
        val clear = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to clear the selected mosques?", clear.findViewById<TextView>(android.R.id.message)!!.text.toString())
        clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the positive button's handling finish before the checks run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, hint.visibility)
        assertEquals(R.drawable.pin, icon(huda))
        assertEquals(emptyList<String>(), selectedNames())

        // a typed position moves the map there; the selection goes and the mosques in view show again
        tap(noor)
        // The autocomplete fragment's view is itself the EditText. A "lat,lng" text confirmed with
        // IME_ACTION_DONE is taken as a position.
        val search = home.childFragmentManager.findFragmentById(R.id.autocomplete_fragment)!!.requireView() as EditText
        search.setText("21.4251,39.8290")
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Al-Noor was tapped just before the search, so the checks below show that the search
        // dropped that selection and redrew every pin as plain.
        Host.pump { placePins().keys.containsAll(mecca) }
        assertEquals(21.4251, map!!.cameraPosition.target.latitude, 1e-9)
        assertEquals(39.8290, map!!.cameraPosition.target.longitude, 1e-9)
        assertEquals(View.GONE, hint.visibility)
        assertEquals(emptyList<String>(), selectedNames())
        assertTrue(placePins().values.all { icon(it) == R.drawable.pin })

        // an area button also drops the selection, pins included
        tap(placePins().getValue(mecca[2]))
        // A single place is selected here so that the following area button has a selection to
        // drop.
        assertEquals("Selected mosques : 1", hint.text.toString())
        showMecca()
        assertEquals(View.GONE, hint.visibility)
        assertTrue(placePins().values.all { icon(it) == R.drawable.pin })
    }

    @Test
    fun panningAwayAndBackKeepsOneMarkerPerMosque() {
        Host.launched()
        openHome()
        showMecca()
        // Each drag waits for a new places value before the next drag starts.
        drag(-2.6) // about 6 km east: the places are fetched again around the new centre
        drag(2.5) // back to about 240 m east of where it was: the same mosques at other distances
        Host.pump { placePins().keys.containsAll(mecca) }
        // Comparing the sorted list, rather than the map's keys, fails if any mosque is drawn
        // twice after the second fetch.
        assertEquals(mecca.sorted(), pinNames())
    }

    @Test
    fun backFromTheConfirmScreenDrawsThePlacesAgainWithTheSelectionKept() {
        Host.launched()
        openHome()
        // Medina's three mosques; the first and third are selected before ordering.
        view(R.id.medinaButton).performClick()
        val medina = listOf("Al-Taqwa Mosque", "Al-Salam Mosque", "Al-Iman Mosque")
        Host.pump { placePins().keys.containsAll(medina) }
        tap(placePins().getValue(medina[0]))
        tap(placePins().getValue(medina[2]))
        row(home.requireView().findViewById(R.id.dashboardRV), 1).performClick()
        Host.pump { home.bottomSheetDialog?.isShowing == true }
        row(home.bottomSheetDialog!!.findViewById(R.id.products_RV)!!, 0).performClick() // 40 bottles
        // Choosing a product while places are selected opens ConfirmOrderFragment in the main
        // container.
        Host.pump { activity.supportFragmentManager.findFragmentById(R.id.Container) is ConfirmOrderFragment }

        activity.onBackPressedDispatcher.onBackPressed()
        // Going back rebuilds the home view, which makes the old map fragment and surface stale,
        // so findMap is called again.
        Host.pump { home.view != null }
        findMap()
        Host.pump { placePins().keys.containsAll(medina) }
        assertEquals(medina.sorted(), pinNames())
        // The selection icons survive the rebuild: the first and third pins are selected and the
        // second is plain.
        assertEquals(listOf(R.drawable.pin_selected, R.drawable.pin, R.drawable.pin_selected), medina.map { icon(placePins().getValue(it)) })
        assertEquals("Selected mosques : 2", view(R.id.placesHintText).text.toString())
        // The redrawn pin still toggles the shared selection.
        tap(placePins().getValue(medina[0]))
        assertEquals(R.drawable.pin, icon(placePins().getValue(medina[0])))
        assertEquals(listOf(medina[2]), selectedNames())
    }

    @Test
    fun aViewMadeAgainShowsAMosqueNamedWithTheWordMessageAndOneNoMosqueNotice() {
        Host.launched()
        // A mosque whose name contains the word message is added on the server before the home
        // screen exists.
        Host.post("Add_mosque_place", mapOf("name" to "Mosque of the message", "latitude" to "21.2703", "longitude" to "40.4158", "cityId" to "1", "langId" to "1"))
        openHome()
        // After Host.awayAndBack runs on the activity, the test waits for a home view and then
        // finds its map again.
        Host.awayAndBack(activity)
        Host.pump { home.view != null }
        findMap()
        val search = home.childFragmentManager.findFragmentById(R.id.autocomplete_fragment)!!.requireView() as EditText
        search.setText("21.2703,40.4158")
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Using `in` on placePins checks the map's keys, so this waits for a pin with exactly that
        // name.
        Host.pump { "Mosque of the message" in placePins() }
        search.setText("22.0,41.0") // no mosque near: back to Mecca, with the server's notice once
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Counts only the dialogs still showing whose window text includes the notice, so a
        // repeated notice would make the count 2 or more.
        fun notices() = ShadowDialog.getShownDialogs().count { it.isShowing && "No mosques near this point" in Host.texts(it.window!!.decorView) }
        Host.pump { notices() > 0 }
        // Once the first notice appears, exactly one may be showing.
        assertEquals(1, notices())
    }

    @Test
    fun orderAProductForThreeMosquesFillsTheCartWithTheEditedQuantities() {
        Host.launched()
        // The returned user's password is used as the confirmationCode when the cart is read back.
        val user = Host.signIn("533000001")
        openHome()
        showMecca()
        // All three Mecca mosques are selected, so the package is split three ways.
        mecca.forEach { tap(placePins().getValue(it)) }
        row(home.requireView().findViewById(R.id.dashboardRV), 1).performClick()
        Host.pump { home.bottomSheetDialog?.isShowing == true }
        row(home.bottomSheetDialog!!.findViewById(R.id.products_RV)!!, 0).performClick() // 40 bottles
        Host.pump { activity.supportFragmentManager.findFragmentById(R.id.Container) is ConfirmOrderFragment }

        val list = activity.supportFragmentManager.findFragmentById(R.id.Container)!!.requireView().findViewById<RecyclerView>(R.id.confirmOrderRV)
        // the package split evenly, the first place taking the rest
        assertEquals(listOf("14", "13", "13"), (0..2).map { text(row(list, it), R.id.quantityTV) })
        // The 40 bottles over 3 places give 13 each with 1 left over, which goes to the first
        // place: 14, 13, 13. One plus on the first row and two minuses on the second then give 15
        // and 11.
        val (first, second) = row(list, 0) to row(list, 1)
        first.findViewById<View>(R.id.plusBtn).performClick()
        repeat(2) { second.findViewById<View>(R.id.minBtn).performClick() }
        assertEquals(listOf("15", "11"), listOf(first, second).map { text(it, R.id.quantityTV) })
        second.findViewById<EditText>(R.id.recipientNameInput).setText("Omar")
        second.findViewById<EditText>(R.id.recipientPhoneInput).setText("533000050")
        // Choosing delivery to the recipient gives this place a deliver_to of 2, while the other
        // places keep 1.
        second.findViewById<RadioButton>(R.id.deliverToRecipient).performClick()
        activity.findViewById<View>(R.id.confirmOrderBtn).performClick()
        Host.pump { activity.supportFragmentManager.findFragmentById(R.id.Container) is ShoppingCartFragment }

        // The cart is read straight from the server as JSON, using the signed-in phone.
        val cart = JsonParser.parseString(Host.post("get_user_shopping_cart", mapOf("phone" to "533000001", "confirmationCode" to user.password!!, "langId" to "1"))).asJsonObject
        // single() fails the test unless the first store holds exactly one cart item.
        val item = cart.getAsJsonArray("stores")[0].asJsonObject.getAsJsonArray("cartItems").single().asJsonObject
        assertEquals("3", item.get("itemId").asString)
        // Each place is flattened into its name, qty, deliver_to, recipient name and recipient
        // phone, joined by spaces. Empty recipient fields leave two trailing spaces.
        assertEquals(listOf("Al-Noor Mosque 15 1  ", "Al-Huda Mosque 11 2 Omar 533000050", "Al-Rahma Mosque 13 1  "), item.getAsJsonArray("places").map { it.asJsonObject }
            .map { listOf("placeName", "qty", "deliver_to", "reciever_name", "reciever_phone").joinToString(" ") { k -> it.get(k).asString } })

        // back from the cart: the confirm screen stays, its answered order not acted on again
        activity.onBackPressedDispatcher.onBackPressed()
        Host.pump { (activity.supportFragmentManager.findFragmentById(R.id.Container) as? ConfirmOrderFragment)?.view != null }
        // Idling lets any pending reply handling run, so an answer acted on a second time would
        // already have left the confirm screen before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.Container) is ConfirmOrderFragment)
        // confirmed again and left before the reply: the reply finds no screen to act on
        activity.findViewById<View>(R.id.confirmOrderBtn).performClick()
        // The dialog raised by the second confirm; the test then waits until it is no longer
        // showing.
        val sent = ShadowDialog.getLatestDialog()
        activity.onBackPressedDispatcher.onBackPressed()
        Host.pump { !sent.isShowing }
        // Going back before the reply arrives returns to HomeFragment, and the late reply does not
        // navigate away from it.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.Container) is HomeFragment)
    }

}
