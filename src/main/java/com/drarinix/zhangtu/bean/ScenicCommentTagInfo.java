/*
 * Comment tag response; hasData is true whenever the list exists, even if it holds no tags.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class ScenicCommentTagInfo {
    public Result result;
    public ScenicCommentTag data;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public class ScenicCommentTag {

        public ArrayList<RecordTag> list;

        public boolean hasData() {
            return list != null;
        }

    }
}
