/*
 * Feeds a staggered grid of likes followed by one footer row that shows the inherited paging
 * state. Pages arrive through updateLikes, which appends or replaces. toggleSelfLike adds or
 * removes the signed-in user's own like locally and adjusts the state so the footer matches. Every
 * change calls notifyDataSetChanged, so the whole list rebinds.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Like;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.utils.NumberParser;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.LikeViewHolder;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;
import java.util.Iterator;

public class LikeAdapter extends PageAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Like> likes;


    /**
     * clean true replaces the list, as for a first page; false appends a further page.
     */
    public void updateLikes(ArrayList<Like> likes, boolean clean){
        if(clean){
            this.likes.clear();
        }
        this.likes.addAll(likes);
        notifyDataSetChanged();
    }
    public void clearLikes(){
        this.likes.clear();
        notifyDataSetChanged();
    }
    public void toggleSelfLike(boolean isAdd){
        // The stored user builds the new like, and its uid selects which likes to remove.
        User user = SharedPreferencesUtil.getInstance().getUser();
        if(isAdd){
            Like like = new Like();
            like.like_uid = user.uid;
            like.like_username = user.username;
            like.like_user_gender = NumberParser.parseInt(user.gender);
            like.like_user_avatar = user.avatar;
            // The new like goes at the end of the list, just before the footer.
            likes.add(like);
        }else{
            if(likes!=null && likes.size()>0){
                // Removes every like with the user's uid, not only the first; iterator.remove
                // keeps the loop valid while the list shrinks.
                Iterator<Like> iterator = likes.iterator();
                while(iterator.hasNext()){
                    Like l = iterator.next();
                    if(l!=null && l.like_uid.equals(user.uid)){
                        iterator.remove();
                    }
                }
            }
        }

        // An empty list puts the footer in the Empty state; a first like ends it. Otherwise the
        // paging state stays, so a list already at its end does not load its last page again.
        if(likes!=null && likes.size()==0){
            state = PageState.Empty;
        }else if(state == PageState.Empty){
            state = PageState.End;
        }
        notifyDataSetChanged();
    }

    public LikeAdapter(Context context) {
        super();
        this.context = context;
        this.likes = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case 1:
                // footer
                holder = new LikeFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_record_like_footer,parent,false));
                break;
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.view_near_like, parent, false);
                holder = new LikeViewHolder(view,context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fresh params on each bind: like cells take one column, the footer spans every column of
        // the staggered grid.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (getItemViewType(position)){
            case 0:
                if(holder instanceof LikeViewHolder){
                    layoutParams.setFullSpan(false);
                    LikeViewHolder likeViewHolder =(LikeViewHolder) holder;
                    // Binding is skipped for a position past the list or a null like, leaving the
                    // recycled view as it was.
                    if(position<likes.size()) {
                        Like like = likes.get(position);
                        if (like != null) {
                            likeViewHolder.itemView.setLayoutParams(layoutParams);
                            likeViewHolder.bind(like);
                        }
                    }
                }
                break;
            case 1:
                if(holder instanceof LikeFooterHolder){
                    layoutParams.setFullSpan(true);
                    LikeFooterHolder footerHolder =(LikeFooterHolder) holder;
                    footerHolder.loadingView.setLayoutParams(layoutParams);
                    footerHolder.loadingView.setState(state);
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer (type 1); with no likes, position 0 is the footer.
        return position==(getItemCount()-1) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so the count is never zero.
        return likes.size()+1;
    }

    class LikeFooterHolder extends RecyclerView.ViewHolder {
        public PageLoadingView loadingView;
        public LikeFooterHolder(View itemView) {
            super(itemView);
            // loadingView is set only when the inflated root is a PageLoadingView.
            if(itemView instanceof PageLoadingView) {
                loadingView = (PageLoadingView) itemView;
            }
        }
    }
}
