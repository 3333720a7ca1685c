/*
 * Shows a full-screen, swipeable pager of record pictures with a page counter, a like toggle, a
 * download button and the author's avatar. One of two launch methods starts it with either a whole
 * record or a bare picture list plus a starting index. initData picks the picture source, builds
 * the pager adapter and fills the header. Page changes, clicks and downloads then all read the
 * current item through adapter.getPic. All enter and exit animations are suppressed so the viewer
 * appears in place over the caller.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.core.AbsActivity;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.cache.ImageCache;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.fragment.SingleImageFragment;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.record.AvatarView;

import java.util.ArrayList;

/**
 * 图片浏览页
 */
public class ImageBrowserActivity extends AbsActivity implements View.OnClickListener {
	
	private ViewPager pager;
	private TextView numText;
	private TextView nameText;
	private TextView likeText;
	private LinearLayout likeLayout;
	private AvatarView avatarView;
	private ImageView likeImage;
	
	/**
	 * Created only in initData and only when a picture list was found; until then it is null.
	 */
	ImagePagerAdapter adapter;

	/**
	 * Set in initData: true only when the launching record carried at least one picture. It is
	 * passed to every page fragment.
	 */
	private boolean hasRecord = true;

	/**
	 * The context must be an Activity, because it is cast for overridePendingTransition; any other
	 * context throws ClassCastException.
	 */
	public static void launch(Context context, Record record, int pic_index) {
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putExtra("record", record);
		intent.putExtra("position", pic_index);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(0, 0);
	}

	/**
	 * Used when there is no owning record; initData then hides the avatar and passes hasRecord
	 * false to each page.
	 */
	public static void launch(Context context, ArrayList<RecordPic> pics, int pic_index) {
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putExtra("picList", pics);
		intent.putExtra("position", pic_index);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(0, 0);
	}

	/**
	 * Both back and finish reset the transition to (0, 0), so closing mirrors the unanimated
	 * launch.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image_browser);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Refreshes the pages so each fragment lays out again for the new orientation.
		adapter.notifyDataSetChanged();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.viewPager);
		numText = (TextView) findViewById(R.id.textView_num);
		likeText = (TextView) findViewById(R.id.textView_like);
		nameText = (TextView) findViewById(R.id.textView_name);
		avatarView = (AvatarView) findViewById(R.id.avatarView);
		likeLayout = (LinearLayout) findViewById(R.id.linearlayout_like);
		likeImage =  (ImageView) findViewById(R.id.imageview_like);
	}

	@Override
	protected void initData() {
		likeLayout.setOnClickListener(this);
		// A missing "position" extra falls back to the first picture.
		int position = getIntent().getIntExtra("position", 0);
		Record record = (Record) getIntent().getSerializableExtra("record");
		
		ArrayList<RecordPic> pics = null;
		// Record pictures win over a "picList" extra. A record with a null or empty list falls
		// through to the extra, but the record is still passed to setAvatar.
		if (record != null && record.pics != null && record.pics.size()>0) {
			hasRecord = true;
			pics = record.pics;
		}else {
			hasRecord = false;
		}
			
		// If neither source yields a list, the activity finishes at once, so adapter stays null.
		if (pics == null) {
			pics = getIntent().getParcelableArrayListExtra("picList");
		}

		if (pics != null) {
			adapter = new ImagePagerAdapter(getSupportFragmentManager(), pics);
			pager.setAdapter(adapter);
			pager.setCurrentItem(position);
			
			//更新点赞状态
			updateLikeState(position, false);
			
			// The counter is 1-based: opening at position 0 of 5 pictures shows "1/5".
			updateNumText(position + 1, pics.size());	
			
			setAvatar(record);
		}else {
			finish();
		}
	}
	
	/**
	 * Reads the stored like flag for the picture under type 10 and mirrors it on the heart icon.
	 * With changed true, like_cnt moves by one toward that flag, so a flag that is now liked
	 * raises a count of 7 to 8.
	 */
	void updateLikeState(int position, boolean changed) {
		RecordPic pic = adapter.getPic(position);
		if (LikeUtil.isLiked(this, 10, pic.pic_id)) {
			likeImage.setSelected(true);
			if(changed) pic.like_cnt++;
		} else {
			likeImage.setSelected(false);
			if(changed) pic.like_cnt--;
		}
		likeText.setText(""+StringUtils.formatCount(pic.like_cnt));
	}

    /**
     * A null record hides the avatar but keeps its space, and clears the name. Names are cut by
     * StringUtils.ellipsize with a limit of 24.
     */
    public void setAvatar(Record record) {
	    if (record != null) {
		    avatarView.setVisibility(View.VISIBLE);
		    nameText.setText(StringUtils.ellipsize(record.username, 24));
		    avatarView.setAvatar(record.avatar, record.gender);
	    }else {
		    avatarView.setVisibility(View.INVISIBLE);
		    nameText.setText("");
	    }
    }

	@Override
	protected void setListener() {
		pager.setOnPageChangeListener(new ImageBrowserPageListener(this));
		findViewById(R.id.imageView_close).setOnClickListener(this);
		findViewById(R.id.imageView_download).setOnClickListener(this);
	}
	

	void updateNumText(int current, int total) {
		numText.setText(current + "/" + total);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_close:
			finish();
			break;
		case R.id.imageView_download:
			downloadCurrentImage();
			break;
		case R.id.linearlayout_like:
			// Stores a like flag for the current picture from the heart icon's state: 1 if the
			// heart is selected and the picture is non-null, otherwise 0. Only logged-in users
			// then get updateLikeState, which re-reads that flag and adjusts the shown count.
			int position = pager.getCurrentItem();
			RecordPic pic = adapter.getPic(position);
			int liked;
            if (pic != null && likeImage.isSelected()) {
                liked = 1;
            }else {
                liked = 0;
            }
            //更新点赞记录
            LikeUtil.setLiked(this, 10, pic.pic_id, liked);
			if (AppContext.isLogin()) {
				updateLikeState(position, true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the current picture's URL through ImageCache; saving is left to
	 * ImageBrowserSaveCallback.
	 */
	private void downloadCurrentImage() {
		int position = pager.getCurrentItem();
		ImageCache.load(adapter.getPic(position).pic_url, new ImageBrowserSaveCallback(this));
	}
	
	/**
	 * Inserts the file path into the external MediaStore images table, so the picture becomes
	 * visible to media queries.
	 */
	public void referenceAlbum(String path) {
		ContentValues values = new ContentValues();
		ContentResolver resolver = getContentResolver();
		values.put(MediaStore.Images.ImageColumns.DATA, path);
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
	
	/**
	 * Builds pages through FragmentStatePagerAdapter, so off-screen page fragments can be
	 * destroyed and rebuilt from their picture on demand.
	 */
	class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		
		public ArrayList<RecordPic> pics;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<RecordPic> pics) {
			super(fm);
			this.pics = pics;
		}

		@Override
		public Fragment getItem(int position) {
			// The outer hasRecord flag applies to every page.
			return SingleImageFragment.newInstance(pics.get(position), hasRecord);
		}

		@Override
		public int getCount() {
			return pics.size();
		}
		
		public RecordPic getPic(int position) {
			return pics.get(position);
		}
	}
}
