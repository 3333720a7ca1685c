package com.drarinix.zhangtu.camera.exif;

/**
 * An EXIF rational value, numerator/denominator, e.g. an altitude of 13 m is 13/1.
 */
public class ExifRational {
    private final long numerator;
    private final long denominator;

    public ExifRational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }

    /** The form EXIF attributes are written in: "13/1". */
    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
