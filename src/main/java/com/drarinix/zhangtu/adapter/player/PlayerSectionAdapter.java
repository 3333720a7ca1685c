/*
 * Shows the player list in sections through the SuperSLM layout. Position 0 is a top header, and
 * every later entry becomes either a sticky section header or a player row, depending on its
 * section item's header flag. onItemsSet appends one section item built from the formatted total
 * player count. Binding fills in the header text or the player row, hides the divider at section
 * ends, and gives every row layout params that name its section's first position.
 */
package com.drarinix.zhangtu.adapter.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.SectionedAdapter;
import com.drarinix.zhangtu.bean.player.Player;
import com.drarinix.zhangtu.view.record.AvatarView;
import com.tonicartos.superslim.GridSLM;

import java.util.List;

public class PlayerSectionAdapter extends SectionedAdapter<RecyclerView.ViewHolder, Player> {
    class PlayerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descView;
        View dividerView;
        AvatarView avatarView;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            nameView= (TextView) itemView.findViewById(R.id.txt_player_name);
            descView= (TextView) itemView.findViewById(R.id.txt_player_des);
            dividerView=itemView.findViewById(R.id.player_divider);
            avatarView= (AvatarView) itemView.findViewById(R.id.avatarView);
        }

        /**
         * A null player leaves the row's previous text and avatar in place.
         */
        public void bind(Player player) {
            if (player != null) {
                nameView.setText(player.getUsername());
                String remark = player.getRemark();
                if (TextUtils.isEmpty(remark)) {
                    descView.setVisibility(View.GONE);
                } else {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(player.getRemark());
                }
                String head = player.getAvatar();
                String gender = player.getGender();
                avatarView.setAvatar(head, gender);
            }
        }
    }

    /**
     * Type 0 is given only to position 0; each section item's header flag chooses between the
     * other two types.
     */
    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_STICKY_HEADER = 0x10;
    static final int VIEW_TYPE_SIMPLE = 0x11;

    private Context context;
    PlayerClickListener clickListener;

    public PlayerSectionAdapter(Context context){
        this.context=context;
    }

    public void setClickListener(PlayerClickListener clickListener){
        this.clickListener=clickListener;
    }

    public interface PlayerClickListener {
        void onPlayerClick(Player item, int position);
    }

    @Override
    protected void onItemsSet(List<Player> players) {
        // Fills the total_player string's placeholder with the list size; with 12 players, for
        // example, the text carries 12.
        String description=String.format(context.getString(R.string.total_player),players.size());
        sections.add(new SectionedAdapter.SectionItem(null, description, true, 0));
    }

    @Override
    protected void onSectionsBuilt() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_main_header, parent, false);
                viewHolder = new PlayerHeaderViewHolder(this, view);
                break;
            }

            case VIEW_TYPE_STICKY_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_main_stick_header, parent, false);
                viewHolder = new StickyHeaderViewHolder(this, view);
                break;
            }

            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_main_content, parent, false);
                viewHolder = new PlayerViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        int viewType = getItemViewType(position);
        SectionItem section = getSection(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
            case VIEW_TYPE_STICKY_HEADER:
                ((TextView) holder.itemView).setText(section.title);
                break;
            case VIEW_TYPE_SIMPLE:
                Player player = section.item;
                ((PlayerViewHolder) holder).bind(player);
                // The listener captures the section item and this position, which
                // PlayerItemClickListener passes to clickListener on a tap.
                holder.itemView.setOnClickListener(new PlayerItemClickListener(this, section, position));
                //最后一个
                if (position==getItemCount()-1){
                    ((PlayerViewHolder) holder).dividerView.setVisibility(View.GONE);
                }else {
                    // Example: if rows 4 and 5 report section positions 1 and 6, row 4 is the last
                    // row of its section and its divider is hidden.
                    SectionItem nextSection = getSection(position + 1);
                    //下一项属于不同分组时隐藏分割线
                    if (section.position != nextSection.position) {
                        ((PlayerViewHolder) holder).dividerView.setVisibility(View.GONE);
                    } else {
                        ((PlayerViewHolder) holder).dividerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Every row, headers included, gets linear section layout params whose first position is
        // its section's position. This tells the layout manager which header starts each row's
        // section.
        final GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
        lp.setSlm(com.tonicartos.superslim.LinearSLM.ID);
        lp.setFirstPosition(section.position);
        itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 is always the top header. A later entry whose header flag is set
        // becomes a sticky header, and any other entry becomes a player row.
        return position == 0 ? VIEW_TYPE_HEADER : (sections.get(position).header ? VIEW_TYPE_STICKY_HEADER : VIEW_TYPE_SIMPLE);
    }
}
