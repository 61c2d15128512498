/*
 * Sends a confirmation-code check or a code-resend request as a post carrying the phone details
 * plus device and language values read from App, and reports the outcome through three LiveData
 * fields that the screen observes. Each call shows a progress dialog, and both callbacks dismiss
 * it. A confirmed code publishes the first user of a JSON array to userLiveData. Server messages
 * and failures go to errorLiveData, and only the resend path also writes responseResultLiveData.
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
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.UserModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type

class ConfirmationCodeViewModel : ViewModel() {
    /**
     * Receives the first UserModel of a successful confirmation; only callConfirmationCodeApi
     * writes it.
     */
    var userLiveData = MutableLiveData<UserModel>()
    /**
     * Only the resend call writes this, with the same parsed result whose message also goes to
     * errorLiveData.
     */
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    var errorLiveData = MutableLiveData<String>()

    fun callConfirmationCodeApi(confirmationCode:String,confirmationWay: String,context: Context,countryCode:String,phone:String){
        // Shown before the request and dismissed first thing in onResponse and onFailure, so it
        // closes however the call ends.
        val alert = frequentFunctions().showProgressDialog(context)

        val call = ApiClient().getINSTANCE().callPostApi(App.confirmationCodeUrl, mutableMapOf(
            "userId" to "${App.userId}",
            "langId" to "${App.appLang}",
            "countryId" to "${App.countryId}",
            "deviceId" to "${App.deviceId}",
            "agent" to "Android - ${App.deviceModel} - 2.2",
            "pnToken" to "${App.PNToken}",
            "phone" to phone,
            "confirmationWay" to confirmationWay,
            "countryCode" to countryCode,
            "confirmationCode" to confirmationCode
        ))
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, which assigning LiveData.value requires.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                alert.dismiss()

                // body() is null for non-2xx responses, posted as an error like a failure. string()
                // consumes the stream, so it can be read only once.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val responseDataString =response.body()?.string()

                responseDataString?.let {
                    try {
                        // A body containing "message" is an error result; otherwise it is a user list
                        if (it.contains("\"message\":")) {
                            val responseResult = Gson().fromJson(it, ResponseResult::class.java)

                            errorLiveData.value= responseResult.message
                        } else {
                            // TypeToken keeps the generic element type that erasure would drop, so
                            // Gson builds UserModel objects instead of maps.
                            val token: Type = object : TypeToken<ArrayList<UserModel?>?>() {}.type
                            val userList = Gson().fromJson<ArrayList<UserModel>>(it, token)

                            // Only the first user is published. An empty array or body throws,
                            // and is reported like malformed JSON.
                            userLiveData.value= userList[0]
                        }
                    } catch (e: RuntimeException) {
                        // The catch spans both branches, so a message body that fails to parse
                        // also ends up as its exception text in errorLiveData.
                        errorLiveData.value= e.localizedMessage
                    }
                }


            }

            // Called on transport failures such as no connection or a timeout, not on HTTP error
            // codes.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value= t.localizedMessage
            }
        })
    }
    fun callResendConfirmationCodeApi(context: Context,countryCode:String,phone:String){
        val alert = frequentFunctions().showProgressDialog(context)

        val call = ApiClient().getINSTANCE().callPostApi(App.resendConfirmationCodeUrl, mutableMapOf(
            "userId" to "${App.userId}",
            "langId" to "${App.appLang}",
            "countryId" to "${App.countryId}",
            "deviceId" to "${App.deviceId}",
            "agent" to "Android - ${App.deviceModel} - 2.2",
            "pnToken" to "${App.PNToken}",
            "phone" to phone,
            "countryCode" to countryCode

        ))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                alert.dismiss()

                // As in the confirmation call, a missing body reports the HTTP error and leaves
                // responseData null.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val responseData = response.body()?.string()

                try {
                    // A body without a message key, or no body at all, posts nothing here.
                    if (responseData != null && responseData.contains("\"message\":")) {
                        val responseResult = Gson().fromJson(responseData, ResponseResult::class.java)
                        errorLiveData.value= responseResult.message
                        responseResultLiveData.value=responseResult

                    }

                } catch (e: JsonSyntaxException) {
                    // Only malformed JSON is caught here.
                    errorLiveData.value= e.localizedMessage
                }


            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value= t.localizedMessage

            }
        })

    }

}
