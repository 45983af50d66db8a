/*
 * Supports Retrofit service calls by building JSON request bodies and running calls asynchronously
 * into a BizResult. performCall() enqueues the call and fills the result from either the response
 * or the failure. Either way it then passes the result to onGetResult(), which is empty here and
 * can be overridden by subclasses. PostParamsBuilder assembles simple flat JSON objects by hand.
 */
package com.template.apptemplate.service;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BizService {

    private static final String TAG = "BizService";

    public RequestBody getRequestBody(Object object) {
        // A String is taken as ready-made JSON and sent unchanged; any other object is serialized
        // with Gson.
        if (object instanceof String) {
            //使用okhttp的RequestBody把json字符串放到服务端；
            return RequestBody.create(MediaType.parse("application/json"), (String) object);
        } else {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);
            return RequestBody.create(MediaType.parse("application/json"), jsonString);
        }
    }

    protected void onGetResult(@NonNull BizResult bizResult, BizCallback callback) {
    }

    protected void performCall(Call call, final BizResult bizResult, final BizCallback bizCallback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit leaves the body null for non-2xx responses, so the HTTP code and
                // message are recorded as a failure.
                if (response.body() == null) {
                    bizResult.setSucceed(false);
                    bizResult.setResultCode(response.code());
                    bizResult.setResultMsg(response.message());

                    Log.e(TAG, "onResponse() body is null, id = " + bizResult.getId() +
                            ", code = " + response.code() + ", msg = " + response.message());
                } else {
                    bizResult.setSucceed(true);
                    bizResult.setData(response.body());

                    Log.d(TAG, "succeed this time!");
                }
                onGetResult(bizResult, bizCallback);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.e(TAG, "onFailure() id = " + bizResult.getId() + ", msg = " + t.getMessage());
                // The result code is not set on this path, so it keeps its earlier value, which is
                // 0 if it was never set.
                bizResult.setSucceed(false);
                bizResult.setResultMsg(t.getMessage());
                onGetResult(bizResult, bizCallback);
            }
        });
    }

    /**
     * Appends "key":value, pairs to one string; keys are inserted without escaping. Example:
     * addParams("a", "x\"y").addParams("n", 3).build() gives {"a":"x\"y","n":3}.
     */
    class PostParamsBuilder {
        String params = "";

        PostParamsBuilder addParams(String key, String value) {
            params += value == null ? String.format("\"%1$s\":null,", key)
                    : String.format("\"%1$s\":\"%2$s\",", key, escape(value));

            return this;
        }

        PostParamsBuilder addParams(String key, int value) {
            params += String.format(Locale.US, "\"%1$s\":%2$d,", key, value);

            return this;
        }

        // 转义JSON字符串中的反斜杠、双引号和控制字符
        private String escape(String value) {
            if (value == null) {
                return null;
            }
            String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
            for (char c = 0; c < 0x20; c++) {
                escaped = escaped.replace(String.valueOf(c), String.format(Locale.US, "\\u%04x", (int) c));
            }
            return escaped;
        }

        String build() {
            // Drops the trailing comma left by the last addParams(); with no params the result is
            // {}.
            if (params.endsWith(",")) {
                params = params.substring(0, params.length() - 1);
            }

            return "{" + params + "}";
        }
    }
}
