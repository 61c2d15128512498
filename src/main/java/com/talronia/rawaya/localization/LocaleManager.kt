/*
 * Maps the stored language setting to a locale and returns a context whose resources and layout
 * direction use that locale.
 */
package com.talronia.rawaya.localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import com.talronia.rawaya.app.App

import java.util.Locale

object LocaleManager {
    var mEnglishFlag = "en"
    var mArabicFlag = "ar"

    fun setLocale(context: Context?): Context {
        return updateResources(context!!, currentLanguage)
    }

    val currentLanguage: String
        get() {
            // Only "2" selects Arabic, and any other value falls back to English.
            return when (App.appLang) {
                "2" -> mArabicFlag
                else -> mEnglishFlag
            }
        }

    fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Also changes the process-wide default locale, so Locale.getDefault() elsewhere follows
        // the chosen language.
        Locale.setDefault(locale)
        val resources: Resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        // Returns a new context and leaves the passed one unchanged, so callers must use the
        // result.
        return context.createConfigurationContext(configuration)
    }
}
