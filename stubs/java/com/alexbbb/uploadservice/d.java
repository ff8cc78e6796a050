// Stand-in for android-upload-service: one name/value form field of an upload request.
package com.alexbbb.uploadservice;

public final class d {
    private final String name;
    private final String value;

    d(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() { return name; }

    public String b() { return value; }
}
