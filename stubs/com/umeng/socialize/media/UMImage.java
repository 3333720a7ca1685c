// Stand-in for the Umeng social SDK: the picture sent with a share (a drawable resource, a URL or a file).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final int resourceId;
    private final String url;
    private final File file;

    public UMImage(Context context, int resourceId) {
        this(resourceId, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, File file) {
        this(0, null, file);
    }

    private UMImage(int resourceId, String url, File file) {
        this.resourceId = resourceId;
        this.url = url;
        this.file = file;
    }
}
