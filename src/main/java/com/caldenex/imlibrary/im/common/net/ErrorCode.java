/*
 * Maps an error code to a string resource. parseMessage scans the Error constants in declaration
 * order and returns the first whose code matches. Codes from EMError sit beside the app's own
 * EM_DELETE_CONVERSATION_ERROR.
 */
package com.caldenex.imlibrary.im.common.net;

import com.caldenex.medical.R;
import com.hyphenate.EMError;

/**
 * 环信错误码对应的提示文字
 */
public final class ErrorCode {
    public static final int EM_DELETE_CONVERSATION_ERROR = -21;

    public enum Error {
        NOT_LOGIN(EMError.USER_NOT_LOGIN, R.string.em_error_not_login),
        USER_AUTHENTICATION_FAILED(EMError.USER_AUTHENTICATION_FAILED, R.string.demo_error_user_authentication_failed),
        DELETE_CONVERSATION_ERROR(EM_DELETE_CONVERSATION_ERROR, R.string.ease_delete_conversation_error),
        UNKNOWN_ERROR(-9999, R.string.em_error_err_unknown);

        private final int code;
        private final int messageId;

        Error(int code, int messageId) {
            this.code = code;
            this.messageId = messageId;
        }

        public static Error parseMessage(int errorCode) {
            for (Error error : values()) {
                if (error.code == errorCode) {
                    return error;
                }
            }
            // Any code with no match, for example 12345, falls back to UNKNOWN_ERROR.
            // UNKNOWN_ERROR's own code, -9999, also maps to it.
            return UNKNOWN_ERROR;
        }

        public int getMessageId() {
            return messageId;
        }
    }
}
