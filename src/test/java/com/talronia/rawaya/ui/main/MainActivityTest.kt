/*
 * Runs MainActivity on the state Host.launched leaves and checks which fragment the Container
 * holds after each bottom tab tap. The orders tab needs a signed-in user. Tapped as a guest, it
 * keeps the home screen and starts LoginActivity. After Host.signIn it opens the orders log, which
 * must survive recreation. A second case opens the screen with no site settings saved.
 */
package com.talronia.rawaya.ui.main

import android.os.Looper
import android.view.View
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import com.talronia.rawaya.ui.main.home.HomeFragment
import com.talronia.rawaya.ui.main.member.LoginActivity
import com.talronia.rawaya.ui.main.more.main.MoreFragment
import com.talronia.rawaya.ui.main.orders.OrdersLogFragment
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Waits after each test until no progress dialog spins, so a late reply cannot land in the
     * next test.
     */
    @After fun settle() = Host.settle()

    @Test
    fun bottomTabsShowTheirScreensAndOrdersNeedSignIn() {
        Host.launched()
        // onCreate also asks Firebase for the token and topic, which fail here without Play services
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        fun tab(id: Int): Any? {
            main.findViewById<View>(id).performClick()
            // Idling the main looper lets the fragment transaction started by the tap finish
            // before the Container is read.
            shadowOf(Looper.getMainLooper()).idle()
            return main.supportFragmentManager.findFragmentById(R.id.Container)
        }
        assertTrue(main.getCurrentFragment() is HomeFragment)
        assertTrue(tab(R.id.navigation_cart) is ShoppingCartFragment)
        assertTrue(tab(R.id.navigation_more) is MoreFragment)
        assertTrue(tab(R.id.navigation_home) is HomeFragment)

        // As a guest the tap leaves HomeFragment in place; the next lines check that LoginActivity
        // was started and the home tab stays selected.
        assertTrue(tab(R.id.navigation_orders) is HomeFragment)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(R.id.navigation_home, main.navView.selectedItemId)

        Host.signIn("511000001")
        assertTrue(tab(R.id.navigation_orders) is OrdersLogFragment)
        assertEquals(R.id.navigation_orders, main.navView.selectedItemId)

        // turned: the shown tab stays, with no home screen added over it
        val turned = controller.recreate().get()
        assertTrue(turned.getCurrentFragment() is OrdersLogFragment)
        assertEquals(R.id.navigation_orders, turned.navView.selectedItemId)
    }

    @Test
    fun opensBeforeAnySiteSettingsAreSaved() {
        Host.prepare() // as after a first launch whose settings reply had no body
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.getCurrentFragment() is HomeFragment)
    }
}
