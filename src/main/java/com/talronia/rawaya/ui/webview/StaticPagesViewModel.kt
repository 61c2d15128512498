package com.talronia.rawaya.ui.webview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.data.ApiClient
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.StaticPageModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class StaticPagesViewModel : ViewModel() {
    var errorLiveData:MutableLiveData<String?> = MutableLiveData()
    var staticPageLiveData:MutableLiveData<StaticPageModel> = MutableLiveData()

    fun callStaticPagesApi(context: Context,pageId:String) {
        // Each call keeps its own dialog, so either callback closes the one this call showed.
        val alert = frequentFunctions().showProgressDialog(context)
        val postParam= HashMap<String,String>()
        postParam["langId"]="${App.appLang}"
        postParam["countryId"]="${App.countryId}"
        postParam["deviceId"]="${App.deviceId}"
        postParam["pageId"]=pageId
        postParam["agent"]="Android - "+App.deviceModel+" - 2.2"
        val call=ApiClient().getINSTANCE().callPostApi(App.staticPagesUrl,postParam)
        call.enqueue(object :Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Closed before parsing so the dialog goes away even when the body is missing or
                // unreadable.
                alert.dismiss()
                // The body is null for non-success HTTP codes, posted as an error like a failure.
                // The body can be read only once, so it is copied to one local string.
                if (response.body() == null) errorLiveData.value = HttpException(response).localizedMessage
                val response=response.body()?.string()
                if (response!=null){
                    try {
                        // a "message" field in the reply marks an error result
                        if (response.contains("\"message\":")){
                            val error=Gson().fromJson(response,ResponseResult::class.java)
                            // Retrofit runs enqueue callbacks on the Android main thread, so
                            // setting value directly is allowed.
                            errorLiveData.value=error.message
                        }else{
                            val model=Gson().fromJson(response,StaticPageModel::class.java)
                            staticPageLiveData.value=model
                        }
                    }catch (e:JsonSyntaxException){
                        errorLiveData.value=e.localizedMessage
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                alert.dismiss()
                errorLiveData.value=t.localizedMessage
            }

        })
    }
}
