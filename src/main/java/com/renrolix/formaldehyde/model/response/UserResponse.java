/*
 * User reply shape. Unlike DeviceResponse, it does not extend PackResponse, so it declares its own
 * result and error fields and reuses only PackResponse.ErrorResponse.
 */
package com.renrolix.formaldehyde.model.response;

import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.bean.UserDetailResponse;

/**
 * 用户相关数据
 */

public class UserResponse {
    public UserBean get_user_response;
    public UserDetailResponse my_center_response;//我的页面用户数据 （获取用户详情）
    public GetTokenResponseBean get_token_response; //获取token和宿主机id response对象
    public ResponseBean.StringResultResponseBean string_result_response;

    public NumberResultResponse number_result_response;//验证验证码是否正确
    public BoolResponse bool_result_response;

    public PackResponse.ErrorResponse error_response;

    public static class GetTokenResponseBean {
        public String token;
    }

    public static class NumberResultResponse {
        /**
         * An int here, whereas PackResponse.NumberResponse keeps number_result as a String.
         */
        public int number_result;
    }

    /**
     * Not the same class as PackResponse.BoolResponse: here bool_result is a real boolean, not
     * text.
     */
    public static class BoolResponse {
        public String url;
        public boolean bool_result;
    }
}
