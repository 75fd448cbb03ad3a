/*
 * Maps an authorization reply: result status fields plus a nested block with OpenId, Expiration
 * and AccessToken; TestService emits this type.
 */
package com.renrolix.formaldehyde.model.bean;

public class AuthorizationResponseBean {

    /**
     * ResultMessage : Success
     * Result : 200
     * ResultType : 10000
     */

    public AuthorizationBean Authorization;
    public String ResultMessage;
    public String RequestSign;
    public String Result;
    public int ResultType;

    public static class AuthorizationBean {
        public String OpenId;
        public String Expiration;
        public String AccessToken;
    }
}
