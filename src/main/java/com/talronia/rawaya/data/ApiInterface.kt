/*
 * Declares two form-encoded POST calls whose URL is supplied per call. They differ only in how the
 * response body is converted.
 */
package com.talronia.rawaya.data

import com.talronia.rawaya.pojo.ResponseResult

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiInterface {
    @FormUrlEncoded
    @POST
    fun callPostApi(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun callPostApiResponseResult(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseResult>
}
