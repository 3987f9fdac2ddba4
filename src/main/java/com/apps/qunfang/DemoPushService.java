/*
 * Does no work of its own: binding returns null, and a start returns START_NOT_STICKY, so the
 * system will not recreate it after killing it.
 */
package com.apps.qunfang;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * @描述: 交给推送SDK的服务
 */
public class DemoPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
