/*
 * Prints an exception code and message to standard output, followed by the exception's stack
 * trace. addLog is the public entry point, and the private overload builds the text.
 */
package com.raltebex.pms.utils

object LogManager {
    fun addLog(exceptionCode: Int, exceptionMessage: String, exceptionObject: Exception) {
        printLog(exceptionCode, exceptionMessage, exceptionObject)
    }
    fun printLog(key: String, value: String) {
    }

    private fun printLog(
        exceptionCode: Int,
        exceptionMessage: String,
        exceptionObject: Exception
    ) {
        val strBuffer = StringBuilder()
        strBuffer.append("\nException Occurred : $exceptionCode")
            .append("\nMessage : $exceptionMessage\n")
        println(strBuffer)
        exceptionObject.printStackTrace()
    }
}
