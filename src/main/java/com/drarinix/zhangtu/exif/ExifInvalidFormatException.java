/*
 * A checked exception that carries only a message.
 */
package com.drarinix.zhangtu.exif;

public class ExifInvalidFormatException extends Exception {
    public ExifInvalidFormatException (String msg) {
        super(msg);
    }
}
