/*
 * Drives the app from a signed-in launch through More's fourth row to the add-mosque form. It
 * fills in a city and a name, pans the map with synthetic touches and submits. It then asks the
 * test server's places endpoint for places at the map's new centre. Once the cities have loaded,
 * the test leaves the form and comes back, so the spinner and fields it uses belong to a view made
 * a second time. Location permissions are granted before MainActivity is built.
 */
package com.talronia.rawaya.ui.main.more

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.JsonParser
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.more.main.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Add a mosque from More, placed by panning the map, with a city and a name. */
@RunWith(RobolectricTestRunner::class)
class AddMosqueFragmentTest {
    @After fun settle() = Host.settle()

    @Test
    fun aMosquePlacedByPanningTheMapIsThenReturnedByPlaces() {
        Host.launched()
        Host.signIn("533000002")
        // Granted before the activity is built, so the screens already have both location
        // permissions when they start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads R.id.Container on every call, so after each navigation it returns the fragment now
        // shown rather than one held from earlier.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.Container)

        activity.findViewById<View>(R.id.navigation_more).performClick()
        // Waits for more than three rows so that position 3 exists to scroll to.
        Host.pump { ((shown() as? MoreFragment)?.view?.findViewById<RecyclerView>(R.id.moreRV)?.adapter?.itemCount ?: 0) > 3 }
        val rows = shown()!!.requireView().findViewById<RecyclerView>(R.id.moreRV)
        rows.scrollToPosition(3)
        // scrollToPosition only requests a layout; the pump lets it run until a holder is bound at
        // position 3.
        Host.pump { rows.findViewHolderForAdapterPosition(3) != null }
        assertEquals("Add a mosque", rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.titleTV).text.toString())
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        Host.pump { shown() is AddMosqueFragment }
        // away to Home and back once the cities are in: the view, made again, loads them again
        Host.pump { (shown() as AddMosqueFragment).citiesList.isNotEmpty() }
        activity.findViewById<View>(R.id.navigation_home).performClick()
        Host.pump { shown() !is AddMosqueFragment }
        // Back pops Home and brings AddMosqueFragment back with a new view.
        activity.onBackPressed()
        Host.pump { shown() is AddMosqueFragment }
        // Taken after the return, so every lookup below acts on the recreated view.
        val screen = shown()!!.requireView()

        val cities = screen.findViewById<Spinner>(R.id.citiesSpinner)
        // Waits for an exact count rather than a minimum, so cities appended a second time by the
        // reload would keep this from being met.
        Host.pump { (cities.adapter?.count ?: 0) == 5 }
        assertEquals("Jeddah", cities.adapter.getItem(3))
        cities.setSelection(3)
        screen.findViewById<EditText>(R.id.nameET).setText("Al-Bayan Mosque")

        // drag the map a third of its height down and a quarter of its width right
        val mapFragment = shown()!!.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var map: GoogleMap? = null
        // The map arrives through a callback, and the pump waits until it has been delivered.
        mapFragment.getMapAsync { map = it }
        Host.pump { map != null }
        val surface = mapFragment.requireView()
        val (w, h) = surface.width.toFloat() to surface.height.toFloat()
        // One timestamp serves as both down time and event time for all four events.
        val t = SystemClock.uptimeMillis()
        // f is the fraction of the drag: down at the centre, a move halfway, a move to the full
        // offset, then up there. On a 400×600 surface the pointer goes (200,300) → (250,400) →
        // (300,500).
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).forEach { (action, f) ->
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t, action, w / 2 + f * w / 4, h / 2 + f * h / 3, 0))
        }
        // Read after the drag, so this is the centre the form submits.
        val spot = map!!.cameraPosition.target
        // With delta 1.0 these pass only when each coordinate is more than 1.0 away from zero.
        assertNotEquals(0.0, spot.latitude, 1.0)
        assertNotEquals(0.0, spot.longitude, 1.0)

        screen.findViewById<Button>(R.id.sendBtn).performClick()
        Host.pump { shown() is MoreFragment }
        assertEquals("The mosque was added", Host.alertText())
        val near = JsonParser.parseString(Host.post("places", mapOf("latitude" to "${spot.latitude}", "longitude" to "${spot.longitude}", "placeType" to "1", "langId" to "1"))).asJsonArray
        // Exactly one place is expected. Its address is the chosen city, and its distance is 0.0
        // because the query point is the spot the mosque was placed at.
        assertEquals(listOf("Al-Bayan Mosque Jeddah 0.0"), near.map { it.asJsonObject }.map { "${it["placeName"].asString} ${it["address"].asString} ${it["distance"].asDouble}" })
    }

}
