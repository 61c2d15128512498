package com.talronia.rawaya

import android.app.ResourcesManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.pojo.UserModel
import com.talronia.rawaya.server.ShopServer
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What Android and a merged manifest do for the app before it runs, done once on the host side for
 * the start and the tests: the server replacement, the providers Robolectric doesn't create, and
 * pumping the main looper while the network answers on other threads.
 */
object Host {
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("rawaya.api.url", it.baseUrl()) }
    }

    fun prepare() {
        server
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Robolectric lays the device configuration over the resources that App.attachBaseContext made
        // for the saved language and caches them: dropped, the app's locale wrapper takes as on a phone
        ResourcesManager::class.java.getDeclaredField("mResourceImpls").apply { isAccessible = true }
            .let { (it.get(ResourcesManager.getInstance()) as MutableMap<*, *>).clear() }
        // a phone always has one; Robolectric's is null
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    /** The state that the splash and first-run setup leave: site settings, the language and the set-up flag saved. */
    fun launched(lang: String = "1") {
        prepare()
        val app = RuntimeEnvironment.getApplication()
        SaveData().SetSiteSetting(post("client_site_setting", mapOf("langId" to lang)), app)
        SaveData().SaveLang(lang, app)
        SaveData().SaveIsAppSet(true, app)
        frequentFunctions().setAppConstants(app)
    }

    private val http = OkHttpClient()

    /** A form POST to the server replacement, as the app sends it; the reply's text. */
    fun post(path: String, params: Map<String, String>): String {
        val form = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        return http.newCall(Request.Builder().url(server.baseUrl() + path).post(form).build())
            .execute().use { it.body!!.string() }
    }

    /** Signs [phone] in on the server and saves the user as the confirmation screen does. */
    fun signIn(phone: String = "500000001"): UserModel {
        val app = RuntimeEnvironment.getApplication()
        post("login/index", mapOf("phone" to phone, "countryCode" to "966", "langId" to "1"))
        val code = server.codeFor(phone)
        val reply = post("confirmation_code/index", mapOf("phone" to phone, "countryCode" to "966", "confirmationCode" to code, "langId" to "1"))
        val user = Gson().fromJson(reply, Array<UserModel>::class.java)[0].also { it.password = code }
        SaveData().saveUser(Gson().toJson(user), app)
        SaveData().IsLogined(true, app)
        frequentFunctions().setAppConstants(app)
        return user
    }

    /** Idles the main looper in small steps until [done], for at most [timeoutMs]. */
    fun pump(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "the screen did not get what it waits for" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Waits until no progress dialog shows: a request still in flight when a test ends would answer
     * into the next one, and dismiss there a dialog whose window Robolectric has reset.
     */
    fun settle() = pump { ShadowDialog.getShownDialogs().none { it.isShowing && spins(it.window!!.decorView) } }

    private fun spins(view: View): Boolean = view.visibility == View.VISIBLE &&
        (view is ProgressBar || view is ViewGroup && (0 until view.childCount).any { spins(view.getChildAt(it)) })

    /** To the More tab and back on the main screen: the shown screen's view is made again. */
    fun awayAndBack(main: AppCompatActivity) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        main.supportFragmentManager.executePendingTransactions()
        main.onBackPressedDispatcher.onBackPressed()
    }

    /** The forms that the server replacement stored, as sent. */
    @Suppress("UNCHECKED_CAST")
    fun inbox() = server.javaClass.getDeclaredField("inbox").apply { isAccessible = true }.get(server) as List<Map<String, String>>

    /** The message of the latest dialog, as an AlertDialog shows it; null when it has none. */
    fun alertText(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The shown texts of a view tree, buttons marked, in layout order. */
    fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add((if (view.isClickable || (view.parent as? View)?.isClickable == true) "[button] " else "") + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
