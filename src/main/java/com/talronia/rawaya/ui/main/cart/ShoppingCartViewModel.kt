/*
 * Backs the shopping cart and checkout flow: loading the cart, deleting items, applying a coupon,
 * listing payment methods and banks, pricing the cart, creating an order and checking that a cart
 * still exists. Every method builds a form map from the App session fields plus its own arguments,
 * posts it through ApiClient with Retrofit's enqueue, and writes the parsed result into one of the
 * public LiveData fields the screen observes. All methods share errorLiveData, so an observer
 * cannot tell from that field alone which call produced a message. Calls are independent; each
 * one's result only becomes visible when its own callback runs.
 */
package com.talronia.rawaya.ui.main.cart

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.BanksModel
import com.talronia.rawaya.pojo.CartTotalModel
import com.talronia.rawaya.pojo.CouponModel
import com.talronia.rawaya.pojo.PaymentMethodsModel
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.ShoppingCartModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Each call shows a progress dialog, posts a form map to ApiClient and publishes the outcome
 * through the LiveData fields below. A body that contains the key "message" is read as a
 * ResponseResult; any other body is read as that endpoint's own model. Each call keeps its own
 * progress dialog, so calls that overlap each close their own.
 */
class ShoppingCartViewModel : ViewModel() {

    /**
     * Shared sink for every method's failures and for any server "message" text. Observers
     * registered on the current instance stop receiving updates if the field is reassigned, so it
     * is only ever written through value.
     */
    var  errorLiveData = MutableLiveData<String>()
    /**
     * Written by two paths: callCartItemsApi copies ShoppingCartModel.cartId here, and
     * callCreateOrderApi copies ResponseResult.cartId here, so the last response to arrive wins.
     */
    var  cartIdLiveData = MutableLiveData<String>()
    /**
     * Only callCheckCartExistApi writes this, with the status field of its ResponseResult.
     */
    var  statusLiveData = MutableLiveData<Boolean>()
    /**
     * Set only by callCreateOrderApi, from ResponseResult.paymentURL.
     */
    var  paymentUrlLiveData = MutableLiveData<String>()
    var  selectedPaymentMethodLiveData = MutableLiveData<PaymentMethodsModel>()
    var  selectedBankLiveData = MutableLiveData<BanksModel>()
    /**
     * Set only by callDeleteFromCartApi, which sends the whole ResponseResult here as well as its
     * message to errorLiveData.
     */
    var  responseResultLiveData = MutableLiveData<ResponseResult>()
    var  shoppingCartLiveData = MutableLiveData<ShoppingCartModel>()
    var  couponLiveData = MutableLiveData<CouponModel>()
    var  cartTotalLiveData = MutableLiveData<CartTotalModel>()
    /**
     * Replaced as a whole list on each successful callPaymentMethodsApi; items are never added one
     * by one.
     */
    var  paymentMethodsLiveData = MutableLiveData<ArrayList<PaymentMethodsModel>>()
    var  bankListLiveData = MutableLiveData<ArrayList<BanksModel>>()

    /**
     * Loads the current cart. Unlike most other calls here it also sends userId and pnToken; a
     * successful body fills both shoppingCartLiveData and cartIdLiveData.
     */
    fun callCartItemsApi(context: Context) {
        val dialog = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["userId"] = App.userId.toString()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        // The agent value joins platform, device model and the hard-coded version, e.g. "Android -
        // Pixel 7 - 2.2"; callCreateOrderApi sends these parts as separate fields instead.
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["pnToken"] = App.PNToken.toString()

        // A new ApiClient is built per call. On Android, Retrofit delivers enqueue callbacks on
        // the main thread, which is what allows the callbacks to assign LiveData.value directly
        // rather than calling postValue.
        ApiClient().getINSTANCE().callPostApi(App.userShoppingCartUrl, map).enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Dismissing before parsing means the dialog closes whether parsing succeeds or
                // throws.
                dialog.dismiss()
                try {
                    // Retrofit gives a null body for non-2xx responses; it is reported as an error.
                    val result = response.body()?.string()
                    // When the body is null, the else branch uses HttpException's message, which
                    // Retrofit builds as "HTTP", the status code and the status text, e.g. "HTTP
                    // 500 Internal Server Error".
                    if (result != null) {
                        // The check looks for the "message" key as the server writes it (compact
                        // JSON); a quote inside a data value is escaped, so no value can match it.
                        if (result.contains("\"message\":")) {
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            // A ResponseResult here is treated as an error: only its message is
                            // published and the cart fields keep their previous values.
                            errorLiveData.value = responseObject.message
                        } else {
                            val shoppingCartModel =
                                Gson().fromJson(result, ShoppingCartModel::class.java)
                            shoppingCartLiveData.value = shoppingCartModel
                            // cartId is published separately so screens that only need the id need
                            // not observe the whole cart model.
                            cartIdLiveData.value = (shoppingCartModel.cartId)
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            // Reached for transport failures such as no connection or a timeout, where there is no
            // HTTP response at all.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dialog.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }

    /**
     * Removes one cart row. Both the product id and the cart row id are sent, so the caller must
     * pass the pair for the same row.
     */
    fun callDeleteFromCartApi(context: Context, itemId: String, cartRowId: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["productId"] = itemId
        map["cartRowId"] = cartRowId

        ApiClient().getINSTANCE().callPostApi(App.deleteFromShoppingCartUrl, map).enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    // Only "message" bodies are handled here; any other non-null body publishes
                    // nothing, and the dialog has already been dismissed.
                    if (result != null) {
                        if (result.contains("\"message\":")) {
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            errorLiveData.value = responseObject.message
                            // The same message goes to errorLiveData and, inside the full object,
                            // to responseResultLiveData, so an observer of each field sees this
                            // response.
                            responseResultLiveData.value = responseObject
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }

    /**
     * Applies a coupon code to the session's cart; a rejected code is expected to come back as a
     * "message" body and lands in errorLiveData.
     */
    fun callApplyCouponApi(context: Context, couponCode: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["couponCode"] = couponCode

        ApiClient().getINSTANCE().callPostApi(App.applyCouponCodeUrl, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    if(result != null){
                        if(result.contains("\"message\":")){
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            errorLiveData.value = responseObject.message
                        }else{
                            // Any non-"message" body must match CouponModel; a mismatched shape
                            // raises JsonSyntaxException, which the catch below turns into an
                            // error message.
                            val couponModel = Gson().fromJson(result, CouponModel::class.java)
                            couponLiveData.value = couponModel
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }

    /**
     * Fetches the payment methods available for the given cart total, sent under the snake_case
     * key cart_total as a string exactly as passed.
     */
    fun callPaymentMethodsApi(context: Context, totalCartCost: String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["cart_total"] = totalCartCost

        ApiClient().getINSTANCE().callPostApi(App.paymentMothodsUrl, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    if (result != null) {
                        if (result.contains("\"message\":")) {
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            errorLiveData.value = responseObject.message
                        } else {
                            // The TypeToken keeps the element type that erasure removes; with a
                            // plain ArrayList class Gson would fill the list with maps instead of
                            // PaymentMethodsModel objects. If the body is a JSON object rather
                            // than an array, Gson throws JsonSyntaxException and the catch reports
                            // it.
                            val paymentListType = object : TypeToken<ArrayList<PaymentMethodsModel>>() {}.type
                            val paymentMethodsList:ArrayList<PaymentMethodsModel> = Gson().fromJson(result, paymentListType)
                            paymentMethodsLiveData.value = paymentMethodsList
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }

    /**
     * Sends only the common session fields; the bank list does not depend on the cart or the
     * chosen payment method.
     */
    fun callBankListApi(context: Context) {
        val alert = frequentFunctions().showProgressDialog(context)

        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()

        ApiClient().getINSTANCE().callPostApi(App.bankListUrl, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    if (result != null) {
                        if (result.contains("\"message\":")) {
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            errorLiveData.value = responseObject.message
                        } else {
                            // Same list handling as the payment methods call: the body must be a
                            // top-level JSON array.
                            val bankListType = object : TypeToken<ArrayList<BanksModel>>() {}.type
                            val bankList: ArrayList<BanksModel> = Gson().fromJson(result, bankListType)
                            bankListLiveData.value = bankList
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }

    /**
     * Prices the cart for a chosen payment method and bank, and publishes the result to
     * cartTotalLiveData.
     */
    fun callCartTotalCostApi(context: Context,paymentMethodId:String,bankId:String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["paymentMethodId"] = paymentMethodId
        // bankId is sent exactly as given here, whatever the payment method; callCreateOrderApi
        // blanks it for most methods.
        map["bankId"] = bankId

        ApiClient().getINSTANCE().callPostApi(App.totalCartCostUrl, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    if (result != null) {
                        if (result.contains("\"message\":")) {
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            errorLiveData.value = responseObject.message
                        } else {
                            val cartTotalModel = Gson().fromJson(result, CartTotalModel::class.java)
                            cartTotalLiveData.value = cartTotalModel
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }

    /**
     * Places the order for the current cart. Besides the payment choice it takes the repeat flag,
     * the repeat period id and the first due time as strings; the last two are only sent for
     * repeating orders.
     */
    fun callCreateOrderApi(context: Context,paymentMethodId:String,bankId:String,orderTypeCheck:String,subscriptionPeriodId:String,firstOrderDueDateUnixTime:String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        // This endpoint takes the platform and version as two fields, "Android" and appVersion
        // "2.2", rather than the combined agent string used by the other calls.
        map["agent"] = "Android"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["appVersion"] = "2.2"
        map["image"] = ""
        map["paymentMethodId"] = paymentMethodId
        // bankId is kept only when paymentMethodId is exactly "3"; e.g. method "1" with bank "7"
        // sends bankId "", while method "3" with bank "7" sends "7".
        map["bankId"] = if(paymentMethodId != "3") "" else bankId
        map["toBeRepeated"] = orderTypeCheck
        // toBeRepeated is always sent; repeate_times and ordersStartTime are added only when it is
        // "1", so for any other value those keys are absent from the request.
        if(orderTypeCheck == "1"){
            map["repeate_times"] = subscriptionPeriodId
            map["ordersStartTime"] = firstOrderDueDateUnixTime
        }

        ApiClient().getINSTANCE().callPostApi(App.createOrderUrl, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    if (result != null) {
                        // All three fields are set from the same "message" response, so an
                        // observer of errorLiveData receives the message here as well.
                        if (result.contains("\"message\":")) {
                            val responseObject = Gson().fromJson(result, ResponseResult::class.java)
                            errorLiveData.value = responseObject.message
                            // The payment URL and cart id are published even when the response may
                            // not carry them; observers get whatever Gson left in those fields.
                            paymentUrlLiveData.value = responseObject.paymentURL
                            cartIdLiveData.value = responseObject.cartId
                        }
                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }


    /**
     * Asks the server whether the cart with the given id still exists, sending userId alongside
     * the session fields.
     */
    fun callCheckCartExistApi(context: Context,cartId:String) {
        val alert = frequentFunctions().showProgressDialog(context)
        val map = HashMap<String, String>()
        map["userId"] = App.userId.toString()
        map["langId"] = App.appLang.toString()
        map["countryId"] = App.countryId.toString()
        map["deviceId"] = App.deviceId.toString()
        map["agent"] = "Android - ${App.deviceModel} - 2.2"
        map["phone"] = App.userMobil.toString()
        map["confirmationCode"] = App.confirmationCode.toString()
        map["cartId"] = cartId

        ApiClient().getINSTANCE().callPostApi(App.checkCartExistUrl, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                try {
                    val result = response.body()?.string()
                    if (result != null) {
                            // There is no "message" check here: every non-null body is parsed as
                            // ResponseResult, and the answer is read from its status field.
                            val responseObject =
                                Gson().fromJson(result, ResponseResult::class.java)
                            // Only statusLiveData is set; the message text of this response is not
                            // published to errorLiveData.
                            statusLiveData.value = responseObject.status

                    } else errorLiveData.value = (HttpException(response).localizedMessage)
                } catch (e: JsonSyntaxException) {
                    errorLiveData.value = (e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = (t.localizedMessage)
            }

        })
    }
}
