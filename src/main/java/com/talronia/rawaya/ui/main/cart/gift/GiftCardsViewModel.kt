/*
 * Fetches one page of gift cards by POST and shows a progress dialog until a reply or failure
 * arrives. Card lists go out on giftCardsLiveData. Server messages go out on both errorLiveData
 * and responseResultLiveData. Transport failures, empty bodies and JSON errors go out on
 * errorLiveData. Each call only publishes its own page; the observer decides whether to replace
 * its list or append to it.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.GiftCardsModel
import com.talronia.rawaya.pojo.ResponseResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type

class GiftCardsViewModel : ViewModel() {

    var errorLiveData = MutableLiveData<String>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()
    var giftCardsLiveData: MutableLiveData<ArrayList<GiftCardsModel>> = MutableLiveData()

    fun callGiftCardsData(
        context: Context,
        page: String,
    ) {
        // Both callbacks dismiss this dialog first, so it closes whether the request succeeds or
        // fails.
        val alert = frequentFunctions().showProgressDialog(context)

        val params: HashMap<String, String> = HashMap()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - ${App.deviceModel} - 2.2"
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        // The page is sent as given: the fragment first sends its page field, then the numbers
        // supplied by the scroll listener.
        params["page"] = page

        val call: Call<ResponseBody> = ApiClient().getINSTANCE().callPostApi(App.giftCardsUrl, params)
        // Retrofit on Android runs these callbacks on the main thread, which is why the values are
        // set directly instead of posted.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                alert.dismiss()
                try {
                    val responseJson = response.body()?.string()
                    // A null body, which Retrofit gives for non-2xx replies, is posted as an error
                    // like a failure.
                    if (responseJson != null) {
                        // Any body containing the key "message" is read as a ResponseResult.
                        // Every other body is read as a JSON array of cards.
                        if (responseJson.contains("\"message\":")) {
                            val responseResult = Gson().fromJson(
                                responseJson,
                                ResponseResult::class.java
                            )
                            // The error is set first, so the toast observer shows the server
                            // message alongside the result.
                            errorLiveData.value = responseResult.message
                            responseResultLiveData.value = responseResult
                        } else {
                            // A TypeToken keeps the element type, which erased generics would
                            // otherwise lose, so Gson builds GiftCardsModel objects.
                            val listType: Type =
                                object : TypeToken<ArrayList<GiftCardsModel?>?>() {}
                                    .type
                            val giftCards = Gson()
                                .fromJson<ArrayList<GiftCardsModel>>(responseJson, listType)

                            // The whole page replaces the previous value, so an observer sees only
                            // this page, not the running list.
                            giftCardsLiveData.value = giftCards
                        }
                    } else errorLiveData.value = HttpException(response).localizedMessage
                } catch (e: JsonSyntaxException) {
                    // Only JSON syntax errors are caught here; the dialog has already been
                    // dismissed above.
                    errorLiveData.value = e.localizedMessage
                }
            }

            // Network errors and cancelled calls end here with the throwable's message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })
    }
}
