package com.talsavex.androidsdk

/**
 * The error of a failed SDK call: a code and the text that tells what went wrong.
 */
class WebexError @JvmOverloads constructor(val errorCode: ErrorCode = ErrorCode.UNEXPECTED_ERROR, val errorMessage: String? = null) {

    enum class ErrorCode {
        UNEXPECTED_ERROR, DECLINE_H264_LICENSE, VIEW_H264_LICENSE
    }

    /**
     * A null message prints as nothing after the code, for example "UNEXPECTED_ERROR: ".
     */
    override fun toString(): String = "$errorCode: ${errorMessage ?: ""}"

    companion object {
        /**
         * The message is the code's own name, for example "VIEW_H264_LICENSE: VIEW_H264_LICENSE".
         */
        @JvmStatic
        fun from(errorCode: ErrorCode): WebexError = WebexError(errorCode, errorCode.name)
    }
}
