/*
 * Turns the save notification's CLOSE and DISMISSED actions into SaveService start commands that
 * carry the action as BROADCAST_NAME; a missing or other action starts nothing.
 */
package com.belnonex.k.zachariah.barometerandroid.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String notificationAction = intent.getAction();
        // The BROADCAST_NAME extra steers onStartCommand away from the data-command branch, which
        // needs FILENAME and SAVEFILE.
        Intent serviceData = new Intent(context, SaveService.class);
        if (notificationAction != null) {
            if (notificationAction.equals("CLOSE")) {
                serviceData.putExtra("BROADCAST_NAME", "CLOSE");
                context.startService(serviceData);
            } else if (notificationAction.equals("DISMISSED")) {
                serviceData.putExtra("BROADCAST_NAME", "DISMISSED");
                context.startService(serviceData);
            }
        }
    }
}
