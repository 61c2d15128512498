/*
 * Gathers app-wide helpers that read the installed version name, copy saved preferences into the
 * App fields, build a display name for the device, show an OK alert or a spinner dialog, and
 * switch to MainActivity. setAppConstants must run before any code that reads the App fields it
 * fills. The saved login flag, read first, decides whether the user fields come from the saved
 * user or are cleared. When the context is a LifecycleOwner, the spinner dialog is tied to that
 * lifecycle.
 */
package com.talronia.rawaya.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.talronia.rawaya.R
import com.talronia.rawaya.ui.main.MainActivity

import java.util.Locale

class frequentFunctions {
    fun getAppVersion(context: Context): String {
        // If the package lookup fails, this stays empty, so callers get an empty string instead of
        // an exception.
        var version = ""
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return version
    }

    fun setAppConstants(context: Context) {
        App.isLogedIn = SaveData().getLogined(context)
        App.deviceId = SaveData().getDeviceId(context)
        App.deviceModel = SaveData().getDeviceModel(context)
        App.isAppSet = SaveData().getIsAppSet(context)
        App.appLang = SaveData().getLang(context)
        App.vatMessage = SaveData().getSiteSetting(context).vatMessage
        App.enableGiftBlock = SaveData().getSiteSetting(context).enableGiftBlock
        // The push token is given the same value as the device id.
        App.PNToken = App.deviceId
        // Follows the saved login flag just read. The logged-out branch clears the user id, mobile
        // and code but leaves userData untouched.
        if (App.isLogedIn) {
            val user = SaveData().getUser(context)
            App.isLogedIn = true
            App.userMobil = user.userMobile
            App.confirmationCode = user.password
            App.userData = user
        } else {
            App.isLogedIn = false
            App.userId = ""
            App.userMobil = ""
            App.confirmationCode = ""
        }
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The comparison ignores case so the maker is not written twice. For example, maker "acme"
        // with model "X1" gives "Acme X1", while maker "Acme" with model "acme One" gives "Acme
        // One".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Upper-cases only the first character and keeps the rest unchanged. Null or empty input
     * returns an empty string.
     */
    private fun capitalize(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first).toString() + str.substring(1)
        }
    }

    fun showAlert(context: Context, message: String?) {
        val builder = AlertDialog.Builder(context)
        // The only button closes the dialog and does nothing else.
        builder.setPositiveButton(R.string.ok) { dialog, which -> dialog.dismiss() }
        builder.setMessage(message)
        builder.show()
    }

    /**
     * The dialog is already showing on return; the caller must dismiss it. Shown on an activity, it
     * is also dismissed when that activity is destroyed, so a later dismiss does nothing.
     */
    fun showProgressDialog(context: Context): AlertDialog {
        // A bare ProgressBar is the whole dialog content, with no message or buttons.
        val progressBar = ProgressBar(context)
        val dialog = AlertDialog.Builder(context).create()

        dialog.setView(progressBar)
        dialog.show()
        (context as? LifecycleOwner)?.lifecycle?.let { lifecycle ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
            }
            lifecycle.addObserver(observer)
            // A dismissed dialog needs no watching, so the activity doesn't collect one per request.
            dialog.setOnDismissListener { lifecycle.removeObserver(observer) }
        }
        return dialog
    }

    /**
     * Finishing the caller after starting MainActivity takes it off the back stack.
     */
    fun loadMainActivity(activity: FragmentActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
