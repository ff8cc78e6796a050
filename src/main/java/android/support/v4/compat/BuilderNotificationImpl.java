/*
 * Builds the notification through the platform Notification.Builder. It copies the builder's
 * title, text and content intent, plus the fields already set on its Notification: time, icon and
 * level, content view, ticker, sound and stream, vibration, lights, defaults and delete intent.
 * The ongoing, only-alert-once and auto-cancel flag bits become the matching builder calls.
 */
package android.support.v4.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

final class BuilderNotificationImpl implements NotificationImpl {
    @Override
	public final Notification build(final NotificationBuilder builder) {
		Context context = builder.context;
		Notification notification = builder.notification;
		CharSequence title = builder.contentTitle;
		CharSequence text = builder.contentText;
		PendingIntent intent = builder.contentIntent;
		int icon = notification.icon;
		int iconLevel = notification.iconLevel;
		// Content info, full-screen intent and large icon are always null and the number is always
		// 0. The high-priority flag bit only supplies the second argument of setFullScreenIntent.
		return new Notification.Builder(context).setWhen(notification.when).setSmallIcon(icon, iconLevel).setContent(notification.contentView).setTicker
		        (notification.tickerText, null)
		        .setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification
				                .ledOnMS, notification.ledOffMS)
				        .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
		        .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(title).setContentText
				        (text).setContentInfo(null).setContentIntent(intent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent
				        (null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
		        .setLargeIcon(((Bitmap) null)).setNumber(0).getNotification();
	}
}
