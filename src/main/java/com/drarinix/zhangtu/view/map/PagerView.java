/*
 * Wraps a programmatically created ViewPager of fixed size, centred horizontally, that shows
 * scenic or POI cards depending on which setAdapter overload ran last. Callers must set an adapter
 * before setScenics, setPois, the scrollTo methods or the getters, because each does nothing or
 * returns null while its adapter field is null. Scrolling to an item looks up its index in the
 * adapter, posts a relayout and then moves the pager with animation.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;

import java.util.List;

public class PagerView extends RelativeLayout {

    private ViewPager viewPager;
    private ScenicPagerAdapter scenicAdapter;
    private PoiPagerAdapter poiAdapter;

    /**
     * Page size in dp, converted to pixels in initView and truncated to int.
     */
    private final float itemWidth = 230;
    private final float itemHeight = 160;

    public PagerView(Context context) {
        super(context);
        initView(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Clipping is turned off on both this layout and the pager so pages beside the current one
        // can draw outside the pager's 230 dp width.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setPageTransformer(true, new PagerPageTransformer());
        viewPager.setClipChildren(false);
        // Keeps three pages on each side of the current one attached, so neighbours drawn outside
        // the pager bounds are already built.
        viewPager.setOffscreenPageLimit(3);
        int w = (int) DensityUtils.dp2px(context, itemWidth);
        int h = (int) DensityUtils.dp2px(context, itemHeight);
        LayoutParams lp = new LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewPager.setLayoutParams(lp);
        addView(viewPager);
    }

    public void setAdapter(ScenicPagerAdapter adapter) {
        scenicAdapter = adapter;
        viewPager.setAdapter(scenicAdapter);
    }

    /**
     * The scenic adapter field is left as it is here, and the POI field in the other overload, so
     * both can stay non-null after switching.
     */
    public void setAdapter(PoiPagerAdapter adapter) {
        poiAdapter = adapter;
        viewPager.setAdapter(poiAdapter);
    }

    public void setCurrentItem(int index, boolean smoothScroll) {
        viewPager.setCurrentItem(index, smoothScroll);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void scrollToScenic(Scenic scenic) {
        if (scenicAdapter != null) {
            int index = scenicAdapter.indexOf(scenic);
            // A negative index, meaning the item is not in the adapter, leaves the pager where it
            // is and posts no relayout.
            if (index >= 0) {
                relayout();
                viewPager.setCurrentItem(index, true);
            }
        }
    }

    public void scrollToPoi(Poi poi) {
        if (poiAdapter != null) {
            int index = poiAdapter.indexOf(poi);
            if (index >= 0) {
                relayout();
                viewPager.setCurrentItem(index, true);
            }
        }
    }

    public void setScenics(List<Scenic> scenics) {
        if (scenicAdapter != null) {
            scenicAdapter.setData(scenics);
        }
    }

    public void setPois(List<Poi> pois) {
        if (poiAdapter != null) {
            poiAdapter.setData(pois);
        }
    }

    public void relayout() {
        // The runnable goes onto the UI message queue and runs after the caller returns, so in the
        // scrollTo methods it runs after setCurrentItem has started.
        post(new PagerLayoutRunnable(this));
    }

    public void relayoutDelayed() {
        // Same as relayout but the runnable waits 200 ms before running.
        postDelayed(new DelayedLayoutRunnable(this), 200);
    }

    public Scenic getScenic(int index) {
        if (scenicAdapter != null) {
            return scenicAdapter.getItemAt(index);
        }
        return null;
    }

    public Poi getPoi(int index) {
        if (poiAdapter != null) {
            return poiAdapter.getItemAt(index);
        }
        return null;
    }
}
