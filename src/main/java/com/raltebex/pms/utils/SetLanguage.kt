/*
 * Applies one of two saved language choices, changing both the context's resources and the
 * process-wide default locale.
 */
package com.raltebex.pms.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class SetLanguage {
    /**
     * Switches the context's resources to AppConstant.hiLanguage or enLanguage; any other value
     * ("" when none is saved) leaves the current locale.
     */
    fun setLocale(context: Context, language: String) {
        val code = when (language) {
            AppConstant.hiLanguage -> "hi"
            AppConstant.enLanguage -> "en"
            else -> return
        }
        val locale = Locale(code)
        // setDefault affects every default-locale formatting in the process, including dates and
        // numbers, not only this context.
        Locale.setDefault(locale)
        // The configuration is copied before it is changed and then applied through
        // updateConfiguration.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
