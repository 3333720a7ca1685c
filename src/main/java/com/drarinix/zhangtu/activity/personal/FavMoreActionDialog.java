/*
 * Cancelable dialog that holds a favourite candidate, which can be a poi, a record or a topic.
 * When the textView_unFav view is clicked, it stores each held item through DBUtils and broadcasts
 * a fav-success event with a type code for that kind of item. Each show method sets its field and
 * then calls show(). The click handler reads those fields and then dismisses the dialog.
 */
package com.drarinix.zhangtu.activity.personal;

import android.content.Context;
import android.view.View;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.db.FavRecord;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.utils.FavoriteConverter;

public class FavMoreActionDialog extends BaseDialog implements View.OnClickListener {


    public FavMoreActionDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_fav_more_action);


    }

    @Override
    protected void initConfig() {
        // The back key and a touch outside the dialog both dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // This looks up textView_unFav in dialog_fav_more_action, so that id must exist in the
        // layout.
        findViewById(R.id.textView_unFav).setOnClickListener(this);
    }

    private FavPoi favPoi;
    private Record record;
    private HotThemeList.Topic topic;

    public void showFavPoi(FavPoi favPoi) {
        this.favPoi = favPoi;
        show();
    }

    public void showRecord(Record record) {
        this.record = record;
        show();
    }

    public void showTopic(HotThemeList.Topic topic) {
        this.topic = topic;
        show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_unFav:
                // Each non-null item is handled in the order poi, record, topic. The poi is stored
                // as given, while the record and topic go through FavoriteConverter first. Type
                // codes 2, 3 and 4 are paired with poi, record and topic.
                if (favPoi != null) {
                    DBUtils.insertFavPoi(getContext(), favPoi);
                    AppContext.sendFavSuccess(getContext(), 2);
                }
                if (record != null) {
                    FavRecord favRecord = FavoriteConverter.toFavRecord(record);
                    DBUtils.insertFavRecord(getContext(), favRecord);
                    AppContext.sendFavSuccess(getContext(), 3);
                }
                if (topic != null) {
                    FavTopic favTopic = FavoriteConverter.toFavTopic(topic);
                    DBUtils.insertFavTopic(getContext(), favTopic);
                    AppContext.sendFavSuccess(getContext(), 4);
                }

                // The dialog closes after the click, whatever was stored.
                dismiss();
                break;

        }
    }
}
