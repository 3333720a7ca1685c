package com.drarinix.zhangtu.upload;

import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's drafts: posts whose upload failed and that are kept to be sent again.
 */
public class UploadManager {

    private static final UploadManager instance = new UploadManager();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return instance;
    }

    /** Never null; empty when there are no drafts. */
    public List<PublishBean> getDrafts() {
        List<PublishBean> drafts = SharedPreferencesUtil.getInstance().getUploadBeans();
        return drafts != null ? drafts : new ArrayList<PublishBean>();
    }
}
