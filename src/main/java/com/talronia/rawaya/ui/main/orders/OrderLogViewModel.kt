/*
 * Loads one page of the user's order log and the list of order statuses from the server, and
 * publishes the results through LiveData. Each call shows a progress dialog and builds a
 * form-parameter map from values held in App. It then posts that map through ApiClient and
 * enqueues the request so it runs asynchronously. The callbacks dismiss the dialog and route the
 * body: a server "message" object, an HTTP error, a parse error or a transport failure goes to
 * errorLiveData. A JSON array goes to ordersLogLiveData or ordersStatusLiveData. Errors from both
 * calls share the one errorLiveData.
 */
package com.talronia.rawaya.ui.main.orders

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.OrderLogModel
import com.talronia.rawaya.pojo.OrderStatusModel
import com.talronia.rawaya.pojo.ResponseResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class OrderLogViewModel : ViewModel() {

    /**
     * Holds only the most recently parsed page, because each response replaces the value rather
     * than appending to it, so a screen that pages must merge the lists itself.
     */
    var ordersLogLiveData = MutableLiveData<ArrayList<OrderLogModel>>()
    var ordersStatusLiveData = MutableLiveData<ArrayList<OrderStatusModel>>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    /**
     * Shared by both calls, so an observer sees the latest error from either request.
     */
    var errorLiveData = MutableLiveData<String>()

    /**
     * The page argument is sent exactly as given, with no numeric check.
     */
    fun callOrdersLogApi(context: Context, page: String) {

        // Shown before the request starts, and each callback path dismisses it.
        val alert = frequentFunctions().showProgressDialog(context)

        // The App values are read at call time, so a request carries whatever the App holds at
        // that moment.
        val params = mutableMapOf<String, String>()
        params["userId"] = App.userId.toString()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        // For a device model "X1" this yields "Android - X1 - 2.2".
        params["agent"] = "Android" + " - " + App.deviceModel + " - 2.2"
        params["pnToken"] = App.PNToken.toString()
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["page"] = page

        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks below can assign LiveData.value directly.
        ApiClient().getINSTANCE().callPostApi(App.orderLogUrl, params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Dismissing first closes the dialog before any parsing, whichever branch
                    // follows.
                    alert.dismiss()
                    // Retrofit gives a null body for non-2xx responses, posted as an error like a
                    // failure. string() consumes the body and can be read only once.
                    val result = response.body()?.string()

                    try {
                        // HttpException builds its message from the status code and reason, so a
                        // 404 reply posts "HTTP 404 Not Found".
                        if (result == null) errorLiveData.value = HttpException(response).localizedMessage
                        result?.let {
                            // A body with the "message" key as the server writes it is parsed as
                            // a ResponseResult; a list whose text includes the word is not.
                            if (result.contains("\"message\":")) {
                                val gson = Gson()
                                val resultObj =
                                    gson.fromJson(result, ResponseResult::class.java)
                                errorLiveData.value = resultObj.message
                            } else {
                                // The anonymous TypeToken subclass keeps the generic
                                // ArrayList<OrderLogModel> type, which erasure would otherwise
                                // drop, so Gson builds OrderLogModel items.
                                val type =
                                    object : TypeToken<ArrayList<OrderLogModel>>() {}.type
                                // If the body is a JSON object without the key, Gson throws
                                // JsonSyntaxException, which is caught below and posted as an
                                // error.
                                val logArrayList =
                                    Gson().fromJson<ArrayList<OrderLogModel>>(
                                        result,
                                        type
                                    )
                                ordersLogLiveData.value = logArrayList

                            }
                        }
                    } catch (exception: JsonSyntaxException) {
                        alert.dismiss()
                        errorLiveData.value = exception.localizedMessage
                    }

                }

                // This runs for network errors, timeouts and cancellation, and t.localizedMessage
                // can be null, in which case null is posted.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    alert.dismiss()
                    errorLiveData.value = t.localizedMessage
                }

            })

    }

    /**
     * It sends no phone, pnToken or confirmationCode.
     */
    fun callOrdersStatusApi(context: Context) {

        // It follows the same flow as callOrdersLogApi but uses orderStatusUrl and parses into
        // OrderStatusModel items.
        val alert = frequentFunctions().showProgressDialog(context)

        val params = mutableMapOf<String, String>()
        params["userId"] = App.userId.toString()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android" + " - " + App.deviceModel + " - 2.2"

        ApiClient().getINSTANCE().callPostApi(App.orderStatusUrl, params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    alert.dismiss()
                    val result = response.body()?.string()

                    try {
                        // A null body is posted as an HTTP error, for example "HTTP 500 Internal
                        // Server Error".
                        if (result == null) errorLiveData.value = HttpException(response).localizedMessage
                        result?.let {
                            if (result.contains("\"message\":")) {
                                val gson = Gson()
                                val resultObj =
                                    gson.fromJson(result, ResponseResult::class.java)
                                errorLiveData.value = resultObj.message
                            } else {
                                val type =
                                    object : TypeToken<ArrayList<OrderStatusModel>>() {}.type
                                val statusArrayList =
                                    Gson().fromJson<ArrayList<OrderStatusModel>>(
                                        result,
                                        type
                                    )
                                // Replaces any earlier status list wholesale.
                                ordersStatusLiveData.value = statusArrayList

                            }
                        }
                    } catch (exception: JsonSyntaxException) {
                        alert.dismiss()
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
