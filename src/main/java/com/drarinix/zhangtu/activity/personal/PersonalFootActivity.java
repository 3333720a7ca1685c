/*
 * Shows the places a given user has visited on a map, with a swipeable pager below it, plus a like
 * toggle and like count for that user. launch passes the user id and name as extras. initData
 * reads them, sets the title and starts PersonalFootPresenter, and addScenicOverlay and setLikeNum
 * are the view methods that take the loaded footprints and like count. The map view gets each
 * lifecycle call of the activity forwarded to it, including saved state. Liking goes through
 * RecommendHelper and FavStore, and the likeState and likeNum fields keep the screen in step with
 * each tap.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.User;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.mvp.presenter.PersonalFootPresenter;
import com.drarinix.zhangtu.mvp.view.PersonalFootView;
import com.drarinix.zhangtu.utils.FavStore;
import com.drarinix.zhangtu.utils.MatchDegreeUtils;
import com.drarinix.zhangtu.utils.RecommendHelper;
import com.drarinix.zhangtu.utils.SpanUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.map.CngTextureMapView;
import com.drarinix.zhangtu.view.map.MapDataSource;
import com.drarinix.zhangtu.view.map.PagerView;
import com.drarinix.zhangtu.view.map.ScenicPagerAdapter;

import java.util.List;

public class PersonalFootActivity extends BaseBackActivity implements PersonalFootView {


	@BindView(R.id.cngToolBar)
	CngToolBar cngToolBar;
	@BindView(R.id.cngMapView)
	CngTextureMapView cngMapView;
	@BindView(R.id.pagerView)
	PagerView pagerView;
	@BindView(R.id.layout_message)
	LinearLayout layout_message;

	@BindView(R.id.textView_num)
	TextView textView_num;

	@BindView(R.id.textView_message)
	TextView textView_message;

	@BindView(R.id.imageView_like)
	ImageView imageView_like;

	private Unbinder unbinder;
	private PersonalFootPresenter presenter;
	private MapDataSource scenicAdapter;
	/**
	 * Id of the user whose footprints are shown, read from the "uid" extra; it also serves as the
	 * key for the like state.
	 */
	private String userId;
	LoadingDialog2 loadingDialog;
	/**
	 * 1 when FavStore reports this user as liked, otherwise 0; only refreshLikeState sets it.
	 */
	private int likeState;
	/**
	 * The like count currently shown; setLikeNum parses it from the displayed text and onLikeClick
	 * changes it by one.
	 */
	private int likeNum;

	public static void launch(Activity activity, String uid, String username) {
		Intent intent = new Intent(activity, PersonalFootActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("username", username);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_foot);

		// cngMapView must already be bound at this point. The map's own onCreate receives the same
		// bundle that onSaveInstanceState writes into.
		cngMapView.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		cngMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		cngMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// presenter is created in initData, so this call assumes initData has run.
		presenter.destroy();

		cngMapView.onDestroy();

		unbinder.unbind();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		cngMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void initView() {
		unbinder = ButterKnife.bind(this);

		this.loadingDialog = new LoadingDialog2(this);
	}

	@Override
	protected void initData() {
		cngMapView.setScenicIconMode(2);

		// The same MapDataSource instance is kept in scenicAdapter so that addScenicOverlay can
		// give it data later.
		scenicAdapter = new MapDataSource();
		cngMapView.setAdapter(scenicAdapter);

		pagerView.setAdapter(new ScenicPagerAdapter(this));

		userId = getIntent().getStringExtra("uid");
		String userName = getIntent().getStringExtra("username");

		presenter = new PersonalFootPresenter(this, userId);
		presenter.loadData();

		User curUser = UserManager.getInstance().getUser();
		// The title is "我的游历" only when a user is logged in and their uid equals the shown id.
		// Otherwise the passed name is used: a name "abc" gives "abc的游历", and a missing name gives
		// "null的游历".
		if (curUser != null && TextUtils.equals(userId, curUser.uid)) {
			cngToolBar.setTitle("我的游历");
		} else {
			cngToolBar.setTitle(userName + "的游历");
		}

		// Reads the stored like state once at start; the count arrives separately through
		// setLikeNum.
		refreshLikeState();
	}

	@Override
	protected void setListener() {
		cngToolBar.setLeftListener(new FootBackClickListener(this));

		cngMapView.setMapDataChangeListener(new FootMapDataChangeListener(this));

		pagerView.addOnPageChangeListener(new FootPageChangeListener(this));
	}

	private void refreshLikeState() {
		// Uses the same user id and the same "8" code that onLikeClick passes to toggleLike, so
		// the icon shows whatever that toggle stored.
		if (FavStore.isFavorite(this, userId, "8")) {
			likeState = 1;
			imageView_like.setImageResource(R.drawable.icon_like_selected);
		} else {
			likeState = 0;
			imageView_like.setImageResource(R.drawable.icon_like);
		}
	}

	@OnClick
	public void onLikeClick() {
		// Toggles using the current likeState, then reads the new state back from FavStore. The
		// count follows whichever state results: 5 becomes 6 after a like and 4 after an unlike.
		RecommendHelper.toggleLike(this, "8", userId, likeState);
		refreshLikeState();
		if (likeState == 0)
			likeNum--;
		else
			likeNum++;
		// Goes back through setLikeNum, so the field is parsed again and the highlighted text is
		// redrawn.
		setLikeNum(likeNum + "");
	}

	@Override
	public void showLoading() {
		// Both loading methods post to the main thread, so they can be called from any thread.
		runOnUiThread(new ShowLoadingRunnable(this));
	}

	@Override
	public void hideLoading() {
		runOnUiThread(new HideLoadingRunnable(this));
	}

	@Override
	public void toastMessage(String msg, int duration) {
		ToastUtil.showByType(msg, duration); // it posts to the main thread itself
	}

	@Override
	public void addScenicOverlay(List<Scenic> tags) {
		// The message row becomes visible in both branches, whether or not any footprints were
		// found.
		layout_message.setVisibility(View.VISIBLE);

		// With items, the map and the pager get the same list, the pager scrolls to the last item,
		// and the message shows the count: with three items the pager goes to index 2 and the
		// message shows "3". With a null or empty list, only the empty-state text is set, and the
		// map data is left as it was.
		if (tags != null && tags.size() > 0) {
			scenicAdapter.setData(tags, true);
			pagerView.setScenics(tags);
			pagerView.setCurrentItem(tags.size() - 1, true);

			pagerView.relayoutDelayed();
			String s = String.format(
					getResources().getString(R.string.personal_foot_num), tags.size() + "");
			textView_message.setText(s);
		} else {
			pagerView.relayoutDelayed();
			String s = getResources().getString(R.string.personal_foot_null);
			textView_message.setText(s);
		}
	}

	@Override
	public void setLikeNum(String response) {
		// The parsed number is kept for later taps, while the display uses the string exactly as
		// given.
		likeNum = MatchDegreeUtils.toInt(response);
		String tmp = String.format(
				getResources().getString(R.string.personal_foot_like_num), response);
		int c = 0xff2ee1c5;
		// Only the count inside the formatted text gets color c, through SpanUtils.highlight.
		SpannableString ss = SpanUtils.highlight(tmp, response, c);
		textView_num.setText(ss);
	}
}
