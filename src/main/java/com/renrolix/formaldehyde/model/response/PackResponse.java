/*
 * Shared reply parts that DeviceResponse and TrendResponse inherit: number, string and boolean
 * result blocks, an avatar result and an error block. Each is a public field that stays null until
 * something sets it.
 */
package com.renrolix.formaldehyde.model.response;

public class PackResponse {
    public NumberResponse number_result_response;
    public BoolResponse bool_result_response;
    /**
     * Reuses BoolResponse, so the avatar-change reply carries bool_result plus a url.
     */
    public BoolResponse modify_avatar_response;
    public ErrorResponse error_response;
    public StrResponse string_result_response;

    public static class ErrorResponse {
        public String code;
        public String sub_code;
        public String sub_msg;
        public String msg;
    }

    public static class NumberResponse{
        /**
         * number_result is kept as a String here, while UserResponse.NumberResultResponse declares
         * it as an int; parse it before doing arithmetic.
         */
        public String number_result;
        public String code;
        public String sub_code;
        public String sub_msg;
        public String msg;
    }

    public static class BoolResponse {
        /**
         * bool_result is a String here, not a boolean, so compare its text rather than testing it
         * directly.
         */
        public String bool_result;
        public String url;
    }

    public static class StrResponse {
        public String string_result;
    }
}
