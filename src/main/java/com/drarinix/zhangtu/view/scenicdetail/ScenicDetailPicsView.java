/*
 * Shows up to nine picture thumbnails in a grid, with an upload label and two tappable areas.
 * setPics stores whether the subject is a scenic area, picks the label text from that and hands
 * the list to PicsAdapter, which copies it and refreshes the grid. Taps on the two areas call the
 * presenter with the same scenic-area flag, so setScenicDetailPresenter must run before any tap.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Pic;
import com.drarinix.zhangtu.presenter.PoiEditView;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.drarinix.zhangtu.view.FixHeightGridView;
import com.drarinix.zhangtu.view.ScenciDetailSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ScenicDetailPicsView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private FixHeightGridView gridView;
	private PicsAdapter adapter;
	
	private PoiEditView presenter;
	private TextView addText;

	/**
	 * Stays true until setPics supplies the real value.
	 */
	private boolean isScenicArea = true;

	public ScenicDetailPicsView(Context context) {
		super(context);
		initView(context);
		// initAdapter needs the gridView that initView looks up.
		initAdapter();
		initData();
	}

	public ScenicDetailPicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initAdapter();
		initData();
	}

	public ScenicDetailPicsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initAdapter();
		initData();
	}
	public void setScenicDetailPresenter(PoiEditView presenter){
		this.presenter = presenter;
	}

	private void initData() {

	}

	private void initAdapter() {
		adapter = new PicsAdapter();
		gridView.setAdapter(adapter);
	}

	private void initView(Context context) {
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(R.layout.view_scenic_detail_pics, this);
		view.findViewById(R.id.linearlayout_more).setOnClickListener(this);
		view.findViewById(R.id.linearlayout_pics).setOnClickListener(this);
		gridView = (FixHeightGridView) view.findViewById(R.id.gridview_pics);
		addText = (TextView) view.findViewById(R.id.textview_pic_add);
	}
	/**
	 * pics must not be null, because setData passes it to ArrayList.addAll.
	 */
	public void setPics(List<Pic> pics, boolean isScenicArea){
		this.isScenicArea = isScenicArea;
		if(this.isScenicArea){
    		addText.setText("上传本景区图片");
    	} else {
    		addText.setText("上传本景点图片");
    	}
		adapter.setData(pics);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linearlayout_more:
			presenter.setSaveEnabled(isScenicArea);
			break;
		case R.id.linearlayout_pics:
			presenter.setTagEnabled(isScenicArea);
			break;
		default:
			break;
		}
	}

	class PicsAdapter extends BaseAdapter {
		/**
		 * The adapter's own list, refilled by setData. Later changes to the caller's list reach
		 * the grid only when setPics runs again.
		 */
		private List<Pic> pics = new ArrayList<Pic>();

		@Override
		public Object getItem(int position) {
			return getPic(position);
		}

		public void setData(List<Pic> pics) {
			this.pics.clear();
			this.pics.addAll(pics);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Caps the grid at nine cells: with 12 pictures, only the first 9 are shown.
			if(pics.size() < 9){
				return pics.size();
			}
			return 9;
		}

		public Pic getPic(int position) {
			return pics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ScenciDetailSimpleDraweeView imageView;
			if (convertView == null) {
				imageView = (ScenciDetailSimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_grid_scenic_pics, null, false);
			} else {
				imageView = (ScenciDetailSimpleDraweeView) convertView;
			}
			// Hierarchy and aspect ratio are reset on every call because convertView may be a
			// recycled cell.
			imageView.setHierarchy(ImageLoader.createProgressHierarchy());
			imageView.setAspectRatio(1f);
			int deltas = (int) DisplayUtil.dpToPx(context, 1);
			// gap on the right of the first two columns
			switch(position % 3){
			case 0:
			case 1:
				imageView.setPadding(0, 0, deltas, 0);
				break;
			default:
				imageView.setPadding(0, 0, 0, 0);
				break;
			}
			if(position < pics.size()){
				Pic pic = pics.get(position);
				if(pic != null){
					// A URL without '@' is rewritten into a request for a square image one third
					// of the screen width, 360 by 360 on a 1080-wide screen. The result is stored
					// back in the Pic.
					if(!TextUtils.isEmpty(pic.picUrl)&&!pic.picUrl.contains("@")){
						pic.picUrl = AppContext.getRequestImageUrl(pic.picUrl, AppContext.scal_width/3,AppContext.scal_width/3);
					}
					// A null URL is passed as Uri.EMPTY, since Uri.parse does not accept null.
					Uri uri = pic.picUrl == null ? Uri.EMPTY : Uri.parse(pic.picUrl);
					ImageLoader.loadImageNoResize(imageView,uri);
				}
			}
			return imageView;
		}
	}

}
