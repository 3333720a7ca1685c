/*
 * Posted task that applies an upload request's status to the upload list. Nothing happens once the
 * activity is gone or when the request is null, and the compressed, uploading and nothing statuses
 * also change nothing. For any other status the bean is looked up by the request id. A completed
 * upload is removed from the list. An error clears the bean's uploading flag, filters the list
 * again and, outside edit mode, shows the failure text.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.upload.UploadRequest;

class UploadManagerStatusRunnable implements Runnable {

    final UploadManagerFragment fragment;

    final UploadRequest request;

    UploadManagerStatusRunnable(UploadManagerFragment fragment, UploadRequest req) {
        this.fragment = fragment;
        this.request = req;
    }

    @Override
    public void run() {
        if (!fragment.isActivityGone()) {
            PublishBean bean = null;
            if (request != null) {
                UploadRequest.Status status = request.getStatus();
                switch (status) {
                    case STATUS_COMPRESSED:
                    case STATUS_UPLOADING:
                    case STATUS_NOTHING:

                        break;
                    default: {
                        // A request whose bean is not in the adapter, for example one already
                        // removed, is ignored.
                        bean = fragment.adapter.findBeanById(request.getId());
                        if (bean != null) {
                            switch (status) {
                                case STATUS_COMPLETED: {
                                    // The index is read before removal; a bean missing from the
                                    // list gives -1, which skips the animated notify.
                                    int index = fragment.adapter.indexOf(bean);
                                    fragment.adapter.removeItem(bean);
                                    fragment.adapter.getItems().remove(bean);
                                    // Outside edit mode a single removal is animated; in edit mode
                                    // the whole list is redrawn.
                                    if (!fragment.editMode) {
                                        if (index > -1) {
                                            fragment.adapter.notifyItemRemoved(index);
                                        }
                                    } else {
                                        fragment.adapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                                case STATUS_ERROR:
                                    // Clearing the flag lets the bean be uploaded again, and the
                                    // list is filtered again so the edit list offers it too; the
                                    // failure message appears only outside edit mode.
                                    bean.isUploading = false;
                                    fragment.adapter.getFilter().filter(fragment.editMode ? "1" : "");
                                    if (!fragment.editMode) {
                                        fragment.showProgress(R.string.upload_failed);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
