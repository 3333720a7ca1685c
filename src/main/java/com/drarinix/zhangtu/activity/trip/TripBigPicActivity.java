/*
 * Shows the pictures of one Record full screen in a ViewPager, with a row of dots marking the
 * current page. start() opens it with the record and a starting index. initData builds the pager
 * and dots, or finishes when there are no pictures. Transition animations are turned off when
 * opening, in start(), and when closing, in finish and onBackPressed.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarinix.core.BaseActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ActivityLauncher;
import com.drarinix.zhangtu.adapter.trip.PicPagerAdapter;
import com.drarinix.zhangtu.bean.Record;

public class TripBigPicActivity extends BaseActivity {

    private ViewPager viewPager;
    private PicPagerAdapter adapter;
    private LinearLayout dotsLayout;
    /**
     * Page index read from the "curentposition" extra; defaults to 0.
     */
    int currentPosition = 0;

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

    /**
     * A context that is neither an ActivityLauncher nor an Activity fails at the cast below.
     */
    public static void start(Context context, Record record, int postion) {
        Intent intent = new Intent(context, TripBigPicActivity.class);
        intent.putExtra("record", record);
        intent.putExtra("curentposition", postion);
        if (context instanceof ActivityLauncher) {
            ((ActivityLauncher) context).launch(intent, false);
            ((ActivityLauncher) context).overridePendingTransition(0, 0);
        } else {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trippicbig);
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        adapter.release();
        super.onConfigurationChanged(config);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_bigpic);
        dotsLayout = (LinearLayout) findViewById(R.id.ad_layout_dot);
    }


    @Override
    protected void initData() {
        Record record = (Record) getIntent().getSerializableExtra("record");
        // A null record, a null list or an empty list each finish the screen without showing
        // anything.
        if (record != null && record.pics != null && record.pics.size() > 0) {
            adapter = new PicPagerAdapter(this, record.pics);
            viewPager.setAdapter(adapter);
            currentPosition = getIntent().getIntExtra("curentposition", 0);
            // setCurrentItem comes after setAdapter, since the pager has no pages until it has an
            // adapter.
            viewPager.setCurrentItem(currentPosition);
            addDots(record.pics.size());
        } else {
            finish();
        }

    }

    @Override
    protected void setListener() {
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        findViewById(R.id.relative_bigpic).setOnClickListener(new CloseClickListener(this));
    }


    /**
     * Clears old dots, adds one per picture with a 10 px right margin, then marks currentPosition.
     */
    private void addDots(int size) {
        dotsLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 10, 0);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lp);
            imageView.setBackgroundResource(R.drawable.selector_dot);
            dotsLayout.addView(imageView);
        }
        selectDot(currentPosition);
    }

    /**
     * Disables the dot at idx and enables the rest, so selector_dot can draw the current one
     * differently. With 3 dots and idx 1, dots 0 and 2 are enabled and dot 1 is disabled; an idx
     * out of range leaves all of them enabled.
     */
    void selectDot(int idx) {
        int childCount = dotsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) dotsLayout.getChildAt(i);
            if (i == idx) {
                imageView.setEnabled(false);
            } else {
                imageView.setEnabled(true);
            }
        }
    }
}
