// Stand-in for android-upload-service: a multipart upload request (form fields, files, notification texts).
package com.alexbbb.uploadservice;

import android.content.Context;

import java.util.ArrayList;

public final class UploadRequest {
    /** One file part: file path, form field name, file name sent to the server, content type. */
    static final class FilePart {
        final String path, field, name, type;

        FilePart(String path, String field, String name, String type) {
            this.path = path; this.field = field; this.name = name; this.type = type;
        }
    }

    final Context context;
    final String id;
    final String url;
    final ArrayList<NameValue> params = new ArrayList<NameValue>();
    final ArrayList<FilePart> files = new ArrayList<FilePart>();
    int icon;
    String title, uploadingMsg, doneMsg, errorMsg;
    boolean autoClear;

    public UploadRequest(Context context, String id, String url) {
        this.context = context;
        this.id = id;
        this.url = url;
    }

    /** Adds a form field. */
    public void addParameter(String name, String value) {
        params.add(new NameValue(name, value));
    }

    /** The form fields added so far, in order. */
    public ArrayList<NameValue> getParameters() {
        return params;
    }

    /** Adds the file at {@code path} as a file part. */
    public void addFileToUpload(String path, String fieldName, String fileName, String contentType) {
        files.add(new FilePart(path, fieldName, fileName, contentType));
    }

    /** Configures the progress notification; autoClear removes it after a successful upload. */
    public void setNotificationConfig(int icon, String title, String uploadingMsg, String doneMsg, String errorMsg, boolean autoClear) {
        this.icon = icon;
        this.title = title;
        this.uploadingMsg = uploadingMsg;
        this.doneMsg = doneMsg;
        this.errorMsg = errorMsg;
        this.autoClear = autoClear;
    }
}
