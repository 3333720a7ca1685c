/*
 * Shows calendar photos one per page in a horizontal pager, with the day, long date, place and
 * author of the current photo. The user can pull for more, hide the info for a full-screen view
 * and save the current photo. CalendarPresenter loads batches and reports back through the
 * CalendarPhotoView methods: addItem puts each batch, reversed, at the front of
 * PhotoPagerAdapter's list and moves to the last page of that batch, and setRefreshComplete ends
 * the pull. That list is the shared state that the pager, refreshPhotoInfo and
 * downloadCurrentPhoto all read by position.
 */
package com.drarinix.zhangtu.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.cache.ImageCache;
import com.drarinix.zhangtu.bean.CalendarPhotoInfo;
import com.drarinix.zhangtu.contract.CalendarPhotoView;
import com.drarinix.zhangtu.fragment.CalendarPhotoFragment;
import com.drarinix.zhangtu.presenter.CalendarPresenter;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.horizontal.HorizontalRefreshLayout;
import com.drarinix.zhangtu.view.refresh.horizontal.RefreshCallback;
import com.drarinix.zhangtu.view.refresh.horizontal.RefreshFooterView;
import com.drarinix.zhangtu.view.refresh.horizontal.RefreshHeaderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalendarPhotoActivity extends BaseBackActivity implements View.OnClickListener, CalendarPhotoView, RefreshCallback {

    ViewPager viewPager;

    PhotoPagerAdapter pagerAdapter;

    TextView dayView;

    TextView monthView;

    TextView addressView;

    TextView authorView;

    RelativeLayout infoLayout;

    ImageView leftLoadView;

    ImageView rightLoadView;

    HorizontalRefreshLayout refreshLayout;
    private RefreshHeaderView refreshHeaderView;

    private CngToolBar toolBar;
    private FrameLayout titleBarLayout;

    CalendarPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CalendarPhotoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_photo);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp);
        refreshLayout = (HorizontalRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setEnable(true);
        refreshHeaderView = new RefreshHeaderView(this);
        refreshLayout.setRefreshView(refreshHeaderView, 0);
        refreshLayout.setRefreshView(new RefreshFooterView(this), 1);

        titleBarLayout = (FrameLayout) findViewById(R.id.layout_titleBar);

        dayView = (TextView) findViewById(R.id.textView_day);
        monthView = (TextView) findViewById(R.id.textView_month);
        addressView = (TextView) findViewById(R.id.textView_address);
        authorView = (TextView) findViewById(R.id.textView_author);

        leftLoadView = (ImageView) findViewById(R.id.imageView_load2);
        rightLoadView = (ImageView) findViewById(R.id.imageView_load);

        infoLayout = (RelativeLayout) findViewById(R.id.layout_info);

        // Must run after titleBarLayout is found above, because applyStatusBarColor pads it.
        applyStatusBarColor(getResources().getColor(R.color.color_calendar_photo_status_bar));
    }

    @Override
    protected void initData() {
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        presenter = new CalendarPresenter(this);

        presenter.loadPage(true);
    }

    @Override
    protected void setListener() {
        toolBar.setLeftListener(new CalendarPhotoCloseClickListener(this));
        toolBar.setRightListener(new CalendarPhotoShareClickListener(this));

        refreshLayout.setRefreshCallback(this);

        rightLoadView.setOnClickListener(this);//下载照片
        leftLoadView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new CalendarPhotoPageChangeListener(this));
    }

    /**
     * Sets the captions directly as well, since the index may not change, for example staying at 0
     * after an empty batch.
     */
    public void setPagePosition(int currentItem, boolean smoothScroll) {
        viewPager.setCurrentItem(currentItem, smoothScroll);

        refreshPhotoInfo(currentItem);
    }

    public void refreshPhotoInfo(int position) {
        CalendarPhotoInfo.ImgEntity img = pagerAdapter.getImage(position);
        // An index outside the list yields null, and the captions then keep their previous text.
        if (img != null) {
            // Uses the default locale: full weekday, full month and four-digit year, joined by
            // full-width commas.
            SimpleDateFormat format = new SimpleDateFormat("EEEE，MMMM，yyyy");
            // showTime is read as whole seconds in text; multiplying by 1000 gives the
            // milliseconds the formatter expects, so "60" becomes 60000.
            long showTime = Long.valueOf(img.showTime) * 1000;
            String date = format.format(Long.valueOf(showTime));
            monthView.setText(date);
            addressView.setText(img.address);
            authorView.setText("Photo by " + img.author);

            format = new SimpleDateFormat("dd");
            dayView.setText(format.format(Long.valueOf(showTime)));
        }
    }

    /**
     * Only from Lollipop up: the layout extends under a coloured status bar, and the title bar is
     * padded down by the bar's height so it is not covered. Older versions keep the default bar.
     */
    private void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

            titleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's own status_bar_height dimension. When the platform does not define
        // it, 0 is returned and no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onLeftRefreshing() {
        presenter.loadPage(false);
    }

    @Override
    public void onRightRefreshing() {
        // Waits 300 ms before running RefreshAlbumRunnable, which is given this activity.
        refreshLayout.postDelayed(new RefreshAlbumRunnable(this), 300);
    }

    @Override
    public void addItem(List<CalendarPhotoInfo.ImgEntity> images, boolean replace) {
        // Reverses the caller's list in place. Example: a batch [A, B, C] with [D] already shown
        // becomes [C, B, A, D], and position size - 1 = 2 selects A, the batch's first item. An
        // empty batch selects page 0.
        Collections.reverse(images);
        pagerAdapter.addImages(images, replace);
        setPagePosition(images.size() > 0 ? images.size() - 1 : 0, false);
    }

    @Override
    public void setRefreshComplete(boolean isSuccess) {
        // The header receives state 1 after success and 0 after failure.
        refreshLayout.refreshComplete();
        if (isSuccess) {
            refreshHeaderView.setState(1);
        } else {
            refreshHeaderView.setState(0);
        }
    }

    /**
     * Starts true, so the first toggleInfo call takes the hiding branch.
     */
    boolean infoVisible = true;

    public void toggleInfo() {
        infoVisible = !infoVisible;
        if (infoVisible) {
            titleBarLayout.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // Slides the left download icon out by two and a half widths of the right icon, for
            // example 100 px for a 40 px icon. CalendarPhotoAnimatorListener, given this activity,
            // receives this animation's events.
            ObjectAnimator animator = ObjectAnimator.ofFloat(leftLoadView, "translationX", 0, 1.5f * rightLoadView.getWidth() + rightLoadView.getWidth());
            animator.addListener(new CalendarPhotoAnimatorListener(this));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300).start();
        } else {

            // Hiding makes the info block and title bar invisible, shows the left download icon
            // and goes full screen. The icon then slides back from 2.5 widths to 0 over 300 ms.
            infoLayout.setVisibility(View.INVISIBLE);
            leftLoadView.setVisibility(View.VISIBLE);

            titleBarLayout.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ObjectAnimator animator = ObjectAnimator.ofFloat(leftLoadView, "translationX", (1.5f * rightLoadView.getWidth()) + rightLoadView.getWidth(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both download icons save the same current photo; tapping the address shows its text
            // as a toast.
            case R.id.imageView_load:
            case R.id.imageView_load2:
                downloadCurrentPhoto();
                break;
            case R.id.textView_address:
                ToastUtil.show(addressView.getText().toString());
                break;
        }
    }

    /**
     * 下载照片
     */
    private void downloadCurrentPhoto() {
        // The pager's current index picks the photo. Nothing happens when that index has no image
        // or its calendarImg is empty.
        int position = viewPager.getCurrentItem();
        CalendarPhotoInfo.ImgEntity entity = pagerAdapter.getImage(position);
        if (entity != null && !TextUtils.isEmpty(entity.calendarImg)) {
            StringBuilder sb = new StringBuilder(entity.calendarImg);
            // The size comes from AppContext.scal_width and scal_height; for 720 and 1280 the
            // address ends in "@1e_720w_1280h_100sh_1c_0i_0o_100Q_1x.jpg". The "Photo by" text
            // goes along with PhotoSaveListener.
            sb.append("@1e_").append(AppContext.scal_width).append("w").append("_").append(AppContext.scal_height).append("h");
            sb.append("_100sh_1c_0i_0o_100Q_1x.jpg");

            ImageCache.load(sb.toString(), "Photo by " + entity.author, new PhotoSaveListener(this));
        }
    }

    /**
     * 通知相册
     */
    public void referenceAlbum(String path) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = getContentResolver();
        // Adds the saved file's path to the external images table of MediaStore, so apps that
        // query it can find the photo.
        values.put(MediaStore.Images.Media.DATA, path);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Holds every loaded photo in display order; getItemPosition makes the pages rebuild whenever
     * the list changes.
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<CalendarPhotoInfo.ImgEntity> images;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            images = new ArrayList<>();
        }

        public void addImages(List<CalendarPhotoInfo.ImgEntity> images, boolean replace) {
            if (replace) {
                this.images.clear();
            }
            // New images go in at index 0, ahead of those already held, so the existing ones move
            // right by the batch size.
            this.images.addAll(0, images);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return CalendarPhotoFragment.newInstance(getImage(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * Inserting at the front shifts every existing position, so kept fragments would show the
         * wrong photo. Returning POSITION_NONE makes notifyDataSetChanged rebuild them all.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE：页面总是重新创建
            return -2;
        }

        /**
         * Returns null for any index outside the list, which callers treat as nothing to show or
         * save.
         */
        public CalendarPhotoInfo.ImgEntity getImage(int position) {
            CalendarPhotoInfo.ImgEntity img = null;
            if (position >= 0 && position < images.size()) {
                img = images.get(position);
            }
            return img;
        }
    }
}
