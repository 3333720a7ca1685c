package com.drarinix.zhangtu.camera.exif;

import android.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Collects EXIF tags (read from a picture or built here) and writes them into a JPEG file through
 * android.media.ExifInterface.
 */
public class ExifWriter {

    public static final int TAG_ORIENTATION = 1;
    public static final int TAG_DATE_TIME = 2;
    public static final int TAG_DATE_TIME_ORIGINAL = 3;
    public static final int TAG_DATE_TIME_DIGITIZED = 4;
    public static final int TAG_GPS_ALTITUDE = 5;
    public static final int TAG_GPS_ALTITUDE_REF = 6;
    public static final int TAG_GPS_LATITUDE = 7;
    public static final int TAG_GPS_LATITUDE_REF = 8;
    public static final int TAG_GPS_LONGITUDE = 9;
    public static final int TAG_GPS_LONGITUDE_REF = 10;

    private static final String[] NAMES = {
            null,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
    };

    /** The attributes copied from a picture besides the ones above. */
    private static final String[] COPIED = {
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
    };

    private final Map<String, ExifTag> tags = new LinkedHashMap<>();

    private static String nameOf(int tagId) {
        return tagId > 0 && tagId < NAMES.length ? NAMES[tagId] : null;
    }

    /** Reads the picture's tags, replacing those held. */
    public void readExif(String path) throws IOException {
        tags.clear();
        ExifInterface exif = new ExifInterface(path);
        for (int i = 1; i < NAMES.length; i++) {
            copy(exif, NAMES[i]);
        }
        for (String name : COPIED) {
            copy(exif, name);
        }
    }

    private void copy(ExifInterface exif, String name) {
        String value = exif.getAttribute(name);
        if (value != null) {
            tags.put(name, new ExifTag(name, value));
        }
    }

    /** The tags held, or null when there are none. */
    public List<ExifTag> getAllTags() {
        return tags.isEmpty() ? null : new ArrayList<>(tags.values());
    }

    public void setTags(List<ExifTag> list) {
        for (ExifTag tag : list) {
            setTag(tag);
        }
    }

    public void setTag(ExifTag tag) {
        tags.put(tag.getName(), tag);
    }

    /** A tag for the given id and value (a number, text or ExifRational); null for an unknown id. */
    public ExifTag buildTag(int tagId, Object value) {
        String name = nameOf(tagId);
        if (name == null || value == null) {
            return null;
        }
        return new ExifTag(name, String.valueOf(value));
    }

    public boolean setTagValue(int tagId, Object value) {
        ExifTag tag = buildTag(tagId, value);
        if (tag == null) {
            return false;
        }
        setTag(tag);
        return true;
    }

    /** The tag's value as a whole number; null when it is missing or not a number. */
    public Integer getTagIntValue(int tagId) {
        ExifTag tag = tags.get(nameOf(tagId));
        if (tag == null) {
            return null;
        }
        try {
            return Integer.valueOf(tag.getValue().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Degrees to turn a picture by for an EXIF orientation value (1 none, 6 90, 3 180, 8 270). */
    public static int getRotationForOrientationValue(short orientation) {
        switch (orientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    /** Latitude and longitude in degrees, stored as degrees, minutes and seconds with N/S, E/W. */
    public void addGpsTags(double latitude, double longitude) {
        setTagValue(TAG_GPS_LATITUDE, toDms(latitude));
        setTagValue(TAG_GPS_LATITUDE_REF, latitude >= 0 ? "N" : "S");
        setTagValue(TAG_GPS_LONGITUDE, toDms(longitude));
        setTagValue(TAG_GPS_LONGITUDE_REF, longitude >= 0 ? "E" : "W");
    }

    private static String toDms(double value) {
        value = Math.abs(value);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        long seconds = Math.round((value - minutes) * 60 * 1000);
        return new ExifRational(degrees, 1) + "," + new ExifRational(minutes, 1) + "," + new ExifRational(seconds, 1000);
    }

    /** A date tag for the given time, written as "yyyy:MM:dd HH:mm:ss" in the given zone. */
    public boolean addDateTimeStampTag(int tagId, long timestamp, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(timeZone);
        return setTagValue(tagId, format.format(new Date(timestamp)));
    }

    /** Writes the tags held into the JPEG file at path. */
    public void writeExif(String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        for (ExifTag tag : tags.values()) {
            exif.setAttribute(tag.getName(), tag.getValue());
        }
        exif.saveAttributes();
    }

    /**
     * A stream that writes a JPEG to path; when it is closed, the tags held are written into the
     * file.
     */
    public OutputStream getExifWriterStream(final String path) throws FileNotFoundException {
        return new FilterOutputStream(new FileOutputStream(path)) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                super.close();
                writeExif(path);
            }
        };
    }
}
