package com.drarinix.zhangtu.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PublicScenicCommentActivity;
import com.drarinix.zhangtu.view.pageview.PageAdapter;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scenic spots still waiting for the user's comment, one row each, then a footer with the page
 * state. The comment button opens the comment editor for that spot.
 */
public class WaitCommentAdapter extends PageAdapter<RecyclerView.ViewHolder> {

    private final ArrayList<Scenic> scenics = new ArrayList<>();

    /**
     * With isFresh true the page replaces the list, otherwise it is appended.
     */
    public void addItems(List<Scenic> list, boolean isFresh) {
        if (isFresh) {
            scenics.clear();
        }
        if (list != null) {
            scenics.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PageLoadingViewHolder(new PageLoadingView(parent.getContext()));
        }
        return new WaitCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WaitCommentHolder) {
            ((WaitCommentHolder) holder).bind(scenics.get(position));
        } else if (holder instanceof PageLoadingViewHolder) {
            ((PageLoadingViewHolder) holder).setPageState(state);
        }
    }

    // The last position is the footer (type 1), all others are scenic spots (type 0)
    @Override
    public int getItemViewType(int position) {
        return position == scenics.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return scenics.size() + 1;
    }

    static class WaitCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView coverView;
        TextView nameView;
        TextView addrView;
        Button commentButton;
        Scenic scenic;

        WaitCommentHolder(View itemView) {
            super(itemView);
            coverView = (SimpleDraweeView) itemView.findViewById(R.id.draweeview_wait_comment);
            nameView = (TextView) itemView.findViewById(R.id.txt_wait_comment_name);
            addrView = (TextView) itemView.findViewById(R.id.txt_wait_comment_addr);
            commentButton = (Button) itemView.findViewById(R.id.btn_wait_comment);
            commentButton.setOnClickListener(this);
        }

        void bind(Scenic scenic) {
            this.scenic = scenic;
            nameView.setText(scenic.scenicName);
            addrView.setText(scenic.scenicAddr);
            // Rows are recycled, so a spot without a picture clears the previous one.
            coverView.setImageURI(TextUtils.isEmpty(scenic.scenicImg) ? null
                    : Uri.parse(AppContext.getRequestImageUrl(scenic.scenicImg)));
        }

        @Override
        public void onClick(View v) {
            ScenicComment scenicComment = new ScenicComment();
            scenicComment.scenicid = scenic.scenicId;
            scenicComment.name = scenic.scenicName;
            PublicScenicCommentActivity.luanch(v.getContext(), scenicComment, null);
        }
    }
}
