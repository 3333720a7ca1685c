/*
 * A vertical white LinearLayout that inflates the scenic-detail focus layout into itself, binds
 * its child views and later fills them from either a Scenic or a Poi entity. The constructor runs
 * initView, which inflates, binds and then reads one styled attribute that can force the order
 * text and rating bar visible. setData must be called after construction, because it uses the
 * bound fields. getFocusBottom reports where cngFocusView ends inside this view.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.lib.server.zhangtu.bean.DataEntity;
import com.drarinix.lib.server.zhangtu.bean.Pic;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.presenter.ScenicDetailPresenter;
import com.drarinix.zhangtu.utils.IconCache;
import com.drarinix.zhangtu.utils.MatchDegreeUtils;
import com.drarinix.zhangtu.view.AdaptiveRatingBar;
import com.drarinix.zhangtu.view.CngFocusView;

public class ScenicDetailFocusView extends LinearLayout {

    @BindView(R.id.cngfocusview)
    CngFocusView<Pic> cngFocusView;
    @BindView(R.id.iamgeview_type)
    ImageView imageView_type;
    @BindView(R.id.textview_name)
    TextView textview_name;
    @BindView(R.id.textview_order)
    TextView textview_order;
    @BindView(R.id.ratingbar_score)
    AdaptiveRatingBar ratingbar_score;


    /**
     * Saved before initView runs, because initView uses it to inflate the layout and read the
     * styled attributes.
     */
    private Context            context;

    private ScenicDetailPresenter presenter;


    public void setScenicDetailPresenter(ScenicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This is the constructor used when the view is inflated from XML; it delegates with a
     * defStyle of 0.
     */
    public ScenicDetailFocusView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ScenicDetailFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        // The bound fields are null until initView has inflated the layout and bound the views, so
        // nothing that touches them can run before this line.
        initView(attrs);
        init();
    }

    private void init() {

    }


    private void initView(AttributeSet attrs) {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(Color.WHITE);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children directly under this view, so
        // bind(view) finds them here.
        View view = inflater.inflate(R.layout.layout_scenicdetail_focus, this);

        ButterKnife.bind(view);

        //解析设置的参数
        if (null != attrs) {
            // Index 0 is the first attribute of the ScenicDetailFocusView styleable and defaults
            // to true when it is unset; only a true value forces both views visible, and false
            // leaves the visibility that the layout declares.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScenicDetailFocusView);

            //设置是否展示评价
            if (typedArray.getBoolean(0, true)) {
                textview_order.setVisibility(View.VISIBLE);
                ratingbar_score.setVisibility(View.VISIBLE);
            }

            // The TypedArray must not be read after recycle.
            typedArray.recycle();
        }

    }

    public void setData(DataEntity entity){
        // A null entity fails immediately; a non-null entity that is neither a Scenic nor a Poi
        // changes nothing.
        if(null == entity){
            throw new RuntimeException("详情数据不能为空...");
        }
        if(entity instanceof Scenic){
            Scenic scenic =(Scenic) entity;
            cngFocusView.setData(scenic.scenicImgs);
            imageView_type.setImageBitmap(IconCache.getInstance().getScenicTypeIcon(scenic.scenicType));
            textview_name.setText(scenic.scenicName);
            // A null or empty rank hides the order text instead of showing it blank; a non-empty
            // rank sets the text but does not change visibility.
            if(!TextUtils.isEmpty(scenic.scenicRank)){
                textview_order.setText(scenic.scenicRank);
            }else{
                textview_order.setVisibility(View.GONE);
            }
            // The parsed star value is halved, so a parsed value of 9.0 becomes a rating of 4.5.
            ratingbar_score.setRating(MatchDegreeUtils.parseFloat(scenic.scenicStarDec)/2.0F);

        }else if(entity instanceof Poi){
            Poi poi = (Poi)entity;
            cngFocusView.setData(poi.poiImgs);
            imageView_type.setImageBitmap(IconCache.getInstance().getPoiTagIcon(poi.poiTagId));
            textview_name.setText(poi.poiName);
        }
    }


    /**
     * This is the bottom edge in this view's coordinates, which is 0 until a layout pass has run.
     */
    public int getFocusBottom(){
        return cngFocusView.getBottom();
    }


}
