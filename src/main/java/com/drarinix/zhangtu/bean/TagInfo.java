/*
 * Tag list response; success needs a present result whose code is 1.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class TagInfo {
    public ArrayList<Tag> data;
    public Result result;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

}
