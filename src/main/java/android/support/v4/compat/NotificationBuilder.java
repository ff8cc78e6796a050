/*
 * Collects notification settings through chained setters that return the same builder. build hands
 * the builder to NotificationHelper.IMPL to produce the Notification. The icon and the ongoing
 * flag go straight into the held Notification. Title, text and content intent stay in fields that
 * an implementation reads during build. Progress values, actions and priority are kept in fields,
 * and neither implementation in this document reads them.
 */
package android.support.v4.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public class NotificationBuilder {
	public int progressMax;
	public int progress;
	public Notification notification;
	public CharSequence contentTitle;
	public CharSequence contentText;
	public boolean progressIndeterminate;
	public ArrayList actions;
	int priority;
	public Context context;
	public PendingIntent contentIntent;

	/**
	 * Starts the Notification with the current time as its timestamp, the default audio stream and
	 * default priority, so a caller only needs to set what differs.
	 */
	public NotificationBuilder(Context context) {
		actions = new ArrayList();
		notification = new Notification();
		this.context = context;
		notification.when = System.currentTimeMillis();
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		priority = Notification.PRIORITY_DEFAULT;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The result depends on which NotificationImpl NotificationHelper.IMPL holds; this class does
	 * not choose it.
	 */
	public final Notification build() {
		return NotificationHelper.IMPL.build(this);
	}

	public final NotificationBuilder setSmallIcon(int iconResId) {
		notification.icon = iconResId;
		return this;
	}

	public final NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
		progressMax = max;
		this.progress = progress;
		progressIndeterminate = indeterminate;
		return this;
	}

	public final NotificationBuilder setContentIntent(PendingIntent intent) {
		contentIntent = intent;
		return this;
	}

	public final NotificationBuilder setContentTitle(CharSequence contentTitle) {
		this.contentTitle = contentTitle;
		return this;
	}

	/**
	 * Sets or clears only the FLAG_ONGOING_EVENT bit, so other flag bits already in the
	 * Notification are kept.
	 */
	public final NotificationBuilder setOngoing(boolean ongoing) {
		if(ongoing) {
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}else {
			notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
		}
		return this;
	}

	public final NotificationBuilder setContentText(CharSequence contentText) {
		this.contentText = contentText;
		return this;
	}
}
