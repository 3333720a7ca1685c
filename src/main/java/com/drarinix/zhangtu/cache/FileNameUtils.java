package com.drarinix.zhangtu.cache;

import java.util.regex.Pattern;

public class FileNameUtils {
    private static final Pattern namePattern = Pattern.compile("[a-z0-9_-]{1,64}");
    /**
     * Returns the decimal form of String.hashCode, which can be negative, such as "-12345".
     * Different URLs can share a hash.
     */
    public static String  hashOf(String url){
        return String.valueOf(url.hashCode());
    }


    /**
     * Takes everything after the last dot of the last path segment, so "p.jpg" gives "jpg". Returns
     * "cng" for null, empty, no dot in that segment, or a trailing dot.
     */
    public static String getExtension(String url) {
        if (url != null && url.length() > 0) {
            int i = url.lastIndexOf('.');
            if (i > url.lastIndexOf('/') && i < url.length() - 1) {
                String ext = url.substring(i + 1);
              return ext;
            }
        }
        return "cng";
    }

    public static String buildFileName(String uri) {
        String extendName = getExtension(uri);
        String baseName = hashOf(uri);
        return baseName + "." + extendName;
    }
}
