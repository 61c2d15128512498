package com.talronia.rawaya.localization

import com.talronia.rawaya.Host
import com.talronia.rawaya.app.App
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    @Test
    fun languageIdMapsToLocaleAndSetsTheDefault() {
        Host.prepare()
        val app = RuntimeEnvironment.getApplication()
        val saved = App.appLang
        try {
            for ((id, lang) in listOf("2" to "ar", "1" to "en", "" to "en", null to "en")) {
                App.appLang = id
                assertEquals(lang, LocaleManager.currentLanguage)
                LocaleManager.setLocale(app)
                assertEquals(lang, Locale.getDefault().language)
            }
            LocaleManager.updateResources(app, LocaleManager.mArabicFlag)
            assertEquals("ar", Locale.getDefault().language)
        } finally {
            App.appLang = saved
        }
    }
}
