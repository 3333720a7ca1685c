/*
 * Tag used by scenic areas and points, with an icon and integer default and deleted flags.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

/**
 * 标签(首页景区和poi通用)
 */

public class Tag implements Serializable {
    public String tag_id;
    public String tag_name;
    public String tag_icon;
    public int is_default;
    public int is_delete;
}
