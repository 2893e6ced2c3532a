/*
 * Builds one Retrofit client against Constants.API_HOST with a Gson-based response converter. It
 * exposes the heartbeat call through a lazily created singleton. reportHeartBeat reads uid and
 * token from SpUtil at call time and posts them as form fields. The parsed ModelResponse envelope
 * arrives on the caller's Callback.
 */
package com.netease.yunxin.app.oneonone.ui.http;

import com.google.gson.Gson;
import com.lorreria.common.utils.SpUtil;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.model.ModelResponse;
import com.netease.yunxin.kit.common.network.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 一对一模块的 retrofit 接口，服务端地址同 App（Constants.API_HOST）
 */
public class HttpService {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HttpService instance;

    private final ServerApi serverApi;

    interface ServerApi {
        /**
         * The path is only a query string added to the base URL; the service parameter names the
         * server action.
         */
        @FormUrlEncoded
        @POST("?service=User.reportHeartBeat")
        Call<ModelResponse<Response>> reportHeartBeat(@Field("uid") String uid, @Field("token") String token);
    }

    private HttpService() {
        // The trailing slash is needed because Retrofit rejects a base URL that does not end in
        // '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_HOST + "/")
                .addConverterFactory(new GsonConverter(new Gson()))
                .build();
        serverApi = retrofit.create(ServerApi.class);
    }

    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    /**
     * 心跳：用保存的 uid 和 token 告诉服务端自己还在线
     */
    public void reportHeartBeat(Callback<ModelResponse<Response>> callback) {
        // The credentials are read on every call, so a new login takes effect without rebuilding
        // the client. enqueue runs the request asynchronously.
        serverApi.reportHeartBeat(SpUtil.getInstance().getStringValue("uid"),
                SpUtil.getInstance().getStringValue("token")).enqueue(callback);
    }

    /**
     * 按返回类型用 gson 解析响应体
     */
    private static final class GsonConverter extends Converter.Factory {
        private final Gson gson;

        GsonConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return (Converter<ResponseBody, Object>) body -> {
                try {
                    return gson.fromJson(body.charStream(), type);
                } finally {
                    // Closing in finally releases the body whether or not parsing throws.
                    body.close();
                }
            };
        }
    }
}
