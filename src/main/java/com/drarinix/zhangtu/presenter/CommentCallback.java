package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ResultInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * Handles the comment request. The commented item's id (submitComment's first argument) is kept so it
 * can be broadcast after success.
 */
class CommentCallback implements RequestCallback {

	final String content;
	final CommentPresenter presenter;
	
	CommentCallback(CommentPresenter presenter, String content){
		this.presenter=presenter;
		this.content=content;
	}
	
	@Override
	public void onStart() {
		presenter.view.showLoaddingDialog();
	}

	@Override
	public void onFailure() {
		presenter.view.hideLoaddingDialog();
		presenter.view.showToastMessage(presenter.view.getUIContext().getString(R.string.str_net_failed), 3);
	}

	@Override
	public void onSuccess(String response) {
		
		presenter.view.hideLoaddingDialog();
		// A null or unsuccessful result shows the failure toast instead.
		ResultInfo result = JsonUtil.fromJson(response, ResultInfo.class);
		if (result != null && result.isSuccess()) {
			// On success the broadcast goes out before the screen closes itself.
			AppContext.sendTripOrRecordCommentSuccessBroadcast(presenter.view.getUIContext(), content);
			presenter.view.showToastMessage("评论成功...", 1);
			presenter.view.finshself();
		} else {
			presenter.view.hideLoaddingDialog();
			presenter.view.showToastMessage("评论失败...", 2);
		}
	}

}
