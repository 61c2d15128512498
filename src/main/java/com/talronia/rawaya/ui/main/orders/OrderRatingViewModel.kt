/*
 * Sends the user's rating of one order to the server and publishes the reply. callRateOrderApi
 * shows a progress dialog, builds form parameters from App values and its arguments, and enqueues
 * a POST. The callbacks dismiss the dialog and route the body. A reply containing the "message"
 * key is parsed into a ResponseResult and posted to both LiveData fields. A null body, a parse
 * error or a failure posts only to errorLiveData, and a body without the key posts nothing.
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
import com.talronia.rawaya.pojo.ResponseResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class OrderRatingViewModel : ViewModel() {

    var responseResultLiveData = MutableLiveData<ResponseResult>()
    var errorLiveData = MutableLiveData<String>()


    /**
     * All arguments are strings sent unchanged, with no check on the rating's range or format.
     */
    fun callRateOrderApi(
        context: Context,
        orderId: String,
        rating: String,
        ratingNote: String,
    ) {

        // Each call shows its own dialog, which its callbacks dismiss.
        val alert = frequentFunctions().showProgressDialog(context)

        // The user is identified by phone and confirmationCode here, and no userId is sent.
        val params = mutableMapOf<String, String>()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android" + " - " + App.deviceModel + " - 2.2"
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["orderRate"] = rating
        // The order is sent under the key orderNumber, using the orderId argument.
        params["orderNumber"] = orderId
        params["ratingText"] = ratingNote

        ApiClient().getINSTANCE().callPostApi(App.rateOrderUrl, params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    alert.dismiss()
                    // A null body, for example from a non-2xx reply, is posted as an error like a
                    // failure.
                    val result = response.body()?.string()
                    val gson = Gson()


                    try {
                        // A non-2xx reply, for example a 404, posts "HTTP 404 Not Found".
                        if (result == null) errorLiveData.value = HttpException(response).localizedMessage
                        result?.let {
                            if (result.contains("\"message\":")) {
                                val resultObj =
                                    gson.fromJson(result, ResponseResult::class.java)
                                // The message goes to errorLiveData before the whole result goes
                                // to responseResultLiveData, so an observer of both receives the
                                // same reply twice, in that order.
                                errorLiveData.value = resultObj.message
                                responseResultLiveData.value = resultObj

                            }
                        }
                    } catch (exception: JsonSyntaxException) {
                        alert.dismiss()
                        errorLiveData.value = exception.localizedMessage
                    }

                }

                // This covers network errors, timeouts and cancellation, and a null
                // localizedMessage is posted as null.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    alert.dismiss()
                    errorLiveData.value = t.localizedMessage
                }

            })

    }



}
