/*
 * Turns a NotificationBuilder into a platform Notification through a NotificationHelper, which
 * wraps a Notification.Builder. It adds one action per queued entry and then builds.
 */
package android.support.v4.compat;

import android.app.Notification;

final class ActionsNotificationImpl implements NotificationImpl
{
    @Override
    public final Notification build(NotificationBuilder notificationArgs)
    {
        // Only context, notification, title, text, content intent and progress are carried over; the rest are fixed null, zero
        // or false.
        NotificationHelper helper = new NotificationHelper(notificationArgs.context, notificationArgs.notification, notificationArgs.contentTitle, notificationArgs.contentText, null, null, 0, notificationArgs.contentIntent, null, null, notificationArgs.progressMax, notificationArgs.progress, notificationArgs.progressIndeterminate, false, 0, null);
        // Each action adds an empty entry, so only the count survives.
        for(Object action : notificationArgs.actions)
        {
            helper.addAction(0, null, null);
        }

        // Called after the loop, since actions added to the helper later would not be in the
        // returned Notification.
        return helper.build();
    }

    ActionsNotificationImpl()
    {
    }
}
