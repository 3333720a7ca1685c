/*
 * Backs a list of user comments. setComments copies the given list into the adapter's own list and
 * notifies observers. getView reuses the convertView or creates a ScenicCommentItemView, binds the
 * comment at that position, and hides the item's line only on the final row.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.view.ScenicCommentItemView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private ArrayList<UserComment> comments;
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public UserComment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ScenicCommentItemView itemView = null;

        if (convertView == null) {
            itemView = new ScenicCommentItemView(context);
        } else {
            itemView = (ScenicCommentItemView) convertView;
        }
        // Only the last row gets View.GONE. Rows are recycled, so every other row must be reset to
        // VISIBLE, or a view that was once the last row would keep its line hidden.
        if (position==comments.size()-1){
            itemView.setLineVisible(View.GONE);
        }else {
            itemView.setLineVisible(View.VISIBLE);
        }
        itemView.bindComment(comments.get(position), false);
        return itemView;
    }

    /**
     * The adapter keeps its own list and does not hold the caller's reference, so later changes to
     * the argument are not seen until setComments runs again. A null argument throws from addAll.
     */
    public void setComments(ArrayList<UserComment> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }
}
