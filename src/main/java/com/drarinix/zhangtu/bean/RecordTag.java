/*
 * Record tag with id and name; isSelect tracks selection and starts false.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

/**
 * 游记标签
 */

public class RecordTag implements Serializable {
    public String tag_id;
    public String tag_name;
    public boolean isSelect = false;
}
