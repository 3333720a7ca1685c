/*
 * Lists the scenic spots contained in a scenic detail page under a fixed title, with one card per
 * non-null Scenic. bindScenics rebuilds the container of ScenicDetailChildrenItemView cards. Each
 * card's tap reports that scenic's id to the ScenicDetailPresenter set through
 * setScenicDetailPresenter.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.ScenicDetailPresenter;

import java.util.List;

/**
 * 功能简述：包含景区
 * 适用场景：景区详情页
 * 项目名称：zhangtu
 */
public class ScenicDetailChildrenView extends LinearLayout {

    Context context;

    @BindView(R.id.itemtitleview)
    ScenicDetailItemTitleView itemtitleview;
    @BindView(R.id.linlayout_scenics)
    LinearLayout linlayout_scenics;

    /**
     * Read when a card is tapped, not when the card is built, so it may be set before or after
     * bindScenics. Taps are ignored while it is null.
     */
    private ScenicDetailPresenter scenicDetailPresenter;

    public void setScenicDetailPresenter(ScenicDetailPresenter presenter) {
        this.scenicDetailPresenter = presenter;
    }


    public ScenicDetailChildrenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ScenicDetailChildrenView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The orientation and background are set on this view first; the layout is then inflated
        // into it and bound.
        LayoutInflater.from(context).inflate(R.layout.layout_scenicdetail_children, this);
        ButterKnife.bind(this);
    }


    public void bindScenics(List<Scenic> scenics) {
        // The title is set on every call, even when the list is empty.
        itemtitleview.setTitleAndSubtitle("包含景区", "");

        // A null or empty list leaves the cards from an earlier call in place, because
        // removeAllViews runs only inside this branch.
        if (scenics != null && scenics.size() > 0) {
            linlayout_scenics.removeAllViews();
            int len = scenics.size();
            for (int i = 0; i < len; i++) {
                final Scenic scenic = scenics.get(i);
                // Null entries are skipped without adding a card.
                if (scenic != null) {
                    ScenicDetailChildrenItemView scenicitemview = new ScenicDetailChildrenItemView(context);
                    // Each listener captures its own final scenic, so a tap reports the id of the
                    // card that was tapped.
                    scenicitemview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (scenicDetailPresenter != null) {
                                scenicDetailPresenter.clickChildScenic(scenic.scenicId);
                            }
                        }
                    });
                    scenicitemview.bindScenic(scenic);
                    // Index 0 is added with default params. Each later card gets an 8 dp top
                    // margin, converted to pixels for the screen's density.
                    if (i == 0) {
                        linlayout_scenics.addView(scenicitemview);
                    } else {
                        int margin = (int) DensityUtils.dpToPx(context, 8.0f);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = margin;
                        linlayout_scenics.addView(scenicitemview, params);
                    }
                }
            }
        }
    }
}
