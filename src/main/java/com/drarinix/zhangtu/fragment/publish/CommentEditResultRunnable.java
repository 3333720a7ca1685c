/*
 * Applies the comment-edit response on the UI thread. It closes the loading dialog and parses the
 * JSON as a plain BaseResponse. On success it sends the trip and record broadcasts, shows a
 * success toast and finishes the host. An empty or unsuccessful body gives a warning toast
 * instead.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.ToastUtil;

import java.lang.reflect.Type;

class CommentEditResultRunnable implements Runnable {
    final CommentCallback callback;
    final String json;

    CommentEditResultRunnable(CommentCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    public void run() {
        // Returns before the dialog is touched once the activity is gone or finishing, so no toast
        // appears in that case.
        if (this.callback.fragment.getActivity() == null || this.callback.fragment.getActivity().isFinishing()) {
            return;
        }

        this.callback.fragment.loadingDialog.dismiss();
        if (!TextUtils.isEmpty(this.json)) {
            CommentEditTypeToken token = new CommentEditTypeToken(this);
            Type type = token.getType();
            new JsonUtil();
            BaseResponse baseResponse = (BaseResponse)JsonUtil.fromJson(this.json, type);
            if (baseResponse != null && baseResponse.isSuccess()) {
                // The three broadcasts use the activity as their context, so they are sent before
                // finishHost closes it.
                AppContext.sendTripReference(this.callback.fragment.getActivity());
                AppContext.sendRecordEditSuccess(this.callback.fragment.getActivity());
                AppContext.sendRecordSuccessBroadcast(this.callback.fragment.getActivity());
                ToastUtil.showSuccess(R.string.publish_edit_successed);
                callback.fragment.finishHost();
                return;
            }
        }

        // This is reached for an empty body, an unparsable body and a response that is not
        // successful.
        ToastUtil.showWarning(R.string.publish_edit_failed);
    }
}
