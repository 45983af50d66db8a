/*
 * Stand-in for the Getui push SDK's PushManager (the SDK is not served by any registry, and its
 * push servers can't be had): it makes a client id once, keeps it, and hands it to the
 * registered intent service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "push_sdk";
    private static final String KEY_CLIENT_ID = "client_id";

    private Context mContext;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        mContext = context.getApplicationContext();
    }

    /**
     * Once the SDK is initialized, the service receives the client id on the main thread.
     */
    public <T extends GTIntentService> void registerPushIntentService(Context context, final Class<T> userIntentService) {
        if (mContext == null) {
            return;
        }
        final Context appContext = mContext;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                userIntentService.newInstance().onReceiveClientId(appContext, clientId(appContext));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
