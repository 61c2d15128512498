/*
 * Sends one add-to-cart request for a product and its places, and reports the outcome through two
 * LiveData fields. callAddToCartApi shows a progress dialog and builds a form map from App's user,
 * device and app values plus the product. The places list goes in as a single JSON string.
 * Retrofit's enqueue runs the request off the calling thread and delivers the callbacks on
 * Android's main thread, which allows value to be set directly. Both callbacks dismiss the dialog
 * first and then post a parsed ResponseResult or an error text for the observing fragment.
 */
package com.talronia.rawaya.ui.main.confirmOrder

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.pojo.ResponseResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ConfirmOrderViewModel: ViewModel() {
    var resultData : MutableLiveData<ResponseResult> = MutableLiveData()
    var errorLiveData : MutableLiveData<String> = MutableLiveData()
    fun callAddToCartApi(context: Context, placesList:ArrayList<HashMap<String,String>>,product : ProductModel){

        val alert = frequentFunctions().showProgressDialog(context)
        val mapData=HashMap<String,String>()
        mapData["userId"]=App.userId.toString()
        mapData["langId"]=App.appLang.toString()
        mapData["countryId"]=App.countryId.toString()
        mapData["deviceId"]=App.deviceId.toString()
        mapData["agent"]="Android - " + App.deviceModel + " - 2.2"
        mapData["phone"]=App.userMobil.toString()
        mapData["confirmationCode"]=App.confirmationCode.toString()
        mapData["appVersion"]="2.2"
        val gson = Gson()
        // The list of place maps becomes one JSON array string under the single key places. For
        // example, two places give "[{...},{...}]".
        val place_list = gson.toJson(placesList)
        mapData["places"] = place_list


        mapData["productId"]=product.productId
        mapData["cartRowId"]=""
        mapData["shoppingType"]="product"
        mapData["pnToken"]=App.PNToken.toString()
        mapData["quantityType"]="2"
        // totalQty takes the product's package value, not a sum of the per-place qty entries.
        mapData["totalQty"]=product.productPackage.toString()





        ApiClient().getINSTANCE().callPostApi(App.addCartUrl,mapData).enqueue(object: Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                alert.dismiss()
                val responseBody = response.body()
                // Retrofit gives a null body for non-success statuses, so this posts the HTTP
                // error text. Execution continues with payLoadApi left null.
                if (responseBody == null) errorLiveData.value = HttpException(response).localizedMessage
                // string() consumes the whole body, which cannot be read a second time.
                val payLoadApi = responseBody?.string()
                try {
                    // Only bodies containing the "message" key are parsed. Any other text updates
                    // neither LiveData; a null body is posted above as an error.
                    if (payLoadApi != null && payLoadApi.contains("\"message\":")) {
                        val gson = Gson()
                        val re_message =
                            gson.fromJson(payLoadApi, ResponseResult::class.java)
                        // The server message is posted as an error even on success, so the
                        // fragment shows it as a toast in every case before resultData decides on
                        // navigation.
                        errorLiveData.value=re_message.message
                        resultData.value=re_message
                    }


                }

                catch (e: JsonSyntaxException){
                    // Text that contains the message key but is not valid JSON for ResponseResult
                    // ends up here and is shown as an error.
                    errorLiveData.value=e.localizedMessage
                }


            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                // Connection and I/O failures arrive here, and resultData is left unchanged.
                errorLiveData.value=t.localizedMessage
            }


        })

    }
}
