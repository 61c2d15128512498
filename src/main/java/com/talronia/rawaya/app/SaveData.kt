/*
 * Stores settings and session data in the private "MyPref" SharedPreferences file, one key per
 * value. Each writer commits with apply(), so the new value can be read at once and is written to
 * disk in the background. The user, the site settings and the gift card data are stored as JSON
 * strings from the caller and parsed back with Gson on read. The class has no fields, and each
 * call opens the file by name, so every instance sees the same values.
 */
package com.talronia.rawaya.app

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson
import com.talronia.rawaya.pojo.GiftCardsModel
import com.talronia.rawaya.pojo.SettingModel
import com.talronia.rawaya.pojo.UserModel

class SaveData {
    /**
     * Returns an empty string when no id has been saved.
     */
    fun getDeviceId(activity: Context?): String {
        val deviceId =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
                ?.getString("DeviceId", "")
        return deviceId!!
    }


    fun setDeviceId(deviceId: String, activity: Context) {
        val sharedPreferences =
            activity.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("DeviceId", deviceId)
        editor.apply()

    }

    fun setDeviceModel(deviceModel: String, activity: Context) {
        val sharedPreferences =
            activity.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("DeviceModel", deviceModel)
        editor.apply()
    }

    /**
     * Returns an empty string when no model has been saved.
     */
    fun getDeviceModel(activity: Context?): String {
        val deviceModel =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
                ?.getString("DeviceModel", "")
        return deviceModel!!
    }

    /**
     * The caller supplies the JSON, and passing null removes the "User" key.
     */
    fun saveUser(User: String?, activity: Context?) {
        val sharedPreferences =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putString("User", User)
        editor?.apply()
    }

    /**
     * Parses the JSON saved by saveUser into a UserModel.
     */
    fun getUser(activity: Context?): UserModel {
        val json = activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
            ?.getString("User", null)
        val gson = Gson()
        return gson.fromJson(json, UserModel::class.java)
    }

    /**
     * Saves the login flag, which getLogined reads back as false until it has been set.
     */
    fun IsLogined(Login: Boolean, activity: Context?) {
        val sharedPreferences =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences?.edit()

        editor?.putBoolean("Login", Login)
        editor?.apply()
    }

    fun getLogined(activity: Context?): Boolean {
        return activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
            ?.getBoolean("Login", false)!!
    }

    /**
     * The flag is stored under the key "isFristLog", and getIsAppSet reads it as false until it
     * has been set.
     */
    fun SaveIsAppSet(IsFristLog: Boolean, activity: Context) {
        val sharedPreferences =
            activity.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("isFristLog", IsFristLog)
        editor.apply()
    }

    fun getIsAppSet(activity: Context): Boolean {
        return activity.getSharedPreferences("MyPref", MODE_PRIVATE)
            .getBoolean("isFristLog", false)

    }

    /**
     * On the next launch, App.attachBaseContext reads this value through getLang and applies it
     * before any screen starts.
     */
    fun SaveLang(LangId: String, activity: Context?) {

        val sharedPreferences =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences?.edit()

        editor?.putString("LangId", LangId)
        editor?.apply()
    }


    /* return the app langId */
    fun getLang(activity: Context?): String {
        // Falls back to "2" when no language was saved, the same value App.appLang starts with.
        return activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
            ?.getString("LangId", "2")!!

    }

    /**
     * Stores the site settings JSON exactly as given, and getSiteSetting parses it.
     */
    fun SetSiteSetting(SiteSetting: String, activity: Context?) {
        val sharedPreferences =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putString("SiteSetting", SiteSetting)
        editor?.apply()
    }

    /**
     * Parses the JSON written by SetSiteSetting. A missing key gives "{}", a model whose fields
     * are all null.
     */
    fun getSiteSetting(activity: Context?): SettingModel {
        val json = activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
            ?.getString("SiteSetting", "{}")
        val gson = Gson()
        return gson.fromJson(json, SettingModel::class.java)
    }

    fun saveGiftCardData(GiftCardData: String?, activity: Context?) {
        val sharedPreferences =
            activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.putString("GiftCardData", GiftCardData)
        editor?.apply()
    }

    /**
     * Parses the JSON from saveGiftCardData; the fallback here is null, unlike the "{}" that
     * getSiteSetting uses.
     */
    fun getGiftCardData(activity: Context?): GiftCardsModel {
        val json = activity?.getSharedPreferences("MyPref", MODE_PRIVATE)
            ?.getString("GiftCardData", null)
        val gson = Gson()
        return gson.fromJson(json, GiftCardsModel::class.java)
    }

}
