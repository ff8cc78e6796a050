/*
 * Copies a Notification and a few NotificationBuilder fields into a new Notification.Builder, adds
 * progress and no actions. The source Notification supplies time, icon, content view, ticker text,
 * sound, vibration, lights, defaults, delete intent and flags. The NotificationBuilder supplies
 * title, text, content intent and the three progress values. The three flag booleans are worked
 * out first, then one builder chain uses them all.
 */
package android.support.v4.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds a platform Notification from the fields of a NotificationBuilder and the Notification it carries.
 */
final class ProgressNotificationImpl implements NotificationImpl
{
    @Override
    public final Notification build(NotificationBuilder notificationArgs)
    {
        Context context;
        Notification notification1;
        context = notificationArgs.context;
        notification1 = notificationArgs.notification;
        // These come from the NotificationBuilder itself, while the delete intent below comes from
        // the Notification it carries.
        CharSequence charsequence = notificationArgs.contentTitle;
        CharSequence charsequence1 = notificationArgs.contentText;
        PendingIntent pendingintent = notificationArgs.contentIntent;
        PendingIntent pendingintent1 = notification1.deleteIntent;
        boolean highPriority;
        boolean only_alert_once;
        boolean auto_cancel;
        // Assigned once, by the chain below, since each setter returns the same builder.
        android.app.Notification.Builder builder;
        // Bit 0x80 (FLAG_HIGH_PRIORITY) only feeds setFullScreenIntent's second argument; the
        // ongoing state is read from bit 2 instead.
        if((Notification.FLAG_HIGH_PRIORITY & notification1.flags) != 0)
            highPriority = true;
        else
            highPriority = false;

        // Masking with FLAG_ONLY_ALERT_ONCE: any flags value with that bit set gives true,
        // whatever other bits it holds.
        if((Notification.FLAG_ONLY_ALERT_ONCE & notification1.flags) != 0)
            only_alert_once = true;
        else
            only_alert_once = false;

        // For example, flags holding only FLAG_AUTO_CANCEL give auto_cancel true and the two
        // booleans above false.
        if((Notification.FLAG_AUTO_CANCEL & notification1.flags) != 0)
            auto_cancel = true;
        else
            auto_cancel = false;

        // Content info, large icon and number are always cleared, and no full-screen intent is
        // set, whatever the source notification holds.
        builder = (new android.app.Notification.Builder(context)).setWhen(notification1.when).setSmallIcon(notification1.icon, notification1.iconLevel).setContent(notification1.contentView).setTicker(notification1.tickerText, null).setSound(notification1.sound, notification1.audioStreamType).setVibrate(notification1.vibrate).setLights(notification1.ledARGB, notification1.ledOnMS, notification1.ledOffMS).setOngoing((2 & notification1.flags) != 0).setOnlyAlertOnce(only_alert_once).setAutoCancel(auto_cancel).setDefaults(notification1.defaults).setContentTitle(charsequence).setContentText(charsequence1).setContentInfo(null).setContentIntent(pendingintent).setDeleteIntent(pendingintent1).setFullScreenIntent(null, highPriority).setLargeIcon((Bitmap)null).setNumber(0).setProgress(notificationArgs.progressMax, notificationArgs.progress, notificationArgs.progressIndeterminate);
        // getNotification() is the builder's pre-API-16 method; build() does not exist there.
        return builder.getNotification();
    }

    /**
     * Package-private, so only code in this package can create one.
     */
    ProgressNotificationImpl()
    {
    }
}
