/*
 * Lists comments between a fixed header row and a footer row showing the inherited paging state.
 * updateComments appends or replaces and clearComments empties, each refreshing everything.
 * Comment rows are ScenicCommentItemView instances built in code, given the ScenicCommentPresenter
 * on each bind and shifted by one position for the header.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.presenter.ScenicCommentPresenter;
import com.drarinix.zhangtu.view.ScenicCommentItemView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;

import java.util.ArrayList;

public class ScenicCommentAdapter extends PageAdapter<RecyclerView.ViewHolder> {
    private ArrayList<UserComment> comments = new ArrayList<>();
    private Context context;
    private ScenicCommentPresenter presenter;

    public void setPresenter(ScenicCommentPresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * clear true replaces the list; false appends the next page.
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

    public ScenicCommentAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the footer, type 2 the header layout, and any other type builds a
        // ScenicCommentItemView in code.
        switch (viewType) {
            case 1:
                // footer
                return new ScenicFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_record_comment_footer, parent, false));
            case 2:
                // header
                return new ScenicHeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_scenic_comment_header, parent, false));
            default:
                ScenicCommentItemView commentItemView = new ScenicCommentItemView(context);
                return new ScenicCommentHolder(commentItemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Comment rows are offset by the header: position p shows comments[p-1]. The last
                // comment hides its separator line and the others show it again, since recycled
                // views may carry either setting.
                if (position-1 < comments.size()) {
                    UserComment comment = comments.get(position-1);
                    // 显示评论
                    ((ScenicCommentHolder)holder).commentView.setScenicCommentListPresenter(presenter);
                    if(position-1 == comments.size()-1){
                        ((ScenicCommentHolder)holder).commentView.setLineVisible(View.GONE);
                    }else{
                        ((ScenicCommentHolder)holder).commentView.setLineVisible(View.VISIBLE);
                    }
                    ((ScenicCommentHolder)holder).commentView.bindComment(comment,true);
                }
                break;
            case 1:
                // 显示加载状态
                if(holder instanceof ScenicFooterHolder){
                    ((ScenicFooterHolder)holder).loadingView.setState(state);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, the last position the footer, the rest comments.
        // Example: 3 comments give 5 rows: 0 header, 1 to 3 comments, 4 footer; with no comments,
        // 0 is the header and 1 the footer.
        return position==0 ? 2 : ((position == getItemCount() - 1) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return comments.size() + 2;  // 包含header和footer
    }

    class ScenicFooterHolder extends RecyclerView.ViewHolder {
        public PageLoadingView loadingView;

        public ScenicFooterHolder(View itemView) {
            super(itemView);
            // loadingView is set only when the inflated root is a PageLoadingView.
            if(itemView instanceof PageLoadingView){
                loadingView = (PageLoadingView) itemView;
            }
        }
    }

    class ScenicCommentHolder extends RecyclerView.ViewHolder {
        public ScenicCommentItemView commentView;
        public ScenicCommentHolder(View itemView) {
            super(itemView);
            // commentView is assigned only for a ScenicCommentItemView.
            if(itemView instanceof ScenicCommentItemView){
                commentView = (ScenicCommentItemView) itemView;
            }
        }
    }

    /**
     * The header layout is shown as inflated; onBindViewHolder binds nothing to it.
     */
    class ScenicHeaderHolder extends RecyclerView.ViewHolder {

        public ScenicHeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
