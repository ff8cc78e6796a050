/*
 * Strategy for turning a filled NotificationBuilder into a platform Notification.
 */
package android.support.v4.compat;

import android.app.Notification;

public interface NotificationImpl {
	Notification build(NotificationBuilder builder);
}
