/*
 * Screen for choosing a trip's cover from a three-column grid of photos. initData reads the trip
 * from the arguments, builds the grid and loading dialog, then creates and starts a presenter for
 * that trip. The presenter feeds photos back through showPhotos, showEmpty and addPhoto. Photo
 * selection and the toolbar's right button go to the presenter, and the left button closes the
 * activity. setListener reads adapter, which initData creates, so it assumes initData has already
 * run.
 */
package com.drarinix.zhangtu.fragment.trip;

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

import com.drarinix.lib.server.zhangtu.bean.Trip;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.photo.PhotoAdapter;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.presenter.trip.TripUploadCoverPresenterImpl;
import com.drarinix.zhangtu.mvp.contract.trip.cover.TripUploadCoverPresenter;
import com.drarinix.zhangtu.mvp.contract.trip.cover.TripUploadCoverView;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.util.List;

/**
 * 上传游记封面页
 *
 */

public class TripUploadCoverFragment extends BaseUIFragment implements TripUploadCoverView{


    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    CngToolBar toolbar;
    @BindView(R.id.recyclerview_photo)
    RecyclerView recyclerView;

    TripUploadCoverPresenter presenter;

    PhotoAdapter adapter;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_upload_cover, container, false);

    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        Trip trip = null;
        if(bundle != null){
            // A missing bundle or key leaves trip null, and it is passed to the presenter as it
            // is.
            trip = (Trip) bundle.getSerializable("trip");
        }
        adapter = new PhotoAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // With no item animator, RecyclerView applies no add, remove or change animations, so
        // adapter updates redraw cells directly.
        recyclerView.setItemAnimator(null);

        // Setting the inherited loadingDialog lets BaseUIFragment's showLoading show and dismiss
        // it on this screen.
        loadingDialog = new LoadingDialog2(getContext());

        presenter = new TripUploadCoverPresenterImpl(this, trip);
        presenter.start();
    }

    @Override
    protected void setListener(View view) {
        toolbar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        adapter.setCallback(new PhotoAdapter.Callback() {
            @Override
            public void onSelected(Photo photo, int pos) {
                // Only the photo goes to the presenter; pos is not used.
                presenter.changeSelected(photo);
            }
        });

        toolbar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 0 reaches the presenter. Other request codes and
        // cancelled results are dropped.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            presenter.onPhotoResult();
        }
    }

    @Override
    protected void releaseViews() {
        unbinder.unbind();
        // Views are unbound before the presenter is destroyed; a second releaseViews would throw
        // from the unbinder.
        presenter.destroy();
    }



    @Override
    public void showPhotos(List<Photo> photos) {
        adapter.setPhotos(photos);
        adapter.refreshAll();
    }

    @Override
    public void showEmpty() {
        adapter.setPhotos((List<Photo>) null);
    }


    @Override
    public void addPhoto(Photo photo) {
        adapter.insert(0,photo);
        adapter.refreshItem(1);
    }
}
