/*
 * Paged list of the users who liked a record, identified by the recordId extra. initData sets up
 * the list and its adapter, then loads the first page through RecordLikePresenter. The presenter
 * answers through setLikeData, setLikeViewState and setLikeNextPage. The swipe layout's refresh
 * spinner serves as the loading indicator, and the refresh and load-next listeners trigger further
 * loads.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.server.zhangtu.bean.LikeListData;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.LikeListAdapter;
import com.drarinix.zhangtu.mvp.presenter.RecordLikePresenter;
import com.drarinix.zhangtu.mvp.view.RecordLikeView;
import com.drarinix.zhangtu.utils.ToastUtils;
import com.drarinix.zhangtu.view.CngToolBar;

/**
 *
 * @desc:点赞列表
 */

public class RecordLikeListActivity extends BaseBackActivity implements RecordLikeView {
	@BindView(R.id.cngToolBar)
	CngToolBar cngToolBar;
	@BindView(R.id.layout_swipe)
	SwipeRefreshLayout layout_swipe;
	@BindView(R.id.recyclerView_record_likelist)
	PageRecyclerView recyclerView_record_likelist;//点赞列表
	private Unbinder unbinder;
	RecordLikePresenter presenter;
	private LikeListAdapter adapter;
	String recordId;
	/**
	 * Page to request next: it starts at 1 and the presenter moves it on through setLikeNextPage.
	 */
	int nextPage = 1;

	public static void launch(Context context, String recordId) {
		Intent intent = new Intent(context, RecordLikeListActivity.class);
		intent.putExtra("recordId", recordId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_likelist);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		// presenter stays null when recordId was missing, hence the check.
		if (presenter != null) {
			presenter.destroy();
		}
	}

	@Override
	protected void initView() {
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		recyclerView_record_likelist.setLayoutManager(new LinearLayoutManager
				(this));
		adapter = new LikeListAdapter();
		recyclerView_record_likelist.setAdapter(adapter);
		recordId = getIntent().getStringExtra("recordId");
		// Without a recordId there is nothing to load, so the screen closes and no presenter is
		// created.
		if (TextUtils.isEmpty(recordId)) {
			finish();
		} else {
			presenter = new RecordLikePresenter(this);
			presenter.loadLikeList(recordId, nextPage, true);
		}
	}

	@Override
	protected void setListener() {
		cngToolBar.setLeftListener(new RecordLikeListLeftListener(this));
		layout_swipe.setOnRefreshListener(new RecordLikeListRefreshListener(this));
		recyclerView_record_likelist.setLoadNextListener(new RecordLikeListLoadNextListener(this));
	}

	@Override
	public void setLikeData(LikeListData data, boolean newline) {
		// Passes data.list and the newline flag to the adapter unchanged; data must not be null.
		adapter.setLikeList(data.list, newline);
	}

	@Override
	public void setLikeViewState(PageState state) {
		recyclerView_record_likelist.setState(state);
	}

	@Override
	public void setLikeNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	@Override
	public void showToastMessage(String msg, int length) {
		ToastUtils.showToast(msg, length);
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void showLoaddingDialog() {
		// The spinner change is posted so it runs on the UI thread. The null check covers calls
		// after unbind, which nulls layout_swipe.
		if (layout_swipe != null) {
			layout_swipe.post(new RecordLikeListShowRefreshRunnable(this));
		}
	}

	@Override
	public void hideLoaddingDialog() {
		if (layout_swipe != null) {
			layout_swipe.post(new RecordLikeListHideRefreshRunnable(this));
		}
	}
}
