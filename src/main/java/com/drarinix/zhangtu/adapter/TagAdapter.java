/*
 * Backs a list of filter tags drawn by FilterTagView. On every getView the adapter pushes its
 * current view mode and both filter presenters onto the reused view before binding the tag, so
 * these settings come from adapter fields rather than from per-row state. setTags replaces the
 * list and notifies observers, but the mode and presenter setters do not notify.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.presenter.TagPresenter;
import com.drarinix.zhangtu.presenter.TagSelectPresenter;
import com.drarinix.zhangtu.view.FilterTagView;

import java.util.ArrayList;

public class TagAdapter extends BaseAdapter {
    private ArrayList<Tag> tags;
    private Context context;
    //设置给filtertagview
    private TagPresenter scenicFilterPresenter;
    //设置给filtertagview
    private TagSelectPresenter poiFilterPresenter;
    //Adapter当前视图的模式
    private int curViewMode = 10002;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    @Override
    public Object getItem(int position) {
        return getTag(position);
    }

    public int getCurViewMode() {
        return curViewMode;
    }

    public void setScenicFilterPresenter(TagPresenter scenicFilterPresenter) {
        this.scenicFilterPresenter = scenicFilterPresenter;
    }

    public void setPoiFilterPresenter(TagSelectPresenter poiFilterPresenter) {
        this.poiFilterPresenter = poiFilterPresenter;
    }

    /**
     * Takes effect only when getView next runs for a row; visible rows change only after a
     * notifyDataSetChanged.
     */
    public void setCurViewMode(int curViewMode) {
        this.curViewMode = curViewMode;
    }

    public void setTags(ArrayList<Tag> tags) {
        // The size check only skips clearing a list that is already empty; either way the old tags
        // are replaced. A null argument throws from addAll.
        if (this.tags != null && this.tags.size() > 0) {
            this.tags.clear();
        }
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    public Tag getTag(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterTagView itemView = null;

        if (convertView == null) {
            itemView = new FilterTagView(context);
        } else {
            itemView = (FilterTagView) convertView;
        }
        // The mode and presenters are set on every call because a recycled view may still carry
        // values from an earlier bind.
        itemView.setCurentviewmode(curViewMode);
        itemView.setPoiFilterPresenter(poiFilterPresenter);
        itemView.setScenicFilterPresenter(scenicFilterPresenter);
        // Positions outside the list and null entries skip setdata, so the view is returned with
        // only its mode and presenters updated.
        if (tags.size() > 0 && position < tags.size()) {
            Tag tag = tags.get(position);
            if (tag != null) {
                itemView.setdata(tag);
            }
        }
        return itemView;
    }

}
