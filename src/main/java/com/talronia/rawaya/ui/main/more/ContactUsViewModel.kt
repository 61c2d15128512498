/*
 * Sends the contact form to the server as one asynchronous POST and exposes the outcome through
 * two LiveData fields that ContactUsFragment observes. The request joins session fields read from
 * App with the form values. A reply is used only when its raw text contains a "message" key. That
 * message is posted to errorLiveData before the parsed ResponseResult goes to
 * responseResultLiveData. Failures, missing bodies and bad JSON become text in errorLiveData.
 */
package com.talronia.rawaya.ui.main.more

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.ResponseResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ContactUsViewModel : ViewModel() {
    var errorLiveData = MutableLiveData<String>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()


    /**
     * Each call shows its own progress dialog, which is dismissed in both callbacks.
     */
    fun callContactUsApi(context: Context, email:String, name:String, mobile:String, comment:String, title:String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params: HashMap<String, String> = HashMap()
        // The user is identified by userId, not by the phone and confirmation code that the
        // add-mosque call sends.
        params["userId"] = App.userId.toString()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - " + App.deviceModel +" - 2.2"
        params["email"] = email
        params["name"] = name
        // The typed mobile goes out under the key userPhone.
        params["userPhone"] = mobile
        params["comment"] = comment
        params["title"] = title

        ApiClient().getINSTANCE().callPostApi(App.contactUsUrl, params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                alert.dismiss()
                // A missing body, as on a non-2xx status, is posted as an error like a failure.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                // With no body this yields the text "null", which lacks a "message" key, so only
                // the error above is posted.
                val serverResponse = response.body()?.string().toString()
                try {
                    // A reply without a "message" key posts nothing, so the fragment neither
                    // alerts nor closes.
                    if (serverResponse.contains("\"message\":")){
                        val responseResult= Gson().fromJson(serverResponse, ResponseResult::class.java)
                        // Posted first, so the fragment's alert is shown before its response check
                        // can pop the screen.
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
}
