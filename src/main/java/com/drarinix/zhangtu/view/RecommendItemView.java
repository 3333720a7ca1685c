package com.drarinix.zhangtu.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.OptimalDestinationListActivity;
import com.drarinix.zhangtu.activity.OptimalPrivilegeListActivity;
import com.drarinix.zhangtu.activity.OptimalTripListActivity;
import com.drarinix.zhangtu.activity.RankActivity;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One entry of the recommend strip: the submodule's icon over its name. A tap opens the
 * submodule's list by its id: "1" best trips, "2" best destinations, "3" privileges, "4" the rank;
 * other ids open nothing. Created with an Activity.
 */
public class RecommendItemView extends LinearLayout implements View.OnClickListener {

    static final String MODULE_TRIPS = "1";
    static final String MODULE_DESTINATIONS = "2";
    static final String MODULE_PRIVILEGES = "3";
    static final String MODULE_RANK = "4";

    private final SimpleDraweeView iconView;
    private final TextView nameView;
    private String mid;

    public RecommendItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_recommend_item, this, true);
        iconView = (SimpleDraweeView) findViewById(R.id.draweeView_recommend_icon);
        nameView = (TextView) findViewById(R.id.textView_recommend_name);
        // The entries share the strip's width equally.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setOnClickListener(this);
    }

    public void bind(String icon, String name, String mid) {
        this.mid = mid;
        nameView.setText(name);
        if (!TextUtils.isEmpty(icon)) {
            iconView.setHierarchy(ImageLoader.createProgressHierarchy());
            iconView.setImageURI(Uri.parse(icon));
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) getContext();
        if (MODULE_TRIPS.equals(mid)) {
            OptimalTripListActivity.luanch(activity);
        } else if (MODULE_DESTINATIONS.equals(mid)) {
            OptimalDestinationListActivity.luanch(activity, mid);
        } else if (MODULE_PRIVILEGES.equals(mid)) {
            OptimalPrivilegeListActivity.luanch(activity);
        } else if (MODULE_RANK.equals(mid)) {
            RankActivity.launch(activity);
        }
    }
}
