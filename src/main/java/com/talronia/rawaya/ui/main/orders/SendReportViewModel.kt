/*
 * Sends the two POST requests of the report screen and turns their raw replies into LiveData the
 * fragment observes. Categories go to ticketsListLiveData and the add-ticket result goes to
 * responseResultLiveData. Any server message, HTTP error, parse error or network failure goes to
 * errorLiveData as text. Both requests carry the same device and user fields read from App, and
 * the add-ticket request adds its own four. The callbacks set LiveData.value directly, which works
 * because Retrofit on Android runs enqueue callbacks on the main thread by default.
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
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.TicketModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs the ticket category and add-ticket requests. Each call shows its own progress dialog,
 * which every callback path dismisses.
 */
class SendReportViewModel : ViewModel(){
    /**
     * Shared by both requests. Each new value replaces the last, so an observer sees only the
     * latest text.
     */
    var errorLiveData = MutableLiveData<String>()
    /**
     * Set only by a category reply that has no "message" key.
     */
    var ticketsListLiveData = MutableLiveData<ArrayList<TicketModel>>()
    /**
     * Set only by an add-ticket reply that has a "message" key, whatever its response value.
     */
    var responseResultLiveData = MutableLiveData<ResponseResult>()


    fun callTicketsCategoryApi(context:Context){
        // The dialog appears before the request starts and is closed in onResponse or onFailure.
        val alert = frequentFunctions().showProgressDialog(context)

        val hashMap = HashMap<String, String>()
        hashMap["langId"] = (App.appLang).toString()
        hashMap["countryId"] = (App.countryId).toString()
        hashMap["deviceId"] = (App.deviceId).toString()
        // Joins the device model with a fixed app version; for example, model "M1" gives "Android
        // - M1 - 2.2".
        hashMap["agent"] = "Android - " + App.deviceModel + " - 2.2"
        // If any of these App values is null, toString sends the text "null" instead of leaving
        // the field out.
        hashMap["pnToken"] = (App.PNToken).toString()
        hashMap["phone"] = App.userMobil.toString()
        hashMap["confirmationCode"] = (App.confirmationCode).toString()

        ApiClient().getINSTANCE().callPostApi(App.ticketsCategoryUrl,
            params = hashMap).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                // The body can be read only once, so it is kept as a string and both the key check
                // and Gson work on that copy.
                val responseModel:String? = response.body()?.string()
                // A null body, as Retrofit gives for non-2xx replies, is posted as an error like a
                // failure.
                if(responseModel != null){
                    try{
                        // The server replies either with an object holding "message" or with a
                        // bare array of categories. The "message" key as the server writes it
                        // picks the parser, so a category text holding the word stays a category.
                        if( responseModel.contains("\"message\":")) {
                            val message = Gson().fromJson(responseModel, ResponseResult::class.java).message
                            errorLiveData.value = message
                        }else{
                            val listType = object : TypeToken<ArrayList<TicketModel>>() {}.type

                            val ticketTypeList = Gson().fromJson<ArrayList<TicketModel>>(
                                responseModel,
                                listType
                            )
                            // Posting the list makes the fragment rebuild the spinner adapter,
                            // with the prompt placed before these entries.
                            ticketsListLiveData.value = ticketTypeList
                        }
                    }catch ( e: JsonSyntaxException){
                        alert.dismiss()
                        // A reply that is neither a message object nor an array of categories ends
                        // up here, and the parser's text is shown to the user.
                        errorLiveData.value = e.localizedMessage
                    }
                } else errorLiveData.value = HttpException(response).localizedMessage
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                // Covers network and I/O failures, where no HTTP reply was received.
                errorLiveData.value = t.localizedMessage
            }
        })



    }



    /**
     * Sends orderId, title, details and the picked category's id on top of the same device and user
     * fields as the category request.
     */
    fun callAddTicketsApi(context:Context,orderId:String,title:String,details:String,categoryId:String){
        val alert = frequentFunctions().showProgressDialog(context)

        val hashMap = HashMap<String, String>()
        hashMap["langId"] = (App.appLang).toString()
        hashMap["countryId"] = (App.countryId).toString()
        hashMap["deviceId"] = (App.deviceId).toString()
        hashMap["agent"] = "Android - " + App.deviceModel + " - 2.2"
        hashMap["pnToken"] = (App.PNToken).toString()
        hashMap["phone"] = App.userMobil.toString()
        hashMap["confirmationCode"] = (App.confirmationCode).toString()
        hashMap["orderId"] = orderId
        hashMap["title"] = title
        hashMap["details"] = details
        hashMap["categoryId"] = categoryId

        ApiClient().getINSTANCE().callPostApi(App.addTicketUrl,
            params = hashMap).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                alert.dismiss()
                // Read once into a string; a null result means Retrofit gave no body, which it
                // does for non-2xx replies.
                val responseModel:String? = response.body()?.string()

                try{
                    // Unlike the category reply, a non-null body without "message" changes no
                    // LiveData, so the screen stays open and shows no toast.
                    if(responseModel!= null && responseModel.contains("\"message\":")) {
                        val response = Gson().fromJson(responseModel, ResponseResult::class.java)
                        // The message is posted before the result, so even a successful reply
                        // shows its text as a toast before the fragment pops itself.
                        errorLiveData.value = response.message
                        responseResultLiveData.value = response
                    } else if (responseModel == null) errorLiveData.value = HttpException(response).localizedMessage
                }catch ( e: JsonSyntaxException){
                    alert.dismiss()
                    // Raised when the body holds the "message" key but cannot be parsed as
                    // ResponseResult.
                    errorLiveData.value = e.localizedMessage
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value = t.localizedMessage
            }
        })



    }
}
