/*
 * Builds a Retrofit implementation of ApiInterface with a Gson converter and passes form POST
 * calls straight through to it.
 */
package com.talronia.rawaya.data

import com.talronia.rawaya.pojo.ResponseResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    /**
     * Uses the system property when it is set, otherwise the fixed default. Retrofit requires the
     * base URL to end in a slash, and every ApiClient builds its own Retrofit.
     */
    var apiInterface: ApiInterface = Retrofit.Builder()
        .baseUrl(System.getProperty("rawaya.api.url") ?: "https://shop-backend.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)

    /**
     * Creates the shared instance on first use. Because this is an instance method, some ApiClient
     * already exists before it runs.
     */
    fun getINSTANCE(): ApiClient {
        if (INSTANCE == null) {
            INSTANCE = ApiClient()
        }
        return INSTANCE!!
    }

    fun callPostApi(url: String, params: Map<String, String>): Call<ResponseBody> {
        return apiInterface.callPostApi(url, params)
    }

    fun callPostApiResponseResult(url: String, params: Map<String, String>): Call<ResponseResult> {
        return apiInterface.callPostApiResponseResult(url, params)
    }
    companion object {

        var INSTANCE: ApiClient? = null
    }
}
