/*
 * Static helpers for date handling, a PAN format check and the device ID. The age picker flow
 * starts in age, which takes today at midnight, limits a DatePickerDialog to birth dates between
 * oldestAge and youngestAge years ago, and on selection hands the date to ageDatePicked.
 * ageDatePicked writes "N years" into the EditText and calls the callback with a yyyy-MM-dd
 * string. The string helpers mostly parse dd-MM-yyyy HH:mm:ss text and reformat it, falling back
 * to the input or a default when parsing fails. getLocaleForCalendarInstance switches the process
 * default locale and the context's resource configuration to English as a side effect.
 */
package com.raltebex.pms.utils

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.widget.DatePicker
import android.widget.EditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import kotlin.text.Regex

class Utils {

    companion object {

        fun deviceId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        fun isValidPAN(pan: String): Boolean {
            // The pattern is five uppercase letters, four digits and one uppercase letter;
            // Regex.matches needs the whole string to match, so "ABCDE1234F" passes while
            // lowercase letters or any extra character fail.
            val pattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}"
            val regex = Regex(pattern)
            return regex.matches(pan)
        }

        private fun ageDatePicked(
            myCalendar: Calendar, etAge: EditText,
            callback: (s: String, age: Int) -> Unit,
            view: DatePicker, year: Int,
            monthOfYear: Int, dayOfMonth: Int
        ) {
            // The picker's monthOfYear is zero-based, so it is shifted by one and padded to two
            // digits; month index 2 and day 5 give "-03-05" after the year.
            var date = "$year-"
            date += if (monthOfYear < 9) {
                "0" + (monthOfYear + 1) + "-"
            } else {
                (monthOfYear + 1).toString() + "-"
            }
            date += if (dayOfMonth < 10) {
                "0$dayOfMonth"
            } else {
                dayOfMonth.toString()
            }
            var age: Int
            // The birth date is set to midnight so that it lines up with myCalendar, which age
            // also set to midnight.
            val dob = Calendar.getInstance()
            dob.set(Calendar.YEAR, year)
            dob.set(Calendar.MONTH, monthOfYear)
            dob.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            dob.set(Calendar.HOUR_OF_DAY, 0)
            dob[Calendar.MINUTE] = 0
            dob[Calendar.SECOND] = 0
            dob[Calendar.MILLISECOND] = 0


            // Age is the difference in years, less one when today's day of year comes before the
            // birth day of year; a birth year 30 years back whose day of year is later than
            // today's gives 29.
            age = myCalendar.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
            if (myCalendar.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            // The EditText gets the age with a " years" suffix, while the callback gets the bare
            // integer and the yyyy-MM-dd string.
            etAge.setText("$age years")
            callback(date, age)
        }

        /**
         * Sets the JVM default locale to English and writes it into this context's resource
         * configuration, so later default-locale formatting and resource lookups for the context
         * use English; returns the same Locale.
         */
        fun getLocaleForCalendarInstance(context: Context): Locale {
            val locale = Locale("en")
            Locale.setDefault(locale)
            val config: Configuration = context.resources.configuration
            config.locale = locale
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            return locale
        }

        /**
         * Opens a date-of-birth picker that starts on today's date; with youngestAge 18 and
         * oldestAge 60, the dates that can be picked run from 60 years back to 18 years back.
         */
        fun age(
            context: Context,
            etAge: EditText,
            youngestAge: Int,
            oldestAge: Int,
            callback: (s: String, age: Int) -> Unit
        ) {
            val localeLoc: Locale = getLocaleForCalendarInstance(context)
            val myCalendar: Calendar by lazy {
                Calendar.getInstance(localeLoc)
            }
            // Setting today to midnight puts both picker bounds at the start of their days and
            // gives ageDatePicked a midnight reference to compare against.
            myCalendar.set(HOUR_OF_DAY, 0)
            myCalendar[MINUTE] = 0
            myCalendar[SECOND] = 0
            myCalendar[MILLISECOND] = 0

            // Clones let each bound be shifted without changing myCalendar, which the selection
            // handler still reads as today.
            val calendar = myCalendar.clone() as Calendar
            val year = calendar.get(YEAR)
            val month = calendar.get(MONTH)
            val day = calendar.get(DAY_OF_MONTH)
            val endCalendar = myCalendar.clone() as Calendar
            // The earliest selectable date is oldestAge years before today. The latest is
            // youngestAge years before today.
            endCalendar.add(YEAR, -oldestAge)
            val startCalendar = myCalendar.clone() as Calendar
            startCalendar.add(YEAR, -youngestAge)


            val datePickerDialog = DatePickerDialog(
                context,
                { view, year2, monthOfYear, dayOfMonth ->
                    ageDatePicked(
                        myCalendar, etAge, callback,
                        view, year2, monthOfYear, dayOfMonth
                    )
                },
                year, month, day
            )
            datePickerDialog.datePicker.run {
                minDate = endCalendar.timeInMillis
                maxDate = startCalendar.timeInMillis
            }
            datePickerDialog.show()
        }

        /**
         * Estimates whole years since a dd-MM-yyyy HH:mm:ss timestamp by dividing the elapsed
         * milliseconds by a 365-day year (31,536,000,000 ms) and truncating, so leap days are not
         * counted separately; if parsing fails the result is "0".
         */
        fun calculateAge(dateString: String): String {
            var age = 0L
            try {
                // Parsing the date of birth string into a Date object
                val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                val birthDate = dateFormat.parse(dateString)
                val currentDate = Calendar.getInstance().timeInMillis

                // Calculating the difference in milliseconds between current date and date of birth
                val diffInMillis = currentDate - birthDate.time


                // Calculating the age in years
                age = diffInMillis / (1000L * 60 * 60 * 24 * 365)

            } catch (e: Exception) {
            }

            return age.toString()
        }

        /**
         * Both strings are parsed with the same format; if either one fails to parse, the catch
         * leaves flag at its starting value of false.
         */
        fun compareDates(otherDateString: String, serverDateTime: String): Boolean {
            var flag = false
            try {
                val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)

                val dateDob = dateFormat.parse(otherDateString)
                val currentDate = dateFormat.parse(serverDateTime)

                // True unless the server time is strictly after the other date
                if (!currentDate.before(dateDob) && currentDate.after(dateDob))
                    flag = false
                else
                    flag = true

            } catch (e: Exception) {
            }
            return flag
        }

        /**
         * Reformats dd-MM-yyyy HH:mm:ss into day, short month, year and 12-hour time, so hour 14
         * becomes 02 with PM. On a parse failure it prints the stack trace and returns the input
         * unchanged.
         */
        fun dateToddMMMyyyyHHmma(inputDateString: String): String {
            val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
            return try {
                val date: Date = inputFormat.parse(inputDateString)
                outputFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                inputDateString
            }
        }

        /**
         * This converter passes ParseException on to the caller instead of catching it, and it
         * produces yyyy-MM-dd, the same form that ageDatePicked builds; the result is empty only
         * when parse returns null.
         */
        @Throws(ParseException::class)
        fun convertDobFormat(dateString: String): String {
            val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var returnDate: String = ""
            val date: Date? = inputFormat.parse(dateString)
            if (date != null) {
                returnDate = outputFormat.format(date)
            }
            return returnDate
        }

        /**
         * Does the same as dateToddMMMyyyyHHmma, but the input pattern has no seconds field.
         */
        fun convertDateString(inputDateString: String): String {
            val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
            try {
                val date: Date = inputFormat.parse(inputDateString)
                return outputFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                return inputDateString
            }
        }

        /**
         * Formats epoch milliseconds in the device's default time zone as day, short month and
         * 12-hour time, with no year.
         */
        fun formatMillisToDate(millis: Long): String {
            val date = Date(millis)
            val format = SimpleDateFormat("dd MMM hh:mm a", Locale.ENGLISH)
            return format.format(date)
        }
    }
}
