/*
 * Holds a non-null status and message, plus optional terms text and an optional list of document
 * types, each an id and a name. Both classes write their own text and hash forms.
 */
package com.raltebex.pms.models.response

data class DocTypeResponse(
    val status: String,
    val message: String,
    val termsConditions:String?,
    val docType: ArrayList<DocType>?
) {
    /**
     * A null termsConditions or docType is written as the text null rather than left out.
     */
    override fun toString(): String {
        return buildString {
            append("DocTypeResponse(")
            append("status=")
            append(status)
            append(", ")
            append("message=")
            append(message)
            append(", ")
            append("termsConditions=")
            append(termsConditions)
            append(", ")
            append("docType=")
            append(docType)
            append(")")
        }
    }

    /**
     * status and message hash directly, and each nullable field adds 0 when absent. A response
     * with neither optional field therefore takes its hash from status and message alone.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + (termsConditions?.hashCode() ?: 0)
        result = result * 31 + (docType?.hashCode() ?: 0)
        return result
    }

    data class DocType(
        val docId: String?,
        val DocName: String?
    ) {
        override fun toString(): String {
            return buildString {
                append("DocType(")
                append("docId=")
                append(docId)
                append(", ")
                append("DocName=")
                append(DocName)
                append(")")
            }
        }

        override fun hashCode(): Int {
            var result = docId?.hashCode() ?: 0
            result = result * 31 + (DocName?.hashCode() ?: 0)
            return result
        }
    }
}
