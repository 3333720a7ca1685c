/*
 * Shows photos in a three-column grid driven by a PhotoChoosePresenter, and lets the host read
 * back the selection. The host must call setPresenter before the view is created and before any
 * setLocation, because setLocation, initData and releaseViews all call the presenter. initData
 * reads max_num, falls back to the provider's current location, builds the adapter and then starts
 * the presenter. The PhotoChooseView methods replace or extend the adapter's items. Selection
 * queries need the adapter, which exists only after initData.
 */
package com.drarinix.zhangtu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.PhotoRecyclerAdapter;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.location.LocationProvider;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.contract.photochoose.PhotoChoosePresenter;
import com.drarinix.zhangtu.mvp.contract.photochoose.PhotoChooseView;

import java.util.List;

public class PhotoChooseFragment extends BaseUIFragment implements PhotoChooseView {

    @BindView(R.id.recyclerview_photo)
    RecyclerView mRecyclerviewPhoto;

    private Unbinder unbinder;
    PhotoRecyclerAdapter adapter;

    /**
     * Overwritten in initData by the "max_num" argument; Bundle.getInt gives 0 when that key is
     * absent.
     */
    private int maxNum = 9;
    private CngLocation location;
    /**
     * Passed to the adapter when it is built; after that, setMultiSelect only toggles the footer.
     */
    boolean multiSelect;

    PhotoChoosePresenter presenter;

    public static PhotoChooseFragment newInstance(Bundle args) {
        PhotoChooseFragment photoChooseFragment = new PhotoChooseFragment();
        photoChooseFragment.setArguments(args);

        return photoChooseFragment;
    }

    /**
     * Stores maxNum under "max_num", the key readMaxNum reads.
     */
    public static PhotoChooseFragment newInstanceWithMaxNum(int maxNum) {
        Bundle args = new Bundle();
        args.putInt("max_num", maxNum);
        return PhotoChooseFragment.newInstance(args);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_choose, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected void initData(View view) {
        readMaxNum();

        // Fills in a location only when the host has not set one and LocationProvider has one.
        // setLocation also forwards it to the presenter.
        if (location == null) {
            // 设置默认位置
            if (LocationProvider.getInstance().getLocation() != null) {
                setLocation(new CngLocation(LocationProvider.getInstance().getLocation()));
            }
        }

        adapter = new PhotoRecyclerAdapter(getContext(), multiSelect);
        adapter.setSpanCount(maxNum);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // Three spans per row; PhotoSpanSizeLookup is given this fragment to size each item.
        manager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));

        mRecyclerviewPhoto.setLayoutManager(manager);
        mRecyclerviewPhoto.setAdapter(adapter);

        // Runs last, so the adapter and layout manager are in place before the presenter starts.
        presenter.start();
    }

    private void readMaxNum() {
        maxNum = getArguments().getInt("max_num");
    }

    @Override
    protected void setListener(View view) {
        // Photo selection events from the adapter go to a PhotoItemSelectListener built on this
        // fragment.
        adapter.setOnPhotoSelectListener(new PhotoItemSelectListener(this));
    }



    /**
     * Set by the host through setAdapterListener.
     */
    OnAdapterItemListener adapterListener;

    public void setAdapterListener(OnAdapterItemListener listener) {
        this.adapterListener = listener;
    }

    /**
     * Photo taps as the host sees them.
     */
    public interface OnAdapterItemListener {
        void onItemChecked(boolean checked, int count);

        void onItemSingleClick(Photo item);
    }


    @Override
    protected void releaseViews() {
        // The views are unbound before the presenter is destroyed.
        unbinder.unbind();
        presenter.destroy();
    }


    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showPhotos(List<Photo> photos) {
        adapter.setItems(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearPhotos() {
        // Like showPhotos, the adapter is told its data changed.
        adapter.setItems(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPhoto(Photo photo) {
        // A new photo goes at the top of the list.
        adapter.insertItem(0, photo);
        adapter.notifyItemInserted(1);
    }


    /**
     * A null location is ignored, so any earlier location is kept.
     */
    public void setLocation(CngLocation location) {

        if (location != null) {
            this.location = location;
            presenter.setLocation(location);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK reaches the presenter; other results are dropped.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            presenter.handleActivityResult();
        }
    }

    /**
     * Both selection queries delegate to the adapter, so call them only after initData.
     */
    public int getSelectedCount() {
        return adapter.countSelected();
    }

    public List<Photo> getSelectedPhotos() {
        return adapter.getSelectedPhotos();
    }

    public void setPresenter(PhotoChoosePresenter presenter) {
        // The presenter goes through checkNotNull before it is stored.
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    /**
     * Before initData this only stores the flag, which the adapter gets when it is built. After
     * that, the footer is shown or hidden to match.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        if (adapter != null) {
            adapter.setShowFooter(multiSelect);
        }
    }

}
