/*
 * Serializable image reference by id and URL; isLocal starts as false.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    public boolean isLocal=false;
    public String pic_id;
    public String pic_url;

}
