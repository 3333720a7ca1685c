/*
 * Introduction block of a detail page, with a heading and a description. A setdata overload fills
 * both from a PoiInfo or a Scenic and records which kind was given. Tapping either more control
 * passes that flag to presenter.setEditable, so setScenicDetailPresenter must be called before a
 * tap.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.presenter.PoiEditView;

public class ScenicDetailIntroduceView extends LinearLayout implements View.OnClickListener{
	private boolean isScenic=true;
	private PoiEditView presenter;
	
	public ScenicDetailIntroduceView(Context context) {
		super(context);
		initView(context);
		initViews();
		setListeners();
	}
	
	public ScenicDetailIntroduceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initViews();
		setListeners();
	}

	public ScenicDetailIntroduceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initViews();
		setListeners();
	}
	
	public void setScenicDetailPresenter(PoiEditView presenter){
		this.presenter=presenter;
	}
	
	private void setListeners() {
		findViewById(R.id.imageview_recommend_more).setOnClickListener(this);
		findViewById(R.id.textview_desc_more).setOnClickListener(this);
	}

	private void initViews() {
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_scenicdetail_introduce, this);
	}
	
	/**
	 * Reads poiInfo.poi_info directly, so the inner info must be non-null; the text views are
	 * looked up again on each call instead of being kept in fields.
	 */
	public void setdata(PoiInfo poiInfo){
		isScenic=false;
		TextView nameText=(TextView)findViewById(R.id.textview_name);
		nameText.setText(getResources().getString(R.string.str_poidetail_intro));
		TextView contentText=(TextView)findViewById(R.id.textview_content);
		contentText.setText(poiInfo.poi_info.poi_description);
	}
	
	public void setdata(Scenic scenic){
		isScenic=true;
		TextView nameText=(TextView)findViewById(R.id.textview_name);
		nameText.setText(getResources().getString(R.string.str_scenicdetail_intro));
		TextView contentText=(TextView)findViewById(R.id.textview_content);
		contentText.setText(scenic.scenic_desc);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_recommend_more:
		case R.id.textview_desc_more:
			presenter.setEditable(isScenic);
			break;

		default:
			break;
		}
	}
}
