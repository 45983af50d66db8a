/*
 * Routes push payload URIs. Only the iotms scheme with host notification is acted on, and its
 * source_id query value is posted as a sticky MessageEvent, so a subscriber that registers later
 * still receives it.
 */
package com.dorvotro.iotms.push;

import android.net.Uri;
import android.text.TextUtils;

import com.dorvotro.iotms.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SchemeUtil {
    private static final String SCHEME = "iotms";
    private static final String NOTIFICATION = "notification";
    private static final String ID = "source_id";

    public static void process(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        final Uri uri = Uri.parse(data);
        String scheme = uri.getScheme();
        if (!TextUtils.equals(scheme, SCHEME)) {
            return;
        }
        String host = uri.getHost();
        switch (host) {
            case NOTIFICATION:
                onNotification(uri.getQueryParameter(ID));
                break;
            default:
                break;
        }
    }

    private static void onNotification(String id) {
        // An absent or empty source_id posts nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        EventBus.getDefault().postSticky(new MessageEvent(id));
    }
}
