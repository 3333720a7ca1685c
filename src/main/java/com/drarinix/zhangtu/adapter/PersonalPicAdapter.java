/*
 * Feeds a staggered grid of one user's record pictures followed by a footer row showing the
 * inherited paging state. updatePictures appends or replaces the list and refreshes everything.
 * Picture cells get the RecordListView passed in at construction.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecordPic;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.view.pageview.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalPicAdapter extends PageAdapter<RecyclerView.ViewHolder> {
    private RecordListView listView;
    private ArrayList<RecordPic> pictures;

    public PersonalPicAdapter(RecordListView listView) {
        super();
        this.listView = listView;
        this.pictures = new ArrayList<>();

    }
    /**
     * clean true clears the old pictures first; false appends, as for a further page.
     */
    public void updatePictures(List<RecordPic> pictures,boolean clean){
        if(clean)
            this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 is a picture cell; every other type, in practice the footer's 3, builds the
        // loading footer.
        switch (viewType){
            case 0:
                View pic = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_grid_pic,parent,false);
                return new RecordPicViewHolder(pic,this.listView);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_picture_footer,parent,false);
                return new PageLoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // New params on each bind: pictures fill one column, the footer spans all columns; the
        // params are applied to every holder at the end.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(holder instanceof RecordPicViewHolder){
            layoutParams.setFullSpan(false);
            RecordPicViewHolder recordPicViewHolder = (RecordPicViewHolder)holder;
            // Picture positions run from 0 to size-1, matching list indexes directly.
            recordPicViewHolder.bind(pictures.get(position));
        }else if(holder instanceof PageLoadingViewHolder){
            PageLoadingViewHolder loadingViewHolder = (PageLoadingViewHolder) holder;
            layoutParams.setFullSpan(true);
            loadingViewHolder.setPageState(state);
        }else if(holder instanceof LoginViewHolder){
            LoginViewHolder loginViewHolder = (LoginViewHolder) holder;
            layoutParams.setFullSpan(true);
            loginViewHolder.setLoginVisible(false);
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 3), all others are pictures; with no pictures,
        // position 0 is the footer.
        int viewType= 0;
        // 最后一项为加载状态footer
        if(position+1 == getItemCount())
        {
           viewType = 3;
        }
        return  viewType;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return pictures.size()+1;
    }


}
