/*
 * Fetches categories, the products of one category and nearby places from the server, and
 * publishes each result through LiveData for the home screen to observe. Each call builds string
 * parameters from the shared App state and posts them with ApiClient. On an answer, the body is
 * either parsed as a JSON list into that call's LiveData or, when it contains a "message" field,
 * reported instead. Failed requests, null bodies and malformed JSON all end in errorLiveData,
 * which every request shares, so an observer cannot tell which call failed.
 */
package com.talronia.rawaya.ui.main.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.CategoryModel
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.pojo.ResponseResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The LiveData fields are vars, so replacing one after observers attach would leave them watching
 * the old instance.
 */
class HomeViewModel : ViewModel() {
    var categoriesLiveData = MutableLiveData<ArrayList<CategoryModel>>()
    var productsLiveData = MutableLiveData<ArrayList<ProductModel>>()
    var placesLiveData = MutableLiveData<ArrayList<PlacesModel>>()
    var errorLiveData = MutableLiveData<String>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    /**
     * Shows a progress dialog on the given context before sending, and both callbacks dismiss it
     * first, so it closes whatever the outcome.
     */
    fun callCategoriesApi(context: Context) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        // String templates turn each value into text, so a null value is sent as the text "null"
        // rather than left out.
        params["deviceId"] = "${App.deviceId}"
        params["parentId"] = "sub"
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["phone"] = "${App.userMobil}"
        params["confirmationCode"] = "${App.confirmationCode}"
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks below can set value directly.
        ApiClient().getINSTANCE().callPostApi(App.categoriesUrl, params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    alert.dismiss()

                    // body() is null for non-2xx responses, posted as an error like a failure.
                    // string() consumes the stream and can be read only once.
                    val obj = response.body()?.string()

                    try {
                        // For example, a 404 answer has a null body here, and the else branch
                        // posts text such as "HTTP 404 Not Found", built from the status code and
                        // reason.
                        if (obj != null) {
                            // An error answer carries a "message" field instead of a list
                            if (obj.contains("\"message\":")) {
                                // Only the message is kept, and categoriesLiveData stays
                                // unchanged, so observers keep the previous list.
                                val responseResult: ResponseResult =
                                    Gson().fromJson<ResponseResult>(
                                        obj,
                                        ResponseResult::class.java
                                    )
                                errorLiveData.value = responseResult.message
                            } else {
                                // The anonymous TypeToken subclass keeps the generic element type
                                // that erasure would drop, so Gson builds CategoryModel items
                                // rather than maps.
                                val listType =
                                    object : TypeToken<ArrayList<CategoryModel>>() {}.type
                                // A body that is the JSON literal null parses to null, and that
                                // null is posted as the list.
                                val categoryModels = Gson().fromJson<ArrayList<CategoryModel>>(
                                    obj,
                                    listType
                                )
                                categoriesLiveData.value = categoryModels
                            }
                        } else errorLiveData.value = HttpException(response).localizedMessage
                    } catch (e: JsonSyntaxException) {
                        // Only JSON syntax errors are caught here, and their text becomes the
                        // error.
                        errorLiveData.value = e.localizedMessage
                    }
                }

                // Runs on network errors, on cancellation, or when the request cannot be built,
                // and localizedMessage may be null.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    alert.dismiss()
                    errorLiveData.value = t.localizedMessage
                }
            })
    }

    /**
     * Runs when a category row is tapped; each answer replaces productsLiveData whole, and page is
     * sent as "1" on every call.
     */
    fun callProductApi(context: Context, categoryId: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        params["deviceId"] = "${App.deviceId}"
        params["userId"] = "${App.userId}"
        params["phone"] = "${App.userMobil}"
        params["confirmationCode"] = "${App.confirmationCode}"
        params["countryId"] = "${App.countryId}"
        params["categoryId"] = categoryId
        params["page"] = "1"
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"

        ApiClient().getINSTANCE().callPostApi(App.productsUrl, params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    alert.dismiss()

                    val obj = response.body()?.string()
                    try {
                        if (obj != null) {
                            // The test is a plain substring search, so a body containing
                            // "message": anywhere, even inside a list item, takes this branch.
                            if (obj.contains("\"message\":")) {
                                val responseResult: ResponseResult =
                                    Gson().fromJson<ResponseResult>(
                                        obj,
                                        ResponseResult::class.java
                                    )
                                errorLiveData.value = responseResult.message
                            } else {
                                val listType =
                                    object : TypeToken<ArrayList<ProductModel>>() {}.type
                                val productModels = Gson().fromJson<ArrayList<ProductModel>>(
                                    obj,
                                    listType
                                )
                                productsLiveData.value = productModels
                            }
                        } else errorLiveData.value = HttpException(response).localizedMessage
                    } catch (e: JsonSyntaxException) {
                        errorLiveData.value = e.localizedMessage
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    alert.dismiss()
                    errorLiveData.value = t.localizedMessage
                }
            })
    }

    /**
     * Unlike the other two calls, this one takes no context and shows no progress dialog; the
     * coordinates are passed on as text unchecked.
     */
    fun callPlacesDataApi(lat: String, long: String, placeType: String) {
        val params = HashMap<String, String>()
        params["langId"] = App.appLang.toString()
        params["deviceId"] = "${App.deviceId}"
        params["userId"] = "${App.userId}"
        params["phone"] = "${App.userMobil}"
        params["confirmationCode"] = "${App.confirmationCode}"
        params["latitude"] = lat
        params["longitude"] = long
        params["placeType"] = placeType;
        params["page"] = "0"
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        ApiClient().getINSTANCE().callPostApi(App.placesUrl, params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    val obj = response.body()?.string()
                    try {
                        if (obj != null) {
                            if (obj.contains("\"message\":")) {
                                val responseResult: ResponseResult =
                                    Gson().fromJson<ResponseResult>(
                                        obj,
                                        ResponseResult::class.java
                                    )
                                // The whole result goes to its own LiveData rather than to
                                // errorLiveData, so a message from this endpoint is not reported
                                // as an error.
                                responseResultLiveData.value = responseResult
                            } else {
                                val listType =
                                    object : TypeToken<ArrayList<PlacesModel>>() {}.type
                                var placesModel = Gson().fromJson<ArrayList<PlacesModel>>(
                                    obj,
                                    listType
                                )

                                placesLiveData.value = placesModel
                            }
                        } else errorLiveData.value = HttpException(response).localizedMessage
                    } catch (e: JsonSyntaxException) {
                        errorLiveData.value = e.localizedMessage
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // No dialog was shown here, so a failure only posts its message.
                    errorLiveData.value = t.localizedMessage
                }
            })
    }
}
