package com.talronia.rawaya

import android.app.Activity
import android.widget.VideoView
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): launches the manifest's launcher as Android would, against the server
 * replacement, follows the app to the screen it opens and prints what that screen shows. Not run by
 * the plain test command (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Host.prepare()
        if (System.getProperty("rawaya.appSet") == "true") SaveData().SaveIsAppSet(true, RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val video = splash.findViewById<VideoView>(R.id.splashVideoView)
        Host.pump { shadowOf(video).onCompletionListener != null }
        shadowOf(video).onCompletionListener.onCompletion(null)
        Host.pump { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val next = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        if (next.findViewById<android.view.View>(R.id.dashboardRV) != null)
            Host.pump { (next.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dashboardRV).adapter?.itemCount ?: 0) > 0 }
        println("Site settings from ${Host.server.baseUrl()}: ${SaveData().getSiteSetting(splash).min_mousque_bottles} bottles per mosque at least")
        println("Screen: ${next.javaClass.simpleName}")
        Host.texts(next.window.decorView).forEach { println("  $it") }
    }
}
