package android.support.v4.a;

import android.app.Notification;

final class h implements d
{
    @Override
    public final Notification a(c notificationArgs)
    {
        // Only c's fields a, j, b, c, d, f, g, h are carried over; the rest are fixed null, zero
        // or false.
        i notificationbuildercompat = new i(notificationArgs.a, notificationArgs.j, notificationArgs.b, notificationArgs.c, null, null, 0, notificationArgs.d, null, null, notificationArgs.f, notificationArgs.g, notificationArgs.h, false, 0, null);
        // Each action adds an empty entry, so only the count survives.
        for(Object action : notificationArgs.i)
        {
            notificationbuildercompat.a(0, null, null);
        }

        return notificationbuildercompat.a();
    }

    h()
    {
    }
}
