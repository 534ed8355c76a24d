/*
 * Wraps an image result whose base64String field holds an Android Bitmap, not a String.
 */
package com.raltebex.pms.models.response

import android.graphics.Bitmap

data class ImageResponse(
    val base64String: Bitmap
)
