/*
 * A Retrofit converter that reads the whole body as a string and passes it to getDecryptedData.
 * Gson then parses the result as Any, giving generic maps, lists, strings or Doubles.
 */
package com.raltebex.pms.utils

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import retrofit2.Converter

class EncryptedResponseConverter(private val encryptionDecryptionHelper: EncryptionDecryptionHelper) :
    Converter<ResponseBody, Any> {
    val gson = GsonBuilder().setLenient().create()
    override fun convert(value: ResponseBody): Any {
        val data = encryptionDecryptionHelper.getDecryptedData(value.string())
        val type = object : TypeToken<Any>() {}.type
        return gson.fromJson(data, type)
    }
}
