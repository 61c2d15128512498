/*
 * Supplies the splash screen's data through three LiveData fields: the raw video URI, the parsed
 * site settings and a network error message. The device identifiers are saved first. The settings
 * request is then posted with values taken from App's globals, and the raw JSON is cached when a
 * body comes back.
 */
package com.talronia.rawaya.ui.splash

import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.SettingModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class SplashViewModel : ViewModel() {
    var uriPathLiveData = MutableLiveData<Uri>()
    var siteSettingLiveData = MutableLiveData<SettingModel>()
    var errorLiveData = MutableLiveData<String>()

    fun callSettingApi(context: Context) {

        // Each value goes through toString(), so a global that is null is sent as the text "null".
        val prms = HashMap<String, String>()
        prms.put("langId", App.appLang.toString())
        prms.put("deviceId", App.deviceId.toString())
        prms.put("appVersion", frequentFunctions().getAppVersion(context))
        prms.put("agent", "Android")
        prms.put("pnToken", App.PNToken.toString())
        prms.put("phone", App.userMobil.toString())
        prms.put("confirmationCode", App.confirmationCode.toString())

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so setting value directly is allowed.
        ApiClient().getINSTANCE().callPostApi(App.siteSettingsUrl, prms).enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // string() consumes the body, so it is read once into strResp. body() is null for
                // unsuccessful HTTP codes, and Gson then returns null, which the activity still
                // treats as a reply.
                val strResp = response.body()?.string()
                siteSettingLiveData.value = Gson().fromJson(strResp, SettingModel::class.java)

                if (strResp != null)
                    // Only a non-null body is cached, so a failed reply leaves the earlier saved
                    // settings in place.
                    SaveData().SetSiteSetting(strResp, context)

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A null localizedMessage is posted as null, and the activity ignores it.
                errorLiveData.value = t.localizedMessage
            }

        })
    }

    fun getVedioUriPath(context: Context) {
        // Builds an android.resource URI for the raw resource named rawaya in this app's own
        // package.
        val vedioPath =
            "android.resource://" + context.getPackageName() + "/raw/rawaya"

        uriPathLiveData.value = Uri.parse(vedioPath)
    }

    fun getDeviceId(context: Context) {

        // ANDROID_ID comes from system secure settings. It is stored together with the device name
        // and is not returned.
        var deviceId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID);
        SaveData().setDeviceModel(frequentFunctions().getDeviceName(), context)
        SaveData().setDeviceId(deviceId, context)

    }
}
