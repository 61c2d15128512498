/*
 * Sends profile-update and account-delete requests as POST form maps through ApiClient, using
 * values held on App. Each request shows a progress dialog, which is dismissed in both onResponse
 * and onFailure. A body is parsed as ResponseResult only when its raw text contains a "message":
 * key. The message is then posted to errorLiveData, followed by the result on the call's own
 * LiveData. Values are set with setValue, which needs the main thread, where Retrofit on Android
 * delivers enqueue callbacks by default.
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

class UpdateUserDataViewModel: ViewModel() {
    /**
     * The update stream carries the whole ResponseResult, while the delete stream carries only its
     * response string.
     */
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    var deleteUserResponseLiveData = MutableLiveData<String>()

    var errorLiveData = MutableLiveData<String>()
    /**
     * context is used only to show the progress dialog, and the request data comes from App plus
     * the given arguments.
     */
    fun callUpdateUserData(context: Context, firstName: String, lastName: String, email: String, confirmationCode: String){
        val alert = frequentFunctions().showProgressDialog(context)

        val map = HashMap<String, String>()
        map["userId"] = App.userId.toString()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - " + App.deviceModel +  " - 2.2"
        map["pnToken"] = App.PNToken.toString()
        map["userMobile"] = App.userMobil.toString()
        map["confirmationCode"] = confirmationCode
        map["firstName"] = firstName
        map["lastName"] = lastName
        // A blank email sends no email key at all rather than an empty value.
        if (email.isNotEmpty()){
        map["email"] = email
        }

        val retro = ApiClient().getINSTANCE().callPostApi(App.updateUserDataUrl, map)
        retro.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                // Retrofit gives a null body for unsuccessful HTTP codes, posted as an error like a
                // failure.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                // The body can be read only once. It is null for unsuccessful codes, so nothing is
                // parsed after the HTTP error above.
                val responseString = response.body()?.string()
                try {
                    // Bodies without a "message": key are dropped silently. For example,
                    // {"response":"1"} updates no LiveData.
                    if (responseString != null && responseString.contains("\"message\":")) {
                        val response = Gson().fromJson(responseString, ResponseResult::class.java)
                        errorLiveData.value = response.message
                        // The message is posted before the result, so the error observer runs
                        // first.
                        responseResultLiveData.value = response
                    }
                }catch (exception: JsonSyntaxException){
                    errorLiveData.value = exception.localizedMessage
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })
    }

    /**
     * Unlike the update call, this sends the number under "phone", takes confirmationCode from App
     * instead of a parameter, and sends no userId or pnToken.
     */
    fun callDeleteUserApi(context: Context){
        val alert = frequentFunctions().showProgressDialog(context)

        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - " + App.deviceModel +  " - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()

        val retro = ApiClient().getINSTANCE().callPostApi(App.deleteUserUrl, map)
        retro.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val responseString = response.body()?.string()
                try {
                    if (responseString != null && responseString.contains("\"message\":")) {
                        val response = Gson().fromJson(responseString, ResponseResult::class.java)
                        errorLiveData.value = response.message
                        // Only the response field is forwarded, and the fragment treats "1" as a
                        // successful delete.
                        deleteUserResponseLiveData.value = response.response
                    }
                }catch (exception: JsonSyntaxException){
                    errorLiveData.value = exception.localizedMessage
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })
    }

}
