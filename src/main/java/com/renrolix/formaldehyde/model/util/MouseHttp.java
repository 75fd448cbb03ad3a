package com.renrolix.formaldehyde.model.util;

import com.renrolix.formaldehyde.model.ConsumSoService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * The one OkHttp client of the app (Fresco loads images through it too) and the Retrofit service
 * over it. Every form request that carries a "method" and no "sign" gets the common parameters of
 * generateSignParams and the signature of signRequest, computed over all of its fields.
 */
public class MouseHttp extends HttpHelp<Object> {
    /**
     * 芝麻认证业务号：开始认证时保存，从认证页回来时用它查询结果
     */
    public static String ZMBIZNO;
    public static final String URL_GOOD_DETAIL_NO_TOKEN = "https://app.shop.example/html/GoodsRush/goods_detail.html?id=";
    /**
     * The system property "formaldehyde.api" names the backend; this loopback address is the default.
     */
    private static final String DEFAULT_API_URL = "http://127.0.0.1:8089/";

    private static MouseHttp mInstance;
    private final OkHttpClient mOkHttpClient;
    private ConsumSoService mService;
    private String mServiceUrl;

    private MouseHttp() {
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(sign(chain.request()));
            }
        }).build();
    }

    public static synchronized MouseHttp getInstance() {
        if (mInstance == null) {
            mInstance = new MouseHttp();
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static String getBaseUrl() {
        return System.getProperty("formaldehyde.api", DEFAULT_API_URL);
    }

    /**
     * Built again when the base URL setting has changed since the last call.
     */
    public synchronized ConsumSoService getService() {
        String url = getBaseUrl();
        if (mService == null || !url.equals(mServiceUrl)) {
            mService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(ConsumSoService.class);
            mServiceUrl = url;
        }
        return mService;
    }

    /**
     * Adds the common parameters the form lacks (session comes from token) and the sign.
     */
    private Request sign(Request request) {
        if (!(request.body() instanceof FormBody)) {
            return request;
        }
        FormBody form = (FormBody) request.body();
        Map<String, String> query = new HashMap<>();
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            query.put(form.name(i), form.value(i));
            body.add(form.name(i), form.value(i));
        }
        if (!query.containsKey("method") || query.containsKey("sign")) {
            return request;
        }
        for (Map.Entry<String, String> param : generateSignParams(APP_KEY, query.get("method"), token).entrySet()) {
            if (!query.containsKey(param.getKey())) {
                query.put(param.getKey(), param.getValue());
                body.add(param.getKey(), param.getValue());
            }
        }
        body.add("sign", signRequest(query, APP_SERCET));
        return request.newBuilder().post(body.build()).build();
    }
}
