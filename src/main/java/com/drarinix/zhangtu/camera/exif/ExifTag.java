package com.drarinix.zhangtu.camera.exif;

/**
 * One EXIF attribute: its name as android.media.ExifInterface knows it, and its value in the
 * text form ExifInterface reads and writes.
 */
public class ExifTag {
    private final String name;
    private String value;

    public ExifTag(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
