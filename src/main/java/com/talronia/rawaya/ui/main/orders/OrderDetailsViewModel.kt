/*
 * Sends three requests for one order: fetching its details, uploading a bank receipt image and
 * placing it again. Each builds the same session fields, shows a progress dialog, enqueues a POST
 * and dismisses the dialog first in both callbacks. All three share errorLiveData for transport
 * failures, non-2xx replies, bad JSON and server messages, so an observer of that field cannot
 * tell which call produced a value. Replies are sorted by whether the body text contains the
 * "message" key. The details call treats such a reply as an error, while the other two treat it as
 * their result.
 */
package com.talronia.rawaya.ui.main.orders

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.OrderDetailsModel
import com.talronia.rawaya.pojo.ResponseResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class OrderDetailsViewModel :ViewModel(){
    var errorLiveData = MutableLiveData<String>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    /**
     * Receives the response field of a reorder reply that carries a message.
     */
    var responseValue = MutableLiveData<String>()
    /**
     * Receives a parsed order when the details reply has no message key.
     */
    var ordersDetailsLiveData = MutableLiveData<OrderDetailsModel>()

    fun callOrdersDetailsApi(context: Context, orderId: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["pnToken"] = App.PNToken.toString()
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        // The order is sent under orderNumber here and in the upload call, but under orderId in
        // the reorder call.
        params["orderNumber"] = orderId
        ApiClient().getINSTANCE().callPostApi(App.orderDetailsUrl,params).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value =t.localizedMessage
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                val jsonRes = response.body()?.string()
                // A non-2xx reply has a null body, posted as an error like a failure.
                if (jsonRes!=null) {
                    try {
                        // The branch is chosen by the "message" key as the server writes it, so a
                        // value holding the word still reads as order details.
                        if (jsonRes.contains("\"message\":")) {
                            val responseResult = Gson().fromJson<ResponseResult>(jsonRes, ResponseResult::class.java)
                            errorLiveData.value = responseResult.message
                        }
                        else{
                            // Gson matches fields by name and does not fail on fields absent from
                            // the body; they stay unset, so a partial body still yields an object.
                            val orderDetails = Gson().fromJson<OrderDetailsModel>(jsonRes,OrderDetailsModel::class.java)
                            ordersDetailsLiveData.value = orderDetails
                        }
                    }catch (e: JsonSyntaxException) {
                        alert.dismiss()
                        errorLiveData.value =e.localizedMessage
                    }
                } else errorLiveData.value = HttpException(response).localizedMessage
            }
        })
    }

    /**
     * imageString goes out unchanged as the image field; this method does no encoding or size
     * check on it.
     */
    fun callUploadBankReceiptApi(context: Context, orderId: String,imageString:String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["pnToken"] = App.PNToken.toString()
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["orderNumber"] = orderId
        params["image"] = imageString
        ApiClient().getINSTANCE().callPostApi(App.uploadReceiptUrl,params).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value =t.localizedMessage
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                val jsonRes = response.body()?.string()
                try {
                    // A message reply goes to both errorLiveData and responseResultLiveData, so
                    // the server's text shows as an error whether or not the upload succeeded. A
                    // non-null body without the key posts nothing at all.
                    if (jsonRes!=null && jsonRes.contains("\"message\":")){
                        val responseResult = Gson().fromJson<ResponseResult>(jsonRes, ResponseResult::class.java)
                        errorLiveData.value = responseResult.message
                        responseResultLiveData.value=responseResult
                    } else if (jsonRes==null) errorLiveData.value = HttpException(response).localizedMessage
                }catch (e: JsonSyntaxException) {
                    alert.dismiss()
                    errorLiveData.value =e.localizedMessage
                }
            }
        })
    }

    /**
     * The reply is read only for its message and its response field; no order object is parsed.
     */
    fun callReOrderApi(context: Context, orderId: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["pnToken"] = App.PNToken.toString()
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["orderId"] = orderId
        ApiClient().getINSTANCE().callPostApi(App.reOrderUrl,params).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value =t.localizedMessage
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                val jsonRes = response.body()?.string()
                try {
                    // Same routing as the upload: a body without the key posts nothing, and a null
                    // body posts the HTTP error.
                    if (jsonRes!=null && jsonRes.contains("\"message\":")){
                        val responseResult = Gson().fromJson<ResponseResult>(jsonRes, ResponseResult::class.java)
                        errorLiveData.value = responseResult.message
                        responseValue.value = responseResult.response
                    } else if (jsonRes==null) errorLiveData.value = HttpException(response).localizedMessage
                }catch (e: JsonSyntaxException) {
                    alert.dismiss()
                    errorLiveData.value =e.localizedMessage
                }
            }
        })
    }



}
