package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.ShareTextUtil;
import com.drarinix.zhangtu.view.FloatPopMenu;

class RecordDetailMenuListener implements FloatPopMenu.OnMenuItemClickListener {

    final RecordDetailActivity activity;

    RecordDetailMenuListener(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onItemClick(ImageView view, int pos, boolean isExpand) {
        // The menu collapses first, whatever item was tapped.
        this.activity.floatMenu.collapse();
        // A record opened by its id and not loaded (yet) has nothing to share, like, keep or comment on.
        if (this.activity.currentRecord == null) return;

        switch (pos) {

            // Shares the first picture's url, or an empty string when there are no pictures.
            case 0:
                if (this.activity.currentRecord.pics.size() <= 0) {
                    ShareActivity.luanch(this.activity.getUIContext(), this.activity.currentRecord.record_id, 4, ShareTextUtil.getRecordShareText(this.activity.currentRecord), this.activity.currentRecord.share_url, "");
                } else {
                    ShareActivity.luanch(this.activity.getUIContext(), this.activity.currentRecord.record_id, 4, ShareTextUtil.getRecordShareText(this.activity.currentRecord), this.activity.currentRecord.share_url, this.activity.currentRecord.pics.get(0).pic_url);
                }
                break;
            // Passes 0 when not yet liked and 1 when liked, so a tap toggles.
            case 1:
                if (!DBUtils.isLiked(this.activity.getUIContext(), this.activity.currentRecord.record_id, "3")) {
                    LikeUtil.setLiked((Activity) this.activity.getUIContext(), 3, this.activity.currentRecord.record_id, 0);
                } else {
                    LikeUtil.setLiked((Activity) this.activity.getUIContext(), 3, this.activity.currentRecord.record_id, 1);
                }
                // Reads the like state back so the icon matches the stored state, and the first
                // like on this page tells the lists beneath, which add one to the record's count
                // (an unlike takes none off); a guest was sent to the login screen and liked nothing.
                if (AppContext.isLogin()) {
                    this.activity.refreshLikeState();
                    if (!this.activity.likeTold && DBUtils.isLiked(this.activity.getUIContext(), this.activity.currentRecord.record_id, "3")) {
                        this.activity.likeTold = true;
                        AppContext.sendLikeSuccess(this.activity.getUIContext(), this.activity.currentRecord.record_id, 3);
                    }
                }
                break;
            // Stores the record as a favourite, refreshes the icon, then sends the success notice.
            case 2:
                DBUtils.insertFavRecord(this.activity.getUIContext(), FavoriteConverter.toFavRecord(this.activity.currentRecord));
                this.activity.refreshFavState();
                AppContext.sendFavSuccess(this.activity.getUIContext(), 3);
                break;
            // Starts a comment with no target comment; other positions only collapse the menu.
            case 3:
                this.activity.presenter.replyComment((UserComment) null);
                break;
        }

    }
}
