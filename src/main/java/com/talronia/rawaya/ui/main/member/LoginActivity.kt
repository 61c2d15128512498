/*
 * Hosts the login screen: it applies the saved locale to the base context, sets the app constants
 * and adds LoginFragment into the container.
 */
package com.talronia.rawaya.ui.main.member

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talronia.rawaya.R
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.localization.LocaleManager

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        frequentFunctions().setAppConstants(this@LoginActivity)
        // Skipped on recreation because the fragment manager restores the existing fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) loadLoginFragment()
    }

    private fun loadLoginFragment() {
        supportFragmentManager.beginTransaction().add(R.id.login_container,
            LoginFragment()
        ).commit()

    }

    /**
     * Wrapping the context before super makes this activity's resources resolve in the chosen
     * language.
     */
    override fun attachBaseContext(context: Context) {
        val contextWrapper = LocaleManager.setLocale(context)
        super.attachBaseContext(contextWrapper)
    }
}
