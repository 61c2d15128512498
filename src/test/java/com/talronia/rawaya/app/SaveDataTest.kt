package com.talronia.rawaya.app

import com.google.gson.Gson
import com.talronia.rawaya.Host
import com.talronia.rawaya.pojo.UserModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SaveDataTest {
    @Test
    fun savedValuesRoundTripWithTheirDefaults() {
        Host.prepare()
        val app = RuntimeEnvironment.getApplication()
        val data = SaveData()
        assertFalse(data.getLogined(app))
        assertEquals("2", data.getLang(app))
        assertFalse(data.getIsAppSet(app))

        val user = Gson().fromJson("""{"userId":"7","userFirstName":"Sara","userMobile":"511000001","password":"1234"}""", UserModel::class.java)
        data.saveUser(Gson().toJson(user), app)
        data.IsLogined(true, app)
        data.SaveLang("1", app)
        data.SaveIsAppSet(true, app)
        data.SetSiteSetting(Host.post("client_site_setting", mapOf("langId" to "1")), app)

        val back = data.getUser(app)
        assertEquals(listOf("7", "Sara", "511000001", "1234"), listOf(back.userId, back.userFirstName, back.userMobile, back.password))
        assertTrue(data.getLogined(app))
        assertEquals("1", data.getLang(app))
        assertTrue(data.getIsAppSet(app))
        val settings = data.getSiteSetting(app)
        assertEquals(listOf("12", "5000", "rawaya"), listOf(settings.min_mousque_bottles, settings.locatorMaxDistance, settings.facebook))
    }
}
