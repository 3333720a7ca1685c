/*
 * Shows one ad image in a LinearLayout and tracks whether it reacts to taps. The constructor
 * inflates the layout, then attaches an AdItemClickListener to the image. setInfo later stores the
 * flag that listener passes on and decides clickability. Local items get a fixed resource image
 * and become clickable. Remote items with a URL load a scaled network image and are not clickable.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ImageInfo;
import com.drarinix.zhangtu.presenter.PoiEditView;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdItemView extends LinearLayout {

	public AdItemView(Context context, PoiEditView l) {
		super(context);
		this.listener = l;
		initView(context);
		initEmptyHook();
		setupClick();
	}

	private void setupClick() {
		imageView.setOnClickListener(new AdItemClickListener(this));
	}

	private SimpleDraweeView imageView;

	private void initEmptyHook() {

	}

	Context c;
	/**
	 * Read by AdItemClickListener; it stays false until setInfo sees a local item, so taps before
	 * setInfo do nothing.
	 */
	boolean clickable = false;
	PoiEditView listener;

	private void initView(Context context) {
		this.c = context;
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.view_aditem, this);
		imageView = (SimpleDraweeView) rootView.findViewById(R.id.draweeview_scenic_name);
		imageView.setHierarchy(ImageLoader.createProgressHierarchy());
	}

	boolean flag = true;
	public void setInfo(ImageInfo info, boolean flag) {
		this.flag = flag;
		if ( info.isLocal ) {
			clickable = true;
			imageView.setImageURI(Uri.parse("res://x/2130837836"));
		}
		else {
			if ( info != null && !TextUtils.isEmpty(info.pic_url)){
				clickable = false;
				loadImage(info.pic_url);
			}
		}
	}

	private void loadImage(String url) {
		// Requests the image at AppContext.scal_width wide and 213.5 dp, converted to pixels,
		// tall.
		String url_ = AppContext.getRequestImageUrl(url, AppContext.scal_width, (int) DisplayUtil.dpToPx(c, 213.5f));
		imageView.setImageURI(Uri.parse(url_));
	}

}
