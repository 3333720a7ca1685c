/*
 * Backs a grid of at most three tiles: the chosen picture URIs as ItemEditPic views, followed by
 * an add tile while fewer than three are held. Taps go through AddPicClickListener and
 * PicEditClickListener to a PicGridListener. Views are built fresh on each getView call, ignoring
 * convertView, so each tile's listener carries its current position.
 */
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

public class PicUriAdapter extends BaseAdapter {
    private List<PicUri> picUris = new ArrayList<>();
    PicGridListener listener;

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    /**
     * Does not notify; the caller refreshes the grid after removing.
     */
    public void removePic(int position) {
        if (picUris != null) {
            picUris.remove(position);
        }
    }


    public List<PicUri> getPics() {
        return picUris;
    }

    public void replacePics(List<PicUri> pics) {
        picUris.clear();
        picUris.addAll(pics);
        notifyDataSetChanged();
    }

    public int size() {
        return picUris == null ? 0 : picUris.size();
    }

    public void setPics(List<PicUri> pics) {
        // Adopts the caller's list itself, unlike replacePics, which refills the current list and
        // notifies.
        this.picUris = pics;
    }

    @Override
    public int getCount() {
        if (picUris == null) return 1;
        // Pictures plus the add tile, capped at three: two pictures give 3 rows, and three
        // pictures also give 3 rows with no add tile.
        return Math.min(3, picUris.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        final int res;
        if (picUris == null) {
            res = 2;
        } else if (picUris.size() >= 3) {
            res = 1;
        } else if (position == picUris.size()) {
            res = 2;
        } else {
            res = 1;
        }
        return res;
    }

    public PicUri getPic(int position) {
        return picUris == null || (position >= picUris.size()) ? null : picUris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final View v;
        final int viewType = getItemViewType(position);

        if (viewType == 2) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addpic, null);
            v.setOnClickListener(new AddPicClickListener(this));
        } else {
            ItemEditPic itemEditPic = new ItemEditPic(viewGroup.getContext());
            itemEditPic.setUri(picUris.get(position));
            itemEditPic.setOnOperatListener(new PicEditClickListener(this, position));
            v = itemEditPic;
        }
        return v;
    }


    public void setListener(PicGridListener listener) {
        this.listener = listener;
    }

    public interface PicGridListener {
        void onAddClick(View view);

        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);
    }
}
