/*
 * Shows pictures for a scenic spot or point of interest in a three-column staggered grid that can
 * be paged and refreshed. newInstance packs the scenic id, poi id and type into the arguments.
 * initData reads them back to build GalleryPagePresenter and requests the first load. The
 * presenter reports back through the RecordPicView methods, and each of those queues a task
 * through runOnUiThreadSafe.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.RecordPicAdapter;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.contract.RecordPicView;
import com.drarinix.zhangtu.presenter.GalleryPagePresenter;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.List;

public class GalleryFragment extends BaseFragment implements RecordPicView{
  SwipeRefreshLayout swipeRefreshLayout;
  PageRecyclerView pageRecyclerView;
  RecordPicAdapter adapter;
  GalleryPagePresenter galleryPresenter;

  /**
   * These argument keys must match the ones read in initData; a fragment created any other way has
   * null arguments, and initData then fails.
   */
  public static GalleryFragment newInstance(String scenicId, String id, int type) {
    GalleryFragment fragment = new GalleryFragment();
    Bundle bundle = new Bundle();
    bundle.putString("scenicId", scenicId);
    bundle.putString("poiId", id);
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gallery, container, false);
  }

  @Override
  protected void initView(View contentView) {
    swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
    pageRecyclerView = (PageRecyclerView) contentView.findViewById(R.id.pageRecyclerView);
  }

  @Override
  protected void initData(View contentView) {
    String scenicId = getArguments().getString("scenicId");
    String poiId = getArguments().getString("poiId");
    int type = getArguments().getInt("type");

    adapter = new RecordPicAdapter(getActivity());
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    pageRecyclerView.setLayoutManager(layoutManager);
    pageRecyclerView.setAdapter(adapter);

    galleryPresenter = new GalleryPagePresenter(this,scenicId,poiId,type);
    // Loading starts only after the adapter is set on the list, so the first results already have
    // an adapter to fill.
    galleryPresenter.loadPictures(true);
  }

  @Override
  protected void setListener(View view) {
    // Swipe refresh and reaching the end of the list each go through their own listener object,
    // which holds this fragment.
    swipeRefreshLayout.setOnRefreshListener(new GalleryRefreshListener(this));
    pageRecyclerView.setLoadNextListener(new GalleryLoadMoreListener(this));
  }

  @Override
  protected void releaseViews() {

  }


  @Override
  public void showLoading() {
    runOnUiThreadSafe(new GalleryShowRefreshTask(this));
  }

  @Override
  public void hideLoading() {
    runOnUiThreadSafe(new GalleryHideRefreshTask(this));
  }

  @Override
  public void setPageState(PageState pageState) {
    runOnUiThreadSafe(new GalleryStateTask(this,pageState));
  }

  @Override
  public void addRecordPics(List<RecordPic> values, boolean isClear) {
    // The values and isClear are captured in the task and applied when runOnUiThreadSafe runs it,
    // not at the time of this call.
    runOnUiThreadSafe(new GalleryListTask(this,values,isClear));
  }

  @Override
  public void toastMessage(String message, int duration) {

  }

}
