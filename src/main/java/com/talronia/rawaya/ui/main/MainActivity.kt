/*
 * Hosts the main screen: a bottom navigation bar that swaps one fragment at a time into the
 * Container view. A tap goes through the listener to onNavigationItemSelected, which replaces the
 * fragment and pushes a back-stack entry. Back pops that stack, and onBackPressed then re-checks
 * the matching bar item. onCreate shows the home fragment only on a fresh start, sets the bar's
 * direction from App.appLang, and starts the Firebase messaging token request and topic
 * subscription.
 */
package com.talronia.rawaya.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.ActivityMainBinding
import com.talronia.rawaya.localization.LocaleManager
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import com.talronia.rawaya.ui.main.home.HomeFragment
import com.talronia.rawaya.ui.main.member.LoginActivity
import com.talronia.rawaya.ui.main.more.main.MoreFragment
import com.talronia.rawaya.ui.main.orders.OrdersLogFragment

class MainActivity : AppCompatActivity() {
    lateinit var navView: BottomNavigationView
    lateinit var binding: ActivityMainBinding
    /**
     * Inside this lambda, this is the activity, so the listener just forwards the tapped item; its
     * Boolean result decides whether the bar marks the item as selected.
     */
    private val onNavigationBarItemSelectedListener = NavigationBarView.OnItemSelectedListener {
        onNavigationItemSelected(this, it)
    }

    private fun onNavigationItemSelected(
        activity: MainActivity,
        item: MenuItem
    ): Boolean {
        // Each known item replaces whatever is in Container and pushes an entry, so every tap,
        // even on the item already shown, adds one more Back step.
        when (item.itemId) {
            R.id.navigation_cart -> {
                // commitAllowingStateLoss does not throw once the activity state is saved, but
                // such a transaction may be dropped when the activity is restored.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.Container, ShoppingCartFragment(), "Cart")
                    .addToBackStack("Cart").commitAllowingStateLoss()

                return true
            }
            R.id.navigation_home -> {
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.Container, HomeFragment(), "Home")
                    .addToBackStack("Home").commitAllowingStateLoss()

                return true
            }
            R.id.navigation_more -> {
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.Container, MoreFragment(), "More")
                    .addToBackStack("More").commitAllowingStateLoss()

                return true
            }
            R.id.navigation_orders -> {
                // Orders opens only for a logged-in user; otherwise the login screen starts and
                // the method falls through to false, so the bar keeps its previous selection.
                if (App.isLogedIn) {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.Container, OrdersLogFragment(), "Orders")
                        .addToBackStack("Orders").commitAllowingStateLoss()

                    return true
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            LoginActivity::class.java
                        )
                    )
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navView = binding.navView

        navView.setOnItemSelectedListener(onNavigationBarItemSelectedListener)
        // After recreation the fragment manager restores the shown fragment itself, so adding
        // HomeFragment again would stack a second copy; only the bar direction is reapplied.
        if (savedInstanceState == null) getDefaultFragment() else changeDrawerDirection()
        addFireBaseToken()
        frequentFunctions().setAppConstants(this)
    }

    private fun onTokenReceived(token: String) {
    }

    /**
     * Adds HomeFragment under the tag "Menu" with no back-stack entry, so there is nothing to pop
     * on this first screen; the first item is checked by hand because this path skips the
     * listener.
     */
    fun getDefaultFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.Container, HomeFragment(), "Menu").commit()
        navView.menu.getItem(0).isChecked = true
        changeDrawerDirection()
    }

    fun addFireBaseToken() {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnSuccessListener(this@MainActivity::onTokenReceived)

        firebaseMessaging.subscribeToTopic("all").addOnCompleteListener(this@MainActivity::onSubscribed)
    }

    private fun onSubscribed(task: Task<Void>) {
        task.isSuccessful
    }


    fun changeDrawerDirection() {

        // When App.appLang equals "2" the bar is laid out and its labels drawn right to left; any
        // other value gives left to right.
        if (App.appLang == "2") {
            binding.navView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.navView.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            binding.navView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.navView.textDirection = View.TEXT_DIRECTION_LTR

        }
    }


    override fun onBackPressed() {
        // The base call pops the top back-stack entry first, or finishes the activity when none is
        // left, so getCurrentFragment sees the fragment now shown.
        super.onBackPressed()


        val fragment = getCurrentFragment()
        // The indices follow the bar's order home, orders, cart, more; a fragment of any other
        // type leaves the checked item unchanged.
        when (fragment) {
            is HomeFragment -> {
                navView.menu.getItem(0).isChecked = true
            }
            is OrdersLogFragment -> {
                navView.menu.getItem(1).isChecked = true
            }
            is ShoppingCartFragment -> {
                navView.menu.getItem(2).isChecked = true
            }
            is MoreFragment -> {
                navView.menu.getItem(3).isChecked = true
            }
        }
    }

    fun getCurrentFragment(): Fragment? {
        return this.supportFragmentManager.findFragmentById(R.id.Container)
    }

    override fun attachBaseContext(base: Context?) {
        // attachBaseContext runs before onCreate, so the context from LocaleManager.setLocale is
        // the one every resource lookup in this activity uses.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }


}
