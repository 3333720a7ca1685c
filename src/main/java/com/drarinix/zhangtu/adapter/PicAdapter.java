package com.drarinix.zhangtu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.view.ItemEditPic;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a comment: at most three pictures, plus an add tile while there is room. The
 * list is the caller's own; taps are reported to the pic listener, which changes the list.
 */
public class PicAdapter extends BaseAdapter {

    private static final int MAX_PICS = 3;

    private List<PicUri> pics = new ArrayList<>();
    OnPicListener listener;

    /**
     * Keeps the caller's list by reference and redraws. A null list shows only the add tile.
     */
    public void setData(List<PicUri> list) {
        pics = list;
        notifyDataSetChanged();
    }

    public void setPicList(List<PicUri> list) {
        setData(list);
    }

    public void setOnPicListener(OnPicListener listener) {
        this.listener = listener;
    }

    public void setPicListener(OnPicListener listener) {
        setOnPicListener(listener);
    }

    public int size() {
        return pics == null ? 0 : pics.size();
    }

    /**
     * Returns null for the add tile.
     */
    public PicUri getPic(int position) {
        return position < size() ? pics.get(position) : null;
    }

    public void removePic(int position) {
        if (position < size()) {
            pics.remove(position);
        }
    }

    @Override
    public int getCount() {
        // 0 pictures give the add tile alone; 3 or more give three pictures and no add tile.
        return Math.min(MAX_PICS, size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // 1: picture, 0: add tile
    @Override
    public int getItemViewType(int position) {
        return position < size() ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addpic, parent, false);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(v);
                    }
                }
            });
            return addView;
        }
        ItemEditPic picView = new ItemEditPic(parent.getContext());
        picView.setUri(pics.get(position));
        picView.setOnOperatListener(new ItemEditPic.OnOperatListener() {
            @Override
            public void onDelete(View view) {
                if (listener != null) {
                    listener.onItemDelete(view, position);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onPhotoClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        return picView;
    }

    public interface OnPicListener {
        void onAddClick(View view);

        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);
    }
}
