package com.zaltavia.frame.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the task server. The Retrofit is kept while [baseUrl] stays the same.
 */
class RetrofitManagerZb {

    companion object {
        const val JsonMediaType = "application/json; charset=utf-8"

        /**
         * The task server's address; it must end with "/".
         */
        @JvmStatic
        var baseUrl: String = "http://127.0.0.1:8090/"

        private val instance = RetrofitManagerZb()

        @JvmStatic
        fun getInstance(): RetrofitManagerZb = instance
    }

    private var mRetrofit: Retrofit? = null
    private var mRetrofitUrl: String? = null

    /**
     * The request as the JSON body.
     */
    fun getParamsZb(req: Any): String = Gson().toJson(req)

    fun getmRetrofit(): Retrofit {
        val url = baseUrl
        val current = mRetrofit
        if (current != null && mRetrofitUrl == url) return current
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        mRetrofit = retrofit
        mRetrofitUrl = url
        return retrofit
    }
}
