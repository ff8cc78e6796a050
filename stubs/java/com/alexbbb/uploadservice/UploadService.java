// Stand-in for android-upload-service: runs a multipart/form-data POST on a background thread,
// shows its progress as a notification and broadcasts the result to AbstractUploadServiceReceiver receivers.
package com.alexbbb.uploadservice;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.compat.NotificationBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UploadService {
    public static final String ACTION_STATUS = "com.alexbbb.uploadservice.UPLOAD_STATUS";
    static final String EXTRA_ID = "id", EXTRA_CODE = "code", EXTRA_MESSAGE = "message", EXTRA_ERROR = "error";

    private UploadService() {
    }

    /** Starts the upload off the main thread; throws IllegalArgumentException for a non-http(s) URL. */
    public static void startUpload(final UploadRequest request) {
        String url = String.valueOf(request.url).toLowerCase(Locale.ROOT);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw new IllegalArgumentException("Not an http(s) URL: " + request.url);
        }
        // In this stub the upload runs on a plain thread in this process, whereas the library runs
        // it in an Android IntentService started by an intent.
        new Thread(() -> run(request), "upload-" + request.id).start();
    }

    private static void run(UploadRequest r) {
        Context app = r.context.getApplicationContext();
        Context ctx = app != null ? app : r.context;
        Intent result = new Intent(ACTION_STATUS).setPackage(ctx.getPackageName()).putExtra(EXTRA_ID, r.id);
        try {
            int code = upload(ctx, r, result);
            finish(ctx, r, code < 400 ? r.doneMsg : r.errorMsg, code < 400 && r.autoClear);
            ctx.sendBroadcast(result.putExtra(EXTRA_CODE, code));
        } catch (Exception e) {
            finish(ctx, r, r.errorMsg, false);
            ctx.sendBroadcast(result.putExtra(EXTRA_ERROR, e));
        }
    }

    /** Sends the request; returns the HTTP status and puts the response body into result. */
    private static int upload(Context ctx, UploadRequest r, Intent result) throws Exception {
        String boundary = "----UploadBoundary" + System.nanoTime();
        List<Object> body = new ArrayList<Object>();  // byte[] chunks and Files, in send order
        for (NameValue p : r.params) {
            body.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
                    + "\"\r\n\r\n" + p.getValue() + "\r\n"));
        }
        for (UploadRequest.FilePart f : r.files) {
            File file = new File(f.path);
            if (!file.isFile()) throw new FileNotFoundException(f.path);
            body.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.field
                    + "\"; filename=\"" + f.name + "\"\r\nContent-Type: " + f.type + "\r\n\r\n"));
            body.add(file);
            body.add(bytes("\r\n"));
        }
        body.add(bytes("--" + boundary + "--\r\n"));
        long total = 0, sent = 0;
        for (Object o : body) total += o instanceof File ? ((File) o).length() : ((byte[]) o).length;

        HttpURLConnection conn = (HttpURLConnection) new URL(r.url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(total);
            progress(ctx, r, 0);
            int percent = 0;
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (Object o : body) {
                    if (o instanceof byte[]) {
                        out.write((byte[]) o);
                        sent += ((byte[]) o).length;
                        continue;
                    }
                    try (InputStream in = new FileInputStream((File) o)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            sent += n;
                            // In this stub progress only updates the notification, whereas the
                            // library also broadcasts each progress step to its receivers.
                            if (sent * 100 / total > percent) progress(ctx, r, percent = (int) (sent * 100 / total));
                        }
                    }
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = s.read(buf)) != -1; ) text.write(buf, 0, n);
                }
            }
            result.putExtra(EXTRA_MESSAGE, new String(text.toByteArray(), StandardCharsets.UTF_8));
            return code;
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void progress(Context ctx, UploadRequest r, int percent) {
        post(ctx, r, new NotificationBuilder(ctx).setSmallIcon(r.icon).setContentTitle(r.title)
                .setContentText(r.uploadingMsg).setProgress(100, percent, false).setOngoing(true));
    }

    /** Replaces the progress notification with the final message, or removes it when clear. */
    private static void finish(Context ctx, UploadRequest r, String message, boolean clear) {
        post(ctx, r, clear ? null : new NotificationBuilder(ctx).setSmallIcon(r.icon).setContentTitle(r.title)
                .setContentText(message).setProgress(0, 0, false).setOngoing(false));
    }

    /** Posts (or, for null, cancels) the upload's notification; a notification failure never fails the upload. */
    private static void post(Context ctx, UploadRequest r, NotificationBuilder builder) {
        try {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            if (builder == null) nm.cancel(r.id.hashCode());
            else nm.notify(r.id.hashCode(), builder.build());
        } catch (RuntimeException ignored) {
            // e.g. notifications blocked; the broadcast still reports the result
        }
    }
}
