/*
 * Exercises the profile form (More row 0 when signed in) and the contact-us form (More row 4)
 * against the test server. Each test first calls open, which builds MainActivity after an optional
 * sign-in and taps a row. field, click and profile then look their ids up in the activity, so they
 * act on whatever screen is current. Results are checked both in app state and on the server: by
 * signing in again, by a login call, or by reading Host.inbox.
 */
package com.talronia.rawaya.ui.main.more

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.ui.main.MainActivity
import com.talronia.rawaya.ui.main.more.main.MoreFragment
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile (More row 0, signed in) and contact-us (More row 4) screens. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndContactUsTest {
    @After fun settle() = Host.settle()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open, which every test must call before using the helpers below.
     */
    private lateinit var main: MainActivity

    /** Starts in English, signs [phone] in if given, opens More and taps [row]. */
    private fun open(row: Int, phone: String? = null) {
        Host.launched()
        // The sign-in happens before the activity is built, so MainActivity starts already signed
        // in.
        phone?.let { Host.signIn(it) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_more).performClick()
        // Idling the main looper lets the More fragment transaction commit before its list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.findViewById<RecyclerView>(R.id.moreRV)
        rows.scrollToPosition(row)
        Host.pump { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the whole activity, so the id must be unique among the views on screen.
     */
    private fun field(id: Int) = main.findViewById<EditText>(id)
    private fun click(id: Int) = main.findViewById<View>(id).performClick()

    private fun profile(vararg texts: String) {
        // Needs at least three texts, matched by index to first name, last name and email; fewer
        // throws IndexOutOfBoundsException.
        listOf(R.id.firstNameET, R.id.lastNameET, R.id.emailET).forEachIndexed { i, id -> field(id).setText(texts[i]) }
        click(R.id.updateProfileBtn)
    }

    @Test
    fun updatesNamesAndEmailOnTheServer() {
        open(0, "511000021")
        assertTrue(main.getCurrentFragment() is UpdateUserDataFragment)
        assertEquals("511000021", main.findViewById<TextView>(R.id.userPhoneTV).text.toString())
        profile("Huda", "Saleh", "huda@example.com")
        Host.pump { main.getCurrentFragment() is MoreFragment }
        // The local user object already holds the new last name.
        assertEquals("Saleh", App.userData!!.userlastName)
        // Signing in again returns the user as the server now has it, so the next check reads
        // stored values rather than local ones.
        val held = Host.signIn("511000021")
        assertEquals(listOf("Huda", "Saleh", "huda@example.com"), listOf(held.userFirstName, held.userlastName, held.userMail))
    }

    @Test
    fun profileRefusesMissingNamesAndInvalidEmail() {
        open(0, "511000022")
        val required = app.getString(R.string.required_fields_hint)
        // One fault per call, in form order: first name, then last name, then email format. An
        // empty email is not what the first two calls check.
        profile("", "Saleh", "")
        assertEquals(required, field(R.id.firstNameET).error)
        profile("Huda", "", "")
        assertEquals(required, field(R.id.lastNameET).error)
        profile("Huda", "Saleh", "not-an-email")
        assertEquals(app.getString(R.string.valid_email_hint), field(R.id.emailET).error)
    }

    @Test
    fun deletesTheAccount() {
        open(0, "511000023")
        click(R.id.deleteAccountBtn)
        Host.pump { main.getCurrentFragment() is MoreFragment }
        // Both the in-memory flag and the saved one must be cleared.
        assertFalse(App.isLogedIn || SaveData().getLogined(app))
        // A new login for the same number is reported as a new user, which shows the account is
        // gone on the server.
        assertTrue(Host.post("login/index", mapOf("phone" to "511000023", "countryCode" to "966")).contains("\"newUser\":\"1\""))
    }

    @Test
    fun contactUsSendsAMessageTheServerStores() {
        // No phone is given, so the form is opened while signed out.
        open(4)
        assertTrue(main.getCurrentFragment() is ContactUsFragment)
        click(R.id.navigation_home)
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed() // back to the form, its view made again
        shadowOf(Looper.getMainLooper()).idle()
        // The fields are filled only after the return, on the recreated view.
        listOf(R.id.name to "Omar Ali", R.id.mobile to "511000031", R.id.email to "omar@example.com",
            R.id.title to "Delivery time", R.id.messageText to "Friday deliveries?").forEach { field(it.first).setText(it.second) }
        click(R.id.sendBtn)
        Host.pump { main.getCurrentFragment() is MoreFragment }
        assertEquals("Thank you, we will contact you soon", Host.alertText())
        // Only the last stored message is read; of its fields, the email is not checked.
        val stored = Host.inbox().last()
        assertEquals(listOf("Omar Ali", "511000031", "Delivery time", "Friday deliveries?"),
            listOf(stored["name"], stored["userPhone"], stored["title"], stored["comment"]))
    }

    @Test
    fun contactUsIsPrefilledWhenSignedInAndRefusesAMissingTitle() {
        open(4, "511000032")
        assertEquals("511000032", field(R.id.mobile).text.toString())
        // Counted before sending, to show later that nothing new was stored.
        val before = Host.inbox().size
        field(R.id.name).setText("Omar Ali")
        field(R.id.messageText).setText("No title here")
        click(R.id.sendBtn)
        // A refused send stays on the form, so the test waits for the alert rather than for
        // navigation.
        Host.pump { !Host.alertText().isNullOrEmpty() }
        assertEquals("Fill in the name, phone, title and text", Host.alertText())
        assertTrue(main.getCurrentFragment() is ContactUsFragment)
        assertEquals(before, Host.inbox().size)
    }
}
