/*
 * Converts between Base64 text and Bitmaps: it decodes received image text for display and encodes
 * a bitmap as full-quality JPEG text for sending.
 */
package com.raltebex.pms.ui.getImage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object ImageUtils {
    /**
     * Null for "", "null" or text that is not a Base64 image.
     */
    fun decodeBase64ToBitmap(base64: String): Bitmap? {
        if (base64.isEmpty() || base64 == "null") return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are valid Base64 but not an image. That
            // case and the caught exception both end in null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * The bitmap as a JPEG, in Base64 (what the service takes as userPhoto and Kyc*Img).
     */
    fun getStringImage(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // Quality 100 gives the largest output. NO_WRAP keeps the string on one line, with no
        // inserted newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
