/*
 * Drives LoginActivity under Robolectric through phone entry, the code screen and the profile
 * step, against the server reached through Host. codeScreen is the shared starting point for most
 * tests. It picks the UAE key from the country dialog, submits a phone, and returns the activity
 * together with the ConfirmationCodeFragment's view. The issued codes are read with
 * Host.server.codeFor, so each test can type the right code or a wrong one. Screens are identified
 * by the fragment in R.id.login_container, and toasts, alerts and started intents are read through
 * Robolectric's shadows.
 */
package com.talronia.rawaya.ui.main.member

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.ui.main.more.UpdateUserDataFragment
import com.talronia.rawaya.ui.webview.StaticPagesActivity
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After fun settle() = Host.settle()

    /**
     * Host.launched runs before the activity is built.
     */
    private fun login(): LoginActivity {
        Host.launched()
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun LoginActivity.shown() = supportFragmentManager.findFragmentById(R.id.login_container)


    /** Picks the UAE key (971) in the country dialog, types [phone] and asks for the code. */
    private fun codeScreen(phone: String): Pair<LoginActivity, View> {
        val a = login()
        val key = a.findViewById<Button>(R.id.countryKey_input)
        // Waits for the country key to get a click listener before clicking it.
        Host.pump { key.hasOnClickListeners() }
        key.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.countryList)
        // Exactly four countries are expected in the dialog.
        Host.pump { list.childCount == 4 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.dialogItem).text.toString() == "United Arab Emirates ( 971 )" }.performClick()
        // The button now shows the chosen key.
        assertEquals("971", key.text.toString())
        a.findViewById<EditText>(R.id.phoneInput).setText(phone)
        a.findViewById<Button>(R.id.loginBtn).performClick()
        Host.pump { a.shown() is ConfirmationCodeFragment }
        return a to a.shown()!!.requireView()
    }

    @Test
    fun newUserSignsInWithTheTextedCodeAndCompletesTheProfile() {
        val phone = "522000001"
        val (a, v) = codeScreen(phone)
        // The terms row is shown for a phone the server does not know yet.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.TermAndConditionLayout).visibility)
        v.findViewById<CheckBox>(R.id.TermAndCondition).isChecked = true
        // Types the code that the server issued for this phone.
        v.findViewById<EditText>(R.id.codeInput).setText(Host.server.codeFor(phone))
        v.findViewById<Button>(R.id.submitBtn).performClick()
        Host.pump { a.shown() is UpdateUserDataFragment }
        assertTrue(App.isLogedIn)
        // Signing in stores the phone together with the 971 key chosen in the dialog.
        assertEquals(phone, SaveData().getUser(a).userMobile)
        assertEquals("971", SaveData().getUser(a).countryCode)

        val p = a.shown()!!.requireView()
        p.findViewById<EditText>(R.id.firstNameET).setText("Huda")
        p.findViewById<EditText>(R.id.lastNameET).setText("Salem")
        p.findViewById<Button>(R.id.updateProfileBtn).performClick()
        // Saving the profile finishes the activity.
        Host.pump { a.isFinishing }
        assertEquals("Huda", SaveData().getUser(a).userFirstName)
        // the server keeps the user with its key and names
        Host.post("login/index", mapOf("phone" to phone))
        // A fresh login and code confirmation return the stored user, which must carry the names
        // saved above.
        val user = Host.post("confirmation_code/index", mapOf("phone" to phone, "confirmationCode" to Host.server.codeFor(phone)))
        assertTrue(user, user.contains("\"userFirstName\":\"Huda\",\"userlastName\":\"Salem\""))
    }

    @Test
    fun phoneIsCheckedBeforeTheCodeIsSent() {
        val a = login()
        val login = a.findViewById<Button>(R.id.loginBtn)
        login.performClick()
        // An empty phone gets the required message.
        assertEquals(a.getString(R.string.mobileRequired), ShadowToast.getTextOfLatestToast())
        // a UAE mobile number is no number under the default Saudi key (966)
        a.findViewById<EditText>(R.id.phoneInput).setText("522000002")
        login.performClick()
        assertEquals(a.getString(R.string.validMobileRequired), ShadowToast.getTextOfLatestToast())
        // Cleared so that the next assertion can only pass on a toast raised by the next click.
        ShadowToast.reset()
        a.findViewById<EditText>(R.id.phoneInput).setText("5220000020000000000") // too long to parse
        login.performClick()
        assertEquals(a.getString(R.string.validMobileRequired), ShadowToast.getTextOfLatestToast())
        // After a further second, the server has no code for that phone, so neither rejected
        // number led to a code being sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(Host.server.codeFor("522000002"))
        assertTrue(a.shown() is LoginFragment)
    }

    @Test
    fun codeScreenChecksTermsEmptyAndWrongCodesAndResendsAfterTheCountdown() {
        val phone = "522000003"
        val (a, v) = codeScreen(phone)
        val input = v.findViewById<EditText>(R.id.codeInput)
        val submit = v.findViewById<Button>(R.id.submitBtn)
        val resend = v.findViewById<Button>(R.id.resendBtn)
        // Resend starts out disabled.
        assertFalse(resend.isEnabled)

        input.setText("0000")
        submit.performClick()
        // With the terms unchecked, even a typed code gets the terms alert.
        assertEquals(a.getString(R.string.approve_terms_and_condition), Host.alertText())
        v.findViewById<View>(R.id.TermAndConditionLayout).performClick()
        val terms = shadowOf(a).nextStartedActivity
        assertEquals(StaticPagesActivity::class.java.name, terms.component!!.className)
        // The terms row opens StaticPagesActivity with page id 4.
        assertEquals("4", terms.getStringExtra("pageId"))

        v.findViewById<CheckBox>(R.id.TermAndCondition).isChecked = true
        input.setText("")
        submit.performClick()
        assertEquals(a.getString(R.string.codeRequired), ShadowToast.getTextOfLatestToast())
        input.setText("0000") // codes are 1000..9999
        submit.performClick()
        // A wrong code comes back as the server's alert and leaves the user signed out.
        Host.pump { Host.alertText() == "The confirmation code is wrong" }
        assertFalse(App.isLogedIn)

        // 30 one-second ticks (each a few ms late, as on a phone)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(resend.isEnabled)
        assertEquals(a.getString(R.string.resend_code), resend.text.toString())
        resend.performClick()
        Host.pump { Host.alertText() == "A new code was sent to your phone" }
        // Resending disables the button again.
        assertFalse(resend.isEnabled)
        input.setText(Host.server.codeFor(phone))
        submit.performClick()
        Host.pump { a.shown() is UpdateUserDataFragment }
        // back, twice: each screen shown again stays, its last reply not taken again
        for (screen in listOf(ConfirmationCodeFragment::class, LoginFragment::class)) {
            // The first back must leave the code screen shown and the second the login screen,
            // each still in place after the looper idles.
            a.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isInstance(a.shown()))
        }
    }

    @Test
    fun aTurnWhileTheCountriesLoadLeavesOneLoginScreenAndNoProgressShowing() {
        Host.launched()
        // the server answers once the screen has turned
        val a = synchronized(Host.server) { Robolectric.buildActivity(LoginActivity::class.java).setup().recreate().get() }
        // With 3_000 as its first argument, pump waits until none of the shown dialogs is still
        // showing.
        Host.pump(3_000) { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // Only one login fragment may exist, not one for each creation.
        assertEquals(1, a.supportFragmentManager.fragments.size)
    }

    @Test
    fun smsConsentFillsInTheCodeItCarries() {
        val phone = "522000004"
        // Host.prepare followed by a full login and confirmation makes this phone a known user
        // before the screen opens.
        Host.prepare()
        Host.post("login/index", mapOf("phone" to phone))
        Host.post("confirmation_code/index", mapOf("phone" to phone, "confirmationCode" to Host.server.codeFor(phone)))
        val (a, v) = codeScreen(phone)
        assertEquals(View.GONE, v.findViewById<View>(R.id.TermAndConditionLayout).visibility) // a known user
        val input = v.findViewById<EditText>(R.id.codeInput)

        // Broadcasts a successful SMS_RETRIEVED result that carries the consent intent, then idles
        // so that the receiver runs.
        fun retrieved(consent: Intent) {
            a.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // another app, without Play services' send permission, starts nothing
        retrieved(Intent(Intent.ACTION_VIEW))
        // Without SmsRetriever.SEND_PERMISSION granted, the broadcast starts no consent activity.
        assertNull(shadowOf(a).nextStartedActivityForResult)
        shadowOf(a.application).grantPermissions(SmsRetriever.SEND_PERMISSION) // the sender is Play services from here

        // Delivers a consent broadcast, checks that the consent intent was started for a result,
        // and returns an OK result holding text as the SMS message.
        fun sms(text: String) {
            val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
            retrieved(consent)
            val started = shadowOf(a).nextStartedActivityForResult
            assertEquals(consent.action, started.intent.action)
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text))
        }
        sms("Rawaya: your code is valid for 10 minutes")
        // A message with no code leaves the input empty.
        assertEquals("", input.text.toString())
        val code = Host.server.codeFor(phone)
        sms("Rawaya: $code is your code, valid for 10 minutes")
        // The code is copied from the message text into the input, and sign-in then completes
        // without a submit click.
        assertEquals(code, input.text.toString())
        Host.pump { a.isFinishing }
        assertEquals(phone, App.userMobil)
    }
}
