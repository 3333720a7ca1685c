package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.lib.server.zhangtu.bean.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a PagerView, one PagerPoiItemView card per Poi.
 */
public class PoiPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Poi> items = new ArrayList<Poi>();

    public PoiPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown items with the given ones.
     */
    public void setData(List<Poi> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setPois(List<Poi> data) {
        setData(data);
    }

    public int indexOf(Poi item) {
        return items.indexOf(item);
    }

    /**
     * Returns null for an index outside the list.
     */
    public Poi getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerPoiItemView itemView = new PagerPoiItemView(context);
        itemView.setData(items.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setData, since their items may have changed.
        return POSITION_NONE;
    }
}
