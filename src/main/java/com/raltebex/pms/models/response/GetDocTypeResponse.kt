/*
 * Holds an optional status, message and list of document types. Its nested DocType is a separate
 * class from the one in DocTypeResponse and spells its name field docName. Both levels write their
 * own hash and text forms.
 */
package com.raltebex.pms.models.response

data class GetDocTypeResponse(
    val status: String?,
    val message: String?,
    val docType: ArrayList<DocType>?
) {
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        // The list's hash depends on each element's DocType hash and on their order, so a
        // reordered list usually gives a different result.
        result = result * 31 + (docType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("GetDocTypeResponse(")
            append("status=")
            append(status)
            append(", ")
            append("message=")
            append(message)
            append(", ")
            append("docType=")
            append(docType)
            append(")")
        }
    }

    data class DocType(
        val docId: String?,
        val docName: String?
    ) {
        /**
         * In this two-field fold, a null docId leaves just docName's hash.
         */
        override fun hashCode(): Int {
            var result = docId?.hashCode() ?: 0
            result = result * 31 + (docName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return buildString {
                append("DocType(")
                append("docId=")
                append(docId)
                append(", ")
                append("docName=")
                append(docName)
                append(")")
            }
        }
    }
}
