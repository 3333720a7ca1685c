package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.drarinix.lib.server.zhangtu.bean.Comment;
import com.drarinix.zhangtu.mvp.presenter.ScenicCommentOperPresenter;
import com.drarinix.zhangtu.utils.FavStore;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.scenicdetail.ScenicCommentItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's comments, one ScenicCommentItemView each with its more button, followed by a footer
 * with the page state.
 */
public class CommentListAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Whether each row shows where the comment was made.
     */
    private boolean showLocation;
    private ScenicCommentOperPresenter presenter;
    private final ArrayList<Comment> comments = new ArrayList<>();

    public CommentListAdapter(Context context, boolean showLocation) {
        this.context = context;
        this.showLocation = showLocation;
    }

    /**
     * Delete and report actions of the rows go to this presenter.
     */
    public void setPresenter(ScenicCommentOperPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * With refresh true the page replaces the list, otherwise it is appended.
     */
    public void setData(List<Comment> list, boolean refresh) {
        if (refresh) {
            comments.clear();
        }
        if (list != null) {
            comments.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Called after the user marked a comment useful or took it back. The store already holds the
     * new state, so the count follows it.
     */
    public void updateLike(String commentId) {
        int index = indexOf(commentId);
        if (index >= 0) {
            Comment comment = comments.get(index);
            if (FavStore.contains(context, commentId, "12")) {
                comment.commentLike++;
            } else if (comment.commentLike > 0) {
                comment.commentLike--;
            }
            notifyItemChanged(index);
        }
    }

    /**
     * Redraws the row of the changed comment.
     */
    public void updateComment(String commentId) {
        int index = indexOf(commentId);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    private int indexOf(String commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(commentId, comments.get(i).commentId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PageLoadingViewHolder(new PageLoadingView(parent.getContext()));
        }
        ScenicCommentItemView itemView = new ScenicCommentItemView(context, true, showLocation);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder) {
            ScenicCommentItemView itemView = (ScenicCommentItemView) holder.itemView;
            itemView.setScenicCommentOperPresenter(presenter);
            itemView.bindComment(comments.get(position), true);
        } else if (holder instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) holder).setPageState(state);
        }
    }

    // The last position is the footer (type 1), all others are comments (type 0)
    @Override
    public int getItemViewType(int position) {
        return position == comments.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return comments.size() + 1;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        CommentHolder(ScenicCommentItemView itemView) {
            super(itemView);
        }
    }
}
