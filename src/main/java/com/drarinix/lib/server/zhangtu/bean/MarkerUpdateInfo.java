/*
 * Version number and zip URL, with JSON keys matching the field names as written.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class MarkerUpdateInfo implements DataEntity {

    public long version;

    public String zip_url;
}
