/*
 * Fills in the builder's own Notification in place with setLatestEventInfo, from the builder's
 * title, text and content intent, then returns that same object.
 */
package android.support.v4.compat;

import android.app.Notification;
import android.content.Context;

final class LegacyNotificationImpl implements NotificationImpl {
    @Override
	public final Notification build(NotificationBuilder builder) {
	    Notification notification = builder.notification;
	    Context context = builder.context;
	    notification.setLatestEventInfo(context, builder.contentTitle, builder.contentText, builder.contentIntent);
	    return notification;
    }
}
