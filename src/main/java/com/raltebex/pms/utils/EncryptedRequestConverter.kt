/*
 * A Retrofit converter that serialises any request object to JSON with a lenient Gson. It passes
 * the JSON through the injected helper's getEncryptedData and sends the result as an
 * application/json body.
 */
package com.raltebex.pms.utils

import com.google.gson.GsonBuilder

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter

class EncryptedRequestConverter(private val encryptionDecryptionHelper: EncryptionDecryptionHelper) :
    Converter<Any, RequestBody> {
    val gson = GsonBuilder().setLenient().create()
    override fun convert(value: Any): RequestBody {
        val requestParameterString = gson.toJson(value)
        val encryptedData =
            encryptionDecryptionHelper.getEncryptedData(requestParameterString.toString())
        return encryptedData.toRequestBody("application/json".toMediaType())
    }
}
