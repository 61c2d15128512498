/*
 * Runs SplashActivity under Robolectric to check where it goes after its intro video and what it
 * saves on the way. splashAfterVideo sets up a fresh splash and fires its VideoView's completion
 * listener by hand. opened waits for the activity the splash started and returns its class name,
 * consuming that intent. The tests cover a first run, a run after setup is marked done, and a
 * relaunch in a saved language.
 */
package com.talronia.rawaya.ui.splash

import android.content.Context
import android.view.View
import android.widget.VideoView
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.setting.SettingActivity
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After fun settle() = Host.settle()

    private val app = RuntimeEnvironment.getApplication()

    // the Play update check runs alongside and finds no Play services here
    private fun splashAfterVideo(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val video = splash.findViewById<VideoView>(R.id.splashVideoView)
        // Host.pump is given the condition that a completion listener is set, because the next
        // line calls that listener and would hit null otherwise.
        Host.pump { shadowOf(video).onCompletionListener != null }
        shadowOf(video).onCompletionListener.onCompletion(null)
        return splash
    }

    private fun opened(splash: SplashActivity): String {
        Host.pump { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstRunOpensLanguageSetupLaterTheMainScreenWithSettingsSaved() {
        Host.prepare()
        val first = splashAfterVideo()
        assertEquals(SettingActivity::class.java.name, opened(first))
        assertTrue(first.isFinishing)
        // The site settings were saved during the splash run. The stored "12" shows up in App as
        // the Int 12, and the place radius as the string "5000".
        assertEquals("12", SaveData().getSiteSetting(app).min_mousque_bottles)
        assertEquals(12, App.minOrderQuantity)
        assertEquals("5000", App.googlePlaceRadius)

        SaveData().SaveIsAppSet(true, app)
        assertEquals(MainActivity::class.java.name, opened(splashAfterVideo()))
    }

    @Test
    fun aLaterLaunchIsInTheSavedLanguageFromTheStart() {
        Host.prepare()
        SaveData().SaveLang("1", app) // English, chosen on the first run
        SaveData().SaveIsAppSet(true, app)
        // a new process: App's values are back to their starting ones, and Android attaches a new App
        App.appLang = "2"
        // Calls Application's hidden attach with the app's base context, as Android does when it
        // starts a process, so whatever App does on attach runs again after appLang was reset.
        ReflectionHelpers.callInstanceMethod<Any>(App(), "attach", ClassParameter.from(Context::class.java, app.baseContext))

        assertEquals(MainActivity::class.java.name, opened(splashAfterVideo()))
        // An English VAT text shows that the settings were fetched in the saved language, not in
        // the reset "2".
        assertEquals("Prices include 15% VAT", SaveData().getSiteSetting(app).vatMessage)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.window.decorView.layoutDirection)
        assertEquals(listOf("Home", "Orders", "Cart", "More"), (0 until main.navView.menu.size()).map { main.navView.menu.getItem(it).title.toString() })
    }
}
