/*
 * Picks photos for a new post through a child PhotoChooseFragment: up to nine, or one when the
 * screen is opened from another page. initData builds the presenter on the host IPublish activity,
 * reads the arguments and attaches or reuses the child, and it only loads when the screen is not
 * opened from another page. Callbacks from the child enable submit and either open the editor or
 * send a tapped photo on. submitPhotos gives the selected uris to the host's data builder and
 * sends the first valid location.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarinix.lib.common.util.PresenterFactory;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.UploadManagerActivity;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.publish.IPublish;
import com.drarinix.zhangtu.fragment.PhotoChooseFragment;
import com.drarinix.zhangtu.mvp.BaseUIFragment;
import com.drarinix.zhangtu.mvp.contract.publishphoto.PublishPhotoPresenter;
import com.drarinix.zhangtu.mvp.contract.publishphoto.PublishPhotoView;
import com.drarinix.zhangtu.mvp.presenter.PhotoChoosePresenterImpl;
import com.drarinix.zhangtu.mvp.presenter.PublishPhotoPresenterImpl;
import com.drarinix.zhangtu.upload.UploadManager;
import com.drarinix.zhangtu.utils.LocationUtils;
import com.drarinix.zhangtu.view.CngToolBar;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoChooseFragment extends BaseUIFragment implements PublishPhotoView {

    @BindView(R.id.title_bar)
    CngToolBar mTitleBar;
    @BindView(R.id.txt_publish_photo_drafts)
    TextView mTxtPublishPhotoDrafts;
    @BindView(R.id.publish_photo_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.txt_publish_photo_drafts_num)
    TextView mTxtDraftsNum;

    private Unbinder unbinder;

    // 是否由其他页面进入，进入时为单选
    public boolean fromOther = false;
    // 选择模式，即单选多选
    private enum Mode {
        MULTI_CHOSE, // 多选
        SINGLE_CHOSE // 单选
    }

    private Mode mode = Mode.MULTI_CHOSE;

    int position;

    private PublishPhotoPresenter presenter;

    public void setPresenter(PublishPhotoPresenter presenter) {
        this.presenter = PresenterFactory.checkNotNull(presenter);
    }

    PhotoChooseFragment photoChooseFragment;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publish_photo_choose, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Submit stays disabled until the child reports at least one checked photo through
        // onItemChecked.
        mTitleBar.setRightTextEnable(false);
    }

    @Override
    protected void initData(View view) {
        setPresenter(new PublishPhotoPresenterImpl(this, (IPublish) getActivity()));
        presenter.start();
        // Arguments are read before the child is set up, because fromOther decides the child's
        // animations and whether load() runs.
        readArguments();
        setupChildFragment();
        if (!fromOther) {
            presenter.load();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, since the draft count can change while another screen (such
        // as UploadManagerActivity) is open.
        updateDraftsCount(UploadManager.getInstance().getDrafts().size());
    }

    private void setupChildFragment() {
        FragmentManager manager = getChildFragmentManager();
        //在这里有可能保存在manager的bundle中，
        photoChooseFragment = (PhotoChooseFragment) manager.findFragmentByTag("PhotoChooseFragment");
        if (photoChooseFragment == null) {
            photoChooseFragment = PhotoChooseFragment.newInstanceWithMaxNum(9);
            FragmentTransaction transaction = manager.beginTransaction();
            if (!fromOther) {
                transaction.setCustomAnimations(R.anim.duration,
                        R.anim.duration, R.anim.duration, R.anim.duration);
            }
            transaction.add(R.id.fragment_photo_choose_container, photoChooseFragment, "PhotoChooseFragment");
            transaction.commit();
        }
        // A presenter is attached on every call, including to a restored child, because a restored
        // child is a new instance without one.
        photoChooseFragment.setPresenter(new PhotoChoosePresenterImpl(photoChooseFragment));
    }

    private boolean isSingleChoose() {
        return mode == Mode.SINGLE_CHOSE;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Opening from another page switches to single choice. A missing "from" key reads as
            // false and keeps multi choice.
            fromOther = arguments.getBoolean("from", false);
            if (fromOther) {
                mode = Mode.SINGLE_CHOSE;
                position = arguments.getInt("position", 0);
            }
        }
    }


    @Override
    protected void setListener(View view) {
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhotos();
            }
        });
        mTitleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // This uses the child created by setupChildFragment, so initData must have run first.
        photoChooseFragment.setAdapterListener(new PhotoChooseFragment.OnAdapterItemListener() {
            @Override
            public void onItemChecked(boolean checked, int count) {
                mTitleBar.setRightTextEnable(count > 0);
            }

            @Override
            public void onItemSingleClick(Photo item) {
                if (!isSingleChoose()) {
                    presenter.showEdit(getChildFragmentManager(), item);
                } else {
                     sendMessage(0,item);
                }
            }
        });
        mLayoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadManagerActivity.launcher(getContext());
            }
        });
    }

    final void submitPhotos() {
        List<Photo> listSelect = photoChooseFragment.getSelectedPhotos();
        CngLocation location4 = null;
        // Uris are collected in selection order, and the location comes from the first photo that
        // LocationUtils.isValidLocation accepts; for example, with A invalid and B and C valid,
        // B's coordinates are used.
        if (listSelect != null && !listSelect.isEmpty()) {
            List<PicUri> paths = new ArrayList<>();
            for (Photo item : listSelect) {
                paths.add(item.uri);
                if (LocationUtils.isValidLocation(item.lat, item.lng)
                        && location4 == null) {
                    location4 = new CngLocation();
                    location4.latitude = item.lat;
                    location4.longitude = item.lng;
                }
            }
            ((IPublish) getActivity()).getDataBuilder().buildImages(paths);
        }

        // This is sent even with no selection or no valid location; the payload is then null and
        // the data builder is not touched.
        sendMessage(0,location4);
    }


    @Override
    protected void releaseViews() {
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public void setLocation(CngLocation location) {
        photoChooseFragment.setLocation(location);
    }

    @Override
    public void updateDraftsCount(int size) {
        // Zero drafts hides the bottom bar, while any positive count shows it with the number, so
        // 3 shows "3". The same flag also goes to the child's setMultiSelect.
        boolean isShow = size > 0;
        if (isShow) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mTxtDraftsNum.setText(String.valueOf(size));
        } else {
            mLayoutBottom.setVisibility(View.GONE);
        }
        photoChooseFragment.setMultiSelect(isShow);
    }

}
