/*
 * Carries a status reply made of a status string, a message string and a list of pass records,
 * each record holding only nullable string fields.
 */
package com.raltebex.pms.models.response

/**
 * passData is a mutable ArrayList, so any holder of this response can add or remove entries after
 * it is built.
 */
data class VerifyStatusResponse(
    val status: String,
    val message: String,
    val passData: ArrayList<UserPass>
) {
    data class UserPass(
        val userPassId: String?,
        val passId: String?,
        val passReqDate: String?,
        val docEditable: String?,
        val passstatus: String?,
        val paymentStatus: String?,
        val amount: String?,
        val reason: String?,
        val orderId: String?
    ) {

        /**
         * String concatenation turns a null field into the word null, so a record without an
         * amount prints amount=null.
         */
        override fun toString(): String {
            return "UserPass(userPassId=" + userPassId + ", " +
                    "passId=" + passId + ", " +
                    "passReqDate=" + passReqDate + ", " +
                    "docEditable=" + docEditable + ", " +
                    "passstatus=" + passstatus + ", " +
                    "paymentStatus=" + paymentStatus + ", " +
                    "amount=" + amount + ", " +
                    "reason=" + reason + ", " +
                    "orderId=" + orderId + ")"
        }
    }
}
