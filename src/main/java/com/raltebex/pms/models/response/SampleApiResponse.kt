/*
 * Status, message and a list of nested employee records.
 */
package com.raltebex.pms.models.response

import java.util.ArrayList

data class SampleApiResponse(
    val status: String,
    val data: ArrayList<Data>,
    val message: String
) {
    /**
     * Id, salary and age are integers; name and image are strings.
     */
    data class Data(
        val id: Int,
        val employee_name: String,
        val employee_salary: Int,
        val employee_age: Int,
        val profile_image: String
    )
}
