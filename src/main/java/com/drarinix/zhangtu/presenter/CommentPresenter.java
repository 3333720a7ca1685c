/*
 * Sends a comment on a record or trip through BaseApi.addRecordOrTripComment, attaching the stored
 * user, an empty string and the fixed tag "recordid". The reply goes to a CommentCallback, which
 * drives this presenter's view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.FinishView;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class CommentPresenter implements CommentSubmitter {

	/**
	 * CommentCallback reads this to show dialogs and toasts and to close the screen.
	 */
	public FinishView view;
	
	public CommentPresenter(FinishView view){
		this.view=view;
	}
	
	@Override
	public void submitComment(final String content, int entity_id, String image, String at_guys){

		final String sign="recordid";
		
		BaseApi.addRecordOrTripComment(content, entity_id, image, at_guys, 
				SharedPreferencesUtil.getInstance().getUser(), "", sign, new CommentCallback(this, content));
	}
}
