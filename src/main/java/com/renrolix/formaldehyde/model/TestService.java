/*
 * Declares one Retrofit endpoint that posts four form fields and delivers the parsed
 * AuthorizationResponseBean through an RxJava Observable.
 */
package com.renrolix.formaldehyde.model;

import com.renrolix.formaldehyde.model.bean.AuthorizationResponseBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TestService {
    @FormUrlEncoded
    @POST("{}")
    Observable<AuthorizationResponseBean> turntoGetSubjectlist(@Field("method") String method, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize, @Field("session") String session);
}
