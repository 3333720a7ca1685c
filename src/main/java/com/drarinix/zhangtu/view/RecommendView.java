/*
 * Lays out recommendation entries in a horizontal white row, one RecommendItemView per submodule.
 * Padding of 15 dp top and bottom and 10 dp at the sides is set once in the constructor. setData
 * rebuilds the children on each call and hides the whole row when the list is null or empty.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.utils.DisplayUtil;

import java.util.List;

public class RecommendView extends LinearLayout {

    private Context context;

    public RecommendView(Context context) {
        super(context);

        this.context = context;
        initView();
        initData();
        initListeners();
    }

    private void initListeners() {
    }

    private void initData() {
    }

    private void initView() {
        initLayout();
    }

    private void initLayout() {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);

        // The conversions are truncated, e.g. at density 1.5 these give 22 and 15 px.
        int paddingY = (int) DisplayUtil.dpToPx(context, 15);
        int paddingX = (int) DisplayUtil.dpToPx(context, 10);
        setPadding(paddingX, paddingY, paddingX, paddingY);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<Recommend.Submodule> datas) {
        if (datas != null && datas.size() > 0) {
            this.setVisibility(View.VISIBLE);
            // Existing items are cleared so repeated calls replace the row rather than append to
            // it.
            removeAllViews();

            for (Recommend.Submodule data : datas) {
                RecommendItemView itemView = new RecommendItemView(context);
                itemView.bind(data.icon, data.mname, data.mid);
                addView(itemView);
            }

        }else{
            this.setVisibility(View.GONE);
        }
    }

}
