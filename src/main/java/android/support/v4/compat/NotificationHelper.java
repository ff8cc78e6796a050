/*
 * Picks which NotificationImpl NotificationBuilder uses, once when the class loads, and offers a
 * thin wrapper over Notification.Builder for implementations that add actions. A caller passes a
 * source Notification, plus the fields it does not hold, to the constructor. It then calls
 * addAction any number of times, and calls build last.
 */
package android.support.v4.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Holds the NotificationImpl that NotificationBuilder builds with, chosen by SDK level, and
 * wraps a platform Notification.Builder for implementations that also carry actions.
 */
public final class NotificationHelper {
	/** Notification.Builder exists from API 11 on; older releases fill in the Notification directly. */
	static final NotificationImpl IMPL = Build.VERSION.SDK_INT >= 11
			? new BuilderNotificationImpl() : new LegacyNotificationImpl();

	/**
	 * Filled once by the constructor; after that, only addAction changes it.
	 */
	private final Notification.Builder builder;

	public NotificationHelper(Context context, Notification n, CharSequence contentTitle, CharSequence contentText,
			CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent,
			PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress,
			boolean progressIndeterminate, boolean useChronometer, int priority, CharSequence subText) {
		// Each flag is tested by masking n.flags. For example, flags holding FLAG_AUTO_CANCEL
		// alone give setAutoCancel(true), and false for ongoing, only-alert-once and the
		// full-screen high-priority argument. tickerView goes with the ticker text, and progress
		// is set last from the three progress arguments.
		builder = new Notification.Builder(context).setWhen(n.when).setSmallIcon(n.icon, n.iconLevel)
				.setContent(n.contentView).setTicker(n.tickerText, tickerView)
				.setSound(n.sound, n.audioStreamType).setVibrate(n.vibrate)
				.setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
				.setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
				.setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
				.setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				.setDefaults(n.defaults).setContentTitle(contentTitle).setContentText(contentText)
				.setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent)
				.setDeleteIntent(n.deleteIntent)
				.setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
				.setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer)
				.setPriority(priority).setProgress(progressMax, progress, progressIndeterminate);
	}

	/**
	 * Actions are appended in call order.
	 */
	public void addAction(int icon, CharSequence title, PendingIntent intent) {
		builder.addAction(icon, title, intent);
	}

	/**
	 * Call after the last addAction, since later actions are not in the Notification returned
	 * here.
	 */
	public Notification build() {
		return builder.build();
	}
}
