package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.lib.server.zhangtu.bean.Scenic;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a PagerView, one PagerScenicItemView card per Scenic.
 */
public class ScenicPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Scenic> items = new ArrayList<Scenic>();

    public ScenicPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown items with the given ones.
     */
    public void setData(List<Scenic> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setScenics(List<Scenic> data) {
        setData(data);
    }

    public int indexOf(Scenic item) {
        return items.indexOf(item);
    }

    /**
     * Returns null for an index outside the list.
     */
    public Scenic getItemAt(int index) {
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
        PagerScenicItemView itemView = new PagerScenicItemView(context);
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
