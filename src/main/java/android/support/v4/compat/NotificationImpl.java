package android.support.v4.compat;

import android.app.Notification;

interface NotificationImpl {
	Notification build(NotificationBuilder builder);
}
