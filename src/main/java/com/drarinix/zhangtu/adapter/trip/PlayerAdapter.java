/*
 * Lists trip players in sections for SuperSLM. setItems counts the disabled players before passing
 * the list to SectionedAdapter, and the onItemsSet and onSectionsBuilt overrides append a header
 * entry with the player total and an empty-title entry. Each type of row inflates its own layout.
 * Player rows bind the player's data and attach listeners that report to a PlayerListener.
 * PlayerCheckClickListener reads and updates disabledCount against maxSelect to cap how many boxes
 * can be checked.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.SectionedAdapter;
import com.drarinix.zhangtu.bean.player.Player;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tonicartos.superslim.GridSLM;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends SectionedAdapter<RecyclerView.ViewHolder, Player> {
    Context context;
    /**
     * Starts as the number of players with isEnable false. PlayerCheckClickListener then adds one
     * on each check and subtracts one on each uncheck, so it counts disabled plus checked players.
     */
    int disabledCount;
    /**
     * The cap compared with disabledCount before a checkbox may be turned on; it defaults to 20
     * until setMaxSelect changes it.
     */
    int maxSelect = 20;
    PlayerListener listener;

    public PlayerAdapter(Context context) {
        this.context = context;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @Override
    public void setItems(List<Player> items) {
        // On null or empty input, only the empty-title entry is appended. super.setItems is
        // skipped, so disabledCount and any entries already in sections stay as they were.
        if (items == null || items.isEmpty()) {
            this.onSectionsBuilt();
            return;
        }
        if (items != null) {
            disabledCount = 0;
            for (Player player : items) {
                if (!player.isEnable)
                    disabledCount++;
            }
        }

        super.setItems(items);
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public int getDisabledCount() {
        return disabledCount;
    }

    /**
     * Goes through every section entry in order and collects players whose isSelected is set.
     * Entries with no item, such as title-only entries, are skipped.
     */
    public List<Player> getSelectedPlayers() {
        List<Player> players = new ArrayList<>();
        for (SectionedAdapter.SectionItem section : sections) {
            if (section != null && section.item != null) {
                if (((Player) section.item).isSelected) {
                    players.add((Player) section.item);
                }
            }
        }
        return players;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // View types: 0 is the top header, 1 the footer and 16 a sticky section header. Any other
        // type inflates a player row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_player_main_header,
                                parent, false);

                holder = new HeaderHolder(this, view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_trip_add_new_player_footer,
                                parent, false);

                holder = new FooterHolder(this, view);
                break;
            case 16:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_player_main_stick_header,
                                parent, false);

                holder = new StickyHeaderHolder(this, view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_trip_add_new_player,
                                parent, false);

                holder = new PlayerViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        int itemViewType = getItemViewType(position);
        SectionedAdapter<RecyclerView.ViewHolder, Player>.SectionItem section = getSection(position);
        // Only types 0, 16 and 17 bind content. The footer and any other type get only the layout
        // params set below.
        switch (itemViewType) {
            case 0:
                ((TextView) holder.itemView).setText(section.title);
                break;
            case 16:
                ((TextView) holder.itemView).setText(section.title);
                break;
            case 17:
                Player item = section.item;
                if (item != null) {
                    ((PlayerViewHolder) holder).bind(item);
                }

                // The last row returns early with no divider, which also keeps getSection(position
                // + 1) from reading past the end.
                if (position == this.getItemCount() - 1) {
                    ((PlayerViewHolder) holder).divider.setVisibility(View.GONE);
                    break;
                }

                SectionedAdapter<RecyclerView.ViewHolder, Player>.SectionItem nextSection = getSection(position + 1);
                // A divider shows only when the next row is in the same section. For example, rows
                // 4 and 5 in the section at position 3 put a divider under row 4, and the last row
                // of a section gets none.
                if (section.position == nextSection.position) {
                    ((PlayerViewHolder) holder).divider.setVisibility(View.VISIBLE);
                } else {
                    ((PlayerViewHolder) holder).divider.setVisibility(View.GONE);
                }
                break;
        }

        // SuperSLM reads each child's params for its section manager and first position. Every row
        // here uses the linear manager and its own section's start position.
        final GridSLM.LayoutParams lp = GridSLM.LayoutParams
                .from(view.getLayoutParams());
        lp.setSlm(com.tonicartos.superslim.LinearSLM.ID);
        lp.setFirstPosition(section.position);
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is tested before position 0, so with a single entry, position 0 is
        // typed as the footer rather than the header.
        if (position == this.sections.size() - 1) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void onItemsSet(List<Player> items) {
        // The count in the header is the full list size, including players that are disabled.
        int size = items.size();
        String header = String.format(context
                .getString(R.string.total_player), size);
        sections.add(new SectionItem(null, header, false, 0));
    }

    @Override
    protected void onSectionsBuilt() {
        // Appended with an empty title; getItemViewType treats the last position as the footer.
        sections.add(new SectionItem(null, "", false, 0));
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick fires for taps on a row's user area or avatar. onItemChecked fires after a
     * checkbox toggle and carries the new checked state.
     */
    public interface PlayerListener {
        void onItemClick(Player player);

        void onItemChecked(Player player, boolean isChecked);
    }

    /**
     * Its adapter field lets the row's click listeners reach the adapter's listener, context and
     * selection counters.
     */
    class PlayerViewHolder extends RecyclerView.ViewHolder {
        final PlayerAdapter adapter = PlayerAdapter.this;
        TextView name;
        TextView remark;
        SimpleDraweeView avatar;
        ImageView genderIcon;
        View divider;
        CheckBox checkbox;
        View checkboxContainer;
        View userContainer;

        public PlayerViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.txt_player_name);
            avatar = (SimpleDraweeView) view
                    .findViewById(R.id.fresco_player_header);
            remark = (TextView) view.findViewById(R.id.txt_player_des);
            divider = view.findViewById(R.id.player_divider);
            genderIcon = (ImageView) view.findViewById(R.id.img_gender);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox_player);
            checkboxContainer = view.findViewById(R.id.checkbox_container);
            userContainer = view.findViewById(R.id.user_container);
        }

        public void bind(Player player) {
            name.setText(player.getUsername());
            remark.setText(player.getRemark());
            avatar.setImageURI(Uri.parse(player.getAvatar()));
            if (!player.isGenderSecret()) {
                genderIcon
                        .setImageResource(player.isMan() ? R.drawable.icon_man
                                : R.drawable.icon_female);
                genderIcon.setVisibility(View.VISIBLE);
            } else
                genderIcon.setVisibility(View.GONE);

            // The checkbox is reset from player.isSelected on each bind, so a recycled row never
            // keeps another player's check state.
            checkbox.setChecked(player.isSelected);
            // A disabled container does not deliver touch clicks to its listener, so disabled
            // players cannot be checked from the row.
            checkboxContainer.setEnabled(player.isEnable);
            // New listener objects are created on every bind, each tied to this holder and the
            // player just bound.
            checkboxContainer
                    .setOnClickListener(new PlayerCheckClickListener(this, player));
            userContainer.setOnClickListener(new PlayerDetailClickListener(this, player));
            avatar.setOnClickListener(new PlayerAvatarClickListener(this,
                    player));
        }
    }
}
