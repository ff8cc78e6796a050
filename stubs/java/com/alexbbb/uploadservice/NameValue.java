// Stand-in for android-upload-service: one name/value form field of an upload request.
package com.alexbbb.uploadservice;

public final class NameValue {
    private final String name;
    private final String value;

    NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    public String getValue() { return value; }
}
