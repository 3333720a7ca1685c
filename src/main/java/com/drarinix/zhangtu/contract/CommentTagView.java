/*
 * BaseView plus receiving the scenic comment tag list and closing with a boolean flag.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.RecordTag;

import java.util.List;

public interface CommentTagView extends BaseView {
    void finshSelf(boolean b);
    void setScenicCommentTag(List<RecordTag> data);
}
