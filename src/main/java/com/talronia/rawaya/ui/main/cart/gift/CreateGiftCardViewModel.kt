/*
 * Runs the two network calls of the gift card creation screen and exposes their results as
 * observable state. Each call shows a progress dialog and builds a form map from the session
 * values in App plus its own inputs. It posts the map asynchronously through ApiClient and
 * dismisses the dialog when a callback arrives. Outcomes land in three LiveData fields: a country
 * list, a parsed result object, or an error text. productId, placeId and placeName are read from
 * the instance rather than passed in, so the screen must assign them before callCreateGiftCardApi.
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
import com.talronia.rawaya.pojo.RegistrationCountryModel
import com.talronia.rawaya.pojo.ResponseResult
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CreateGiftCardViewModel : ViewModel() {
    /**
     * Set only by callRegistrationCountriesApi, when its body lacks the message key.
     */
    var countriesLiveData = MutableLiveData<ArrayList<RegistrationCountryModel>>()
    /**
     * Receives the HTTP status text, a transport failure, a JSON parse error, or the server
     * message from the country call.
     */
    var errorLiveData = MutableLiveData<String>()
    var responseResultLiveData = MutableLiveData<ResponseResult>()

    /**
     * Sent unchanged in the create request, so they hold whatever the screen last assigned.
     */
    var productId = ""
    var placeId = ""
    var placeName = ""

    /**
     * Returns nothing; the result arrives later on responseResultLiveData or errorLiveData.
     */
    fun callCreateGiftCardApi(
        context: Context, cartId: String, giftCardId: String,
        cartRowId: String, receiverName: String,
        receiverPhone: String
    ) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params: HashMap<String, String> = HashMap()
        // The session fields identify the device and the signed-in phone; the country call sends
        // the same set plus userId.
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()
        params["cartId"] = cartId
        params["giftCardId"] = giftCardId
        params["cartRowId"] = cartRowId
        params["placeId"] = placeId
        params["placeName"] = placeName
        params["productId"] = productId
        params["receiverName"] = receiverName
        params["receiverPhone"] = receiverPhone


        // Setting .value directly in the callbacks needs them on the main thread, which is
        // Retrofit's default on Android.
        val call: Call<ResponseBody> =
            ApiClient().getINSTANCE().callPostApi(App.createGiftCardsUrl, params)

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Dismissed first in each callback, so the dialog closes whatever the outcome.
                alert.dismiss()
                val result = response.body()
                // Retrofit gives a null body for a non-2xx status, and HttpException turns the
                // status code and reason into text. Execution then continues, and the null check
                // below skips the parse.
                if (result == null) errorLiveData.value = HttpException(response).localizedMessage
                // string() consumes the body stream and can be read only once, so the text is kept
                // for both the check and the parse.
                val str_response = result?.string()
                try {
                    // Only a body containing the "message" key is parsed. Any other body leaves
                    // every LiveData unchanged; a null body on an error status is posted above.
                    if (str_response != null && str_response.contains("\"message\":")) {
                        val responseResult = Gson().fromJson<ResponseResult>(
                            str_response,
                            ResponseResult::class.java
                        )
                        responseResultLiveData.value = responseResult
                    }
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = e.localizedMessage
                }
            }

            // Reached when no HTTP response exists at all, such as on a timeout or with no
            // connection.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })
    }

    /**
     * Fetches the countries offered for the gift card; the result arrives on countriesLiveData, or
     * on errorLiveData and responseResultLiveData.
     */
    fun callRegistrationCountriesApi(context: Context) {
        val alert = frequentFunctions().showProgressDialog(context)
        val params: HashMap<String, String> = HashMap<String, String>()
        params["userId"] = App.userId.toString()
        params["langId"] = App.appLang.toString()
        params["countryId"] = App.countryId.toString()
        params["deviceId"] = App.deviceId.toString()
        params["agent"] = "Android - " + App.deviceModel + " - 2.2"
        params["phone"] = App.userMobil.toString()
        params["confirmationCode"] = App.confirmationCode.toString()

        val call: Call<ResponseBody> =
            ApiClient().getINSTANCE().callPostApi(App.registrationCountriesUrl, params)

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                alert.dismiss()
                val result = response.body()
                val str_response = result?.string()
                // With no body text, which is the case for an error status, the else branch posts
                // the HTTP status message instead.
                if (str_response != null) {
                    try {
                        // A body containing the "message" key is treated as a result object, and
                        // anything else as a JSON array of countries.
                        if (str_response.contains("\"message\":")) {
                            val responseResult = Gson().fromJson<ResponseResult>(
                                str_response,
                                ResponseResult::class.java
                            )
                            // A result object is reported twice: its message as error text and the
                            // whole object as the result.
                            errorLiveData.value = responseResult.message
                            responseResultLiveData.value = responseResult
                        } else {
                            // The TypeToken keeps the list's element type at runtime, so Gson
                            // builds RegistrationCountryModel items instead of generic maps.
                            val countriesListType =
                                object : TypeToken<ArrayList<RegistrationCountryModel?>?>() {}.type
                            val countriesList = Gson().fromJson<ArrayList<RegistrationCountryModel>>(
                                str_response,
                                countriesListType
                            )
                            countriesLiveData.value = countriesList
                        }
                    } catch (e: JsonSyntaxException) {
                        errorLiveData.value = e.localizedMessage
                    }
                } else errorLiveData.value = HttpException(response).localizedMessage
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })

    }
}
