/*
 * Sends the login and registration-countries requests and publishes their outcomes through three
 * LiveData that LoginFragment observes. Each call shows a progress dialog, builds form parameters
 * partly from App's shared fields, and enqueues a POST whose callback first dismisses the dialog.
 * A JSON reply containing "message": is parsed as ResponseResult, which sets errorLiveData and
 * then responseResultLiveData. Only the countries call parses other replies, as a country list.
 * Network failures and JSON parse errors go to errorLiveData.
 */
package com.talronia.rawaya.ui.main.member

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.RegistrationCountryModel
import com.talronia.rawaya.pojo.ResponseResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class LoginViewModel : ViewModel() {
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    var countriesLiveData = MutableLiveData<ArrayList<RegistrationCountryModel>>()
    var errorLiveData = MutableLiveData<String>()

    /**
     * The phone and calling code travel as separate parameters, matching what
     * LoginFragment.validateData passes.
     */
    fun callLoginApi(context: Context, mobile: String, countryCode: String, regCountryId: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["userId"] = App.userId.toString()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - ${App.deviceModel} - 2.2"
        params["phone"] = mobile
        params["countryCode"] = countryCode
        params["regCountryId"] = regCountryId

        val apiClient = ApiClient().getINSTANCE()

        val call = apiClient.callPostApi(App.loginUrl, params)
        // Retrofit on Android runs these callbacks on the main thread, which is why LiveData.value
        // can be set directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                // body() is null for non-2xx responses, posted as an error like a failure. string()
                // consumes the body and can be read only once.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val jsonResponse: String? = response.body()?.string()
                try {
                    // A body without "message": is dropped, so no LiveData changes for it.
                    if (jsonResponse != null && jsonResponse.contains("\"message\":")) {
                        val responseResult =
                            Gson().fromJson(jsonResponse, ResponseResult::class.java)
                        // The message is posted as an error before the result, so the fragment
                        // shows it as an alert even when the result then opens the confirmation
                        // screen.
                        errorLiveData.value = responseResult.message
                        responseResultLiveData.value = responseResult
                    }

                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = e.localizedMessage

                }
            }

            // Reached on network or I/O errors, which come with no HTTP response.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage


            }

        })
    }

    fun callRegistrationCountriesApi(context: Context) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["userId"] = App.userId.toString()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - ${App.deviceModel} - 2.2"
        // The phone and confirmation code come from App's shared fields rather than from
        // parameters.
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()

        val apiClient = ApiClient().getINSTANCE()

        val call = apiClient.callPostApi(App.registrationCountriesUrl, params)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val jsonResponse: String? = response.body()?.string()
                // After a null body has been reported, nothing else runs for it.
                jsonResponse?.let {
                    try {
                        // A reply with a message goes to the same responseResultLiveData as the
                        // login reply, so the fragment's response observer also handles it.
                        if (jsonResponse.contains("\"message\":")) {
                            val responseResult =
                                Gson().fromJson(jsonResponse, ResponseResult::class.java)
                            errorLiveData.value = responseResult.message
                            responseResultLiveData.value = responseResult
                        } else {
                            // The anonymous TypeToken subclass keeps the generic element type that
                            // Gson needs to build RegistrationCountryModel items.
                            val listType = object : TypeToken<ArrayList<RegistrationCountryModel>>(){}
                            val countriesList =
                                Gson().fromJson<ArrayList<RegistrationCountryModel>>(jsonResponse, listType.type)
                            countriesLiveData.value = countriesList

                        }

                    } catch (e: JsonSyntaxException) {
                        errorLiveData.value = e.localizedMessage

                    }
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage


            }

        })
    }
}
