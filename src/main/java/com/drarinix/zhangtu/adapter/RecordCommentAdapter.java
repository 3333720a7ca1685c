/*
 * Lists a record's comments followed by one footer row that shows the inherited paging state.
 * updateComments appends or replaces the list, clearComments empties it, and each change refreshes
 * everything. Each comment row is a CommentItemView built in code and given the
 * RecordDetailPresenter on every bind. setPresenter should therefore run before rows bind, or they
 * receive a null presenter.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.presenter.RecordDetailPresenter;
import com.drarinix.zhangtu.view.CommentItemView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;

import java.util.ArrayList;

public class RecordCommentAdapter extends PageAdapter<RecyclerView.ViewHolder> {
    /**
     * Initialized at declaration, so updateComments and getItemCount work before any data arrives.
     */
    private ArrayList<UserComment> comments = new ArrayList<>();
    private Context context;
    private RecordDetailPresenter presenter;

    public void setPresenter(RecordDetailPresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * clear true replaces the comments; false appends the next page after them.
     */
    public void updateComments(ArrayList<UserComment> comments, boolean clear){
        if(clear) {
            this.comments.clear();
        }
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }
    public void clearComments(){
        this.comments.clear();
        notifyDataSetChanged();
    }

    public RecordCommentAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the footer layout; any other type builds a CommentItemView in code.
        switch (viewType) {
            case 1:
                // footer
                return new CommentFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_record_comment_footer, parent, false));
            default:
                CommentItemView commentItemView = new CommentItemView(context);
                return new CommentItemHolder(commentItemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // The bounds check skips binding for a position past the list.
                if (position < comments.size()) {
                    UserComment comment = comments.get(position);
                    // 显示评论
                    ((CommentItemHolder)holder).commentView.setRecordDetailPresenter(presenter);
                    ((CommentItemHolder)holder).commentView.setdata(comment);
                }
                break;
            case 1:
                // 显示加载状态
                if(holder instanceof CommentFooterHolder){
                    ((CommentFooterHolder)holder).loadingView.setState(state);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with no comments, position 0 is the footer.
        return (position == getItemCount() - 1) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return comments.size() + 1;  // 包含footer
    }

    class CommentFooterHolder extends RecyclerView.ViewHolder {
       public PageLoadingView loadingView;

        public CommentFooterHolder(View itemView) {
            super(itemView);
            // loadingView is set only when the inflated root is a PageLoadingView.
            if(itemView instanceof PageLoadingView){
                loadingView = (PageLoadingView) itemView;
            }
        }
    }

    class CommentItemHolder extends  RecyclerView.ViewHolder {
       public CommentItemView commentView;
        public CommentItemHolder(View itemView) {
            super(itemView);
            // commentView is assigned only for a CommentItemView root.
            if(itemView instanceof CommentItemView){
                commentView = (CommentItemView) itemView;
            }
        }
    }
}
