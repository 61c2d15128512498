/*
 * Checks More's rows and footer buttons for a signed-out user and for a signed-in one. more builds
 * MainActivity, optionally from a given intent, and opens the More tab. row scrolls to a position
 * and returns its MoreListVH once it is bound. started takes the next activity the shadow
 * recorded. The second test points the API at a dead port to make one logout fail, restores it,
 * then logs out for real. It then checks app state, the server session and a fresh MainActivity
 * built from the intent the logout started.
 */
package com.talronia.rawaya.ui.main.more.main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.member.LoginActivity
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    @After fun settle() = Host.settle()

    /**
     * A null intent builds the activity with its default launch intent.
     */
    private fun more(intent: Intent? = null): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<View>(R.id.navigation_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Scrolls first, because a holder is returned only once it is bound.
     */
    private fun MainActivity.row(i: Int): MoreListVH {
        val rows = findViewById<RecyclerView>(R.id.moreRV)
        rows.scrollToPosition(i)
        Host.pump { rows.findViewHolderForAdapterPosition(i) != null }
        return rows.findViewHolderForAdapterPosition(i) as MoreListVH
    }

    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * nextStartedActivity removes the intent it returns, so each call gives the next one, or null
     * when none are left.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun signedOutRowsAndSocialButtonsFromSiteSettings() {
        Host.launched()
        val main = more()
        // Six rows for a signed-out user, in this order.
        assertEquals(listOf("Login", "Language", "Terms and conditions", "Add a mosque", "Contact us", "Share the app"),
            (0..5).map { main.row(it).titleTV.text.toString() })
        // seed settings: facebook, twitter, instagram, whatsApp set; youtube, snapchat empty
        assertEquals(listOf(true, true, true, true, false, false, false), listOf(R.id.facebookBtn, R.id.twitterBtn,
            R.id.instagramBtn, R.id.whatsappBtn, R.id.youtubeBtn, R.id.snapchatBtn, R.id.logoutBtn).map { main.shown(it) })

        // Rows 0 and 3 both send a signed-out user to LoginActivity.
        for (i in listOf(0, 3)) {
            main.row(i).itemView.performClick()
            assertEquals(LoginActivity::class.java.name, main.started().component!!.className)
        }
        main.row(5).itemView.performClick()
        // Share starts a chooser, and the ACTION_SEND intent it offers is carried in EXTRA_INTENT.
        val share = main.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.talronia.rawaya"))
    }

    @Test
    fun signedInShowsProfileRowAndLogoutSignsOut() {
        Host.launched()
        // The sign-in code is kept so that, after logout, a request signed with it can be shown to
        // fail.
        val code = Host.signIn("511000011").password!!
        val main = more()
        assertEquals("Update profile", main.row(0).titleTV.text.toString())
        // The profile row's description ends with "- " followed by the phone.
        assertTrue(main.row(0).descriptionTV.text.endsWith("- 511000011"))
        assertTrue(main.shown(R.id.logoutBtn))
        // to contact us and back: the list's view is made again
        main.row(4).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // with no connection the logout says so and the user stays signed in
        val url = System.getProperty("rawaya.api.url")
        // ServerSocket(0) takes a free port and is closed by use before the URL is used, so
        // nothing listens there. INSTANCE is cleared so the next call is not served by a client
        // built for the old address.
        System.setProperty("rawaya.api.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/")
        ApiClient.INSTANCE = null
        main.findViewById<View>(R.id.logoutBtn).performClick() // sent to a port nothing listens on
        // Restored straight after the click, so the request sent by that click is the only one
        // that used the dead port.
        System.setProperty("rawaya.api.url", url)
        ApiClient.INSTANCE = null
        Host.pump { !Host.alertText().isNullOrEmpty() }
        // The failed logout leaves the user signed in.
        assertTrue(App.isLogedIn)

        main.findViewById<View>(R.id.logoutBtn).performClick()
        // peekNextStartedActivity leaves the intent in place for started() to take on the next
        // line.
        Host.pump { shadowOf(main).peekNextStartedActivity() != null }
        val next = main.started()
        assertNull(main.started()) // once, though the list's view was made again
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(App.isLogedIn || SaveData().getLogined(RuntimeEnvironment.getApplication()))
        // the server ended the session: the old code no longer signs requests
        assertTrue(Host.post("update_profile_data/index", mapOf("userMobile" to "511000011", "confirmationCode" to code,
            "firstName" to "A", "lastName" to "B")).contains("\"response\":\"0\""))

        // Built from the intent the logout started, as the app itself would do.
        val after = more(next)
        assertEquals("Login", after.row(0).titleTV.text.toString())
        assertFalse(after.shown(R.id.logoutBtn))
    }
}
