/*
 * Sends a new mosque's location, city and name to the server, and loads the list of cities to pick
 * from. Each is an asynchronous POST whose reply becomes LiveData values for a screen to observe.
 * Both requests carry the same session fields read from App, each sent as its toString() text.
 * Replies are told apart by whether the raw text contains a "message" key. Such a reply is parsed
 * as ResponseResult; any other reply from the cities call is parsed as a list of CityModel.
 * Transport failures, missing bodies and bad JSON all end up as text in errorLiveData.
 */
package com.talronia.rawaya.ui.main.more

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.CityModel
import com.talronia.rawaya.pojo.ResponseResult
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Both calls share errorLiveData. Each call shows its own progress dialog, which its callbacks
 * dismiss.
 */
class AddMosqueViewModel : ViewModel() {
    /**
     * Set only from a reply that contains a "message" key, and then always together with
     * errorLiveData, which gets the same message first.
     */
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    var errorLiveData = MutableLiveData<String>()
    /**
     * Replaced, not merged, on each successful cities call.
     */
    var citiesListLiveData = MutableLiveData<ArrayList<CityModel>>()



    /**
     * Posts the session fields plus the given coordinates, city id and name. These strings are
     * sent exactly as passed, with no checks.
     */
    fun callAddMosqueApi(context: Context, latitude:String, longitude:String, cityId:String, name:String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params: HashMap<String, String> = HashMap()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["agent"] = "Android - " + App.deviceModel +" - 2.2"
        params["latitude"] = latitude
        params["longitude"] = longitude
        params["cityId"] = cityId
        params["name"] = name

        ApiClient().getINSTANCE().callPostApi(App.addMosqueUrl, params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                alert.dismiss()
                // A missing body, as on a non-2xx status, is posted as an error like a failure.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                // This still runs after the error above. With no body, null?.string() is null and
                // toString() turns it into the text "null", which has no "message" key, so nothing
                // more is posted.
                val serverResponse = response.body()?.string().toString()
                try {
                    // A reply without a "message" key posts nothing, so the screen only sees its
                    // dialog close.
                    if (serverResponse.contains("\"message\":")){
                        val responseResult= Gson().fromJson(serverResponse, ResponseResult::class.java)
                        // The message goes to errorLiveData even when the add succeeded, so an
                        // error observer shows success text as well.
                        errorLiveData.value = responseResult.message
                        responseResultLiveData.value = responseResult
                    }
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = e.localizedMessage
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })
    }

    fun callCitiesApi(context: Context) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params: HashMap<String, String> = HashMap()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["agent"] = "Android - " + App.deviceModel +" - 2.2"

        ApiClient().getINSTANCE().callPostApi(App.serviceCitiesUrl, params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                alert.dismiss()
                // The body is read once into a nullable value, so a missing body skips parsing
                // entirely instead of becoming the text "null".
                val serverResponse = response.body()?.string()
                // A missing body, as on a non-2xx status, is posted as an error like a failure.
                if (serverResponse != null) {
                    try {
                        // a "message" field means an error reply instead of the city list
                        if (serverResponse.contains("\"message\":")){
                            val responseResult= Gson().fromJson(serverResponse, ResponseResult::class.java)
                            errorLiveData.value = responseResult.message
                        }else{
                            // The TypeToken keeps the element type that generics erase, so Gson
                            // builds CityModel objects rather than generic maps.
                            val listType: Type = object : TypeToken<ArrayList<CityModel>>() {}.type
                            val citiesArrayList = Gson().fromJson<ArrayList<CityModel>>(serverResponse, listType)
                            citiesListLiveData.value = citiesArrayList
                        }
                    } catch (e: JsonSyntaxException) {
                        // Also reached when a reply holds "message" but is not valid JSON for the
                        // expected type.
                        errorLiveData.value = e.localizedMessage
                    }
                } else errorLiveData.value = HttpException(response).localizedMessage
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })
    }
}
