/*
 * Opens the More tab of MainActivity and follows two of its links. Each test reads the intent
 * MainActivity started and builds the target activity from it, since Robolectric records started
 * activities instead of launching them. more() is the shared start and runs fresh for each test,
 * and Host.settle runs after each one.
 */
package com.talronia.rawaya.ui.webview

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** StaticPagesActivity (terms, from More) and WebViewActivity (a social link, from More). */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @After fun settle() = Host.settle()

    private fun more(): MainActivity {
        Host.launched()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_more).performClick()
        // Runs what the click queued on the main looper, so the More list and buttons exist before
        // the lookups below.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun StaticPagesActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun termsRowShowsThePageFromTheServer() {
        val main = more()
        val rows = main.findViewById<RecyclerView>(R.id.moreRV)
        // Position 2 is the third row. Its holder exists only once the list has items and is laid
        // out, which is the condition given to the pump.
        Host.pump { rows.findViewHolderForAdapterPosition(2) != null }
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals("4", open.getStringExtra("pageId"))
        val page = Robolectric.buildActivity(StaticPagesActivity::class.java, open).setup().get()
        Host.pump { page.text(R.id.pageTitle).isNotEmpty() }
        assertEquals("Terms and conditions", page.text(R.id.pageTitle))
        assertTrue(page.text(R.id.pageDetails).startsWith("Orders are delivered to the chosen mosque"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.pageImage).visibility)
    }

    @Test
    fun socialButtonOpensItsLinkInTheInAppWebView() {
        val main = more()
        // no Facebook app here, so the link opens in the app's own web view
        main.findViewById<View>(R.id.facebookBtn).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, open.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, open).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        assertEquals("https://facebook.com/rawaya", shadowOf(view).lastLoadedUrl)
        val progress = ShadowDialog.getLatestDialog()
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand.
        // The progress dialog taken just before must then be hidden.
        shadowOf(view).webViewClient.onPageFinished(view, shadowOf(view).lastLoadedUrl)
        assertFalse(progress.isShowing)
        web.findViewById<View>(R.id.closeBtn).performClick()
        assertTrue(web.isFinishing)
    }
}
