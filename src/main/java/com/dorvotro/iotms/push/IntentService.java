/*
 * Receives the push SDK's callbacks. Each non-empty pass-through payload is decoded as a string
 * with the platform default charset and passed to SchemeUtil, which may post a notification event.
 * The client id is saved to shared preferences. The remaining callbacks do nothing.
 */
package com.dorvotro.iotms.push;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dorvotro.iotms.utils.SharedPreferencesUtils;

public class IntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // 透传消息的处理
        byte[] payload = gtTransmitMessage.getPayload();
        // Missing or empty payloads are ignored. The Uri parsed after processing only feeds the
        // log.
        if(payload != null && payload.length>0){
            String data = new String(payload);
            SchemeUtil.process(data);
            Log.e("GTIntentService", "onReceiveMessageData ->  payload " + data);
            final Uri uri = Uri.parse(data);
            Log.e("GTIntentService", "onReceiveMessageData ->  uri " + uri.toString());
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientId);
        SharedPreferencesUtils.get().saveClientId(clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
