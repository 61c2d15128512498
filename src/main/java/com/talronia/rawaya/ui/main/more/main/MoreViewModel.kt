/*
 * Backs the more screen with two separate jobs: getMoreData fills the menu list synchronously from
 * MoreDataBase, and callLogOutApi posts the stored session fields to the logout URL. Neither
 * method returns a value. Results reach the UI only through the three live data fields, so a
 * screen must observe them before calling. The logout call shows a progress dialog and closes it
 * as the first step of either callback, so it goes away on every outcome.
 */
package com.talronia.rawaya.ui.main.more.main

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.MoreModel
import com.talronia.rawaya.pojo.ResponseResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class MoreViewModel :ViewModel(){
    var moreMutableLiveData = MutableLiveData<ArrayList<MoreModel>>()
    var errorLiveData = MutableLiveData<String>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()

    fun getMoreData(){
        // Set with value, not postValue, so this must run on the main thread.
        moreMutableLiveData.value = MoreDataBase().getMoreData()
    }

    fun callLogOutApi(context: Context) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        // The agent string ends with a fixed "- 2.2"; with deviceModel "X" it reads "Android - X -
        // 2.2".
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        // Retrofit runs these callbacks on the main thread on Android, which is why they may
        // assign value directly.
        ApiClient().getINSTANCE().callPostApi(App.logoutUrl,params).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                // The body can be read only once. It is null for non-2xx replies, posted as an error
                // like a failure.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val jsonRes = response.body()?.string()
                try {
                    // Only bodies with a "message" key are parsed. Any other body leaves
                    // the live data as it was.
                    if (jsonRes!=null && jsonRes.contains("\"message\":")){
                        val responseResult = Gson().fromJson<ResponseResult>(jsonRes, ResponseResult::class.java)
                        responseResultLiveData.value =responseResult
                    }
                }catch (e: JsonSyntaxException) {
                    // a malformed response is ignored
                }
            }
        })
    }
}
