package com.drarinix.zhangtu.bean;

/**
 * A picture on the device, as read from the media store or taken by the camera. data and path
 * both hold the file path; uri is built from it.
 */
public class Photo {
    public String data;
    public String path;
    public PicUri uri;
    public String name;
    /** MIME type, e.g. image/jpeg. */
    public String miniType;
    public long modifyTime;
    public long takenTime;
    public double lat;
    public double lng;
    public boolean isSelected;

    public Photo(String path) {
        this.data = path;
        this.path = path;
        this.uri = new PicUri(path);
    }
}
