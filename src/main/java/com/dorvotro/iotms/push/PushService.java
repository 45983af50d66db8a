package com.dorvotro.iotms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's core service, declared in its own process; the SDK drives it and binds nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
