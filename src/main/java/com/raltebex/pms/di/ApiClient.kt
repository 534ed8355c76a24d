/*
 * Builds one shared Retrofit instance that every API call in the app goes through. Its properties
 * are initialised on first access to the object.
 */
package com.raltebex.pms.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {
    private val gson: Gson = GsonBuilder().setLenient().create()
    /**
     * Connect, write and read may each wait up to 200 seconds. The logging interceptor is set to
     * NONE, so it records nothing.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(200, TimeUnit.SECONDS)
        .writeTimeout(200, TimeUnit.SECONDS)
        .readTimeout(200, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        .build()
    /**
     * The scalars converter keeps request fields and response bodies as plain strings. The RxJava
     * 2 adapter lets interface methods return Single.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://buspass.example/PassService/")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client)
        .build()
}
