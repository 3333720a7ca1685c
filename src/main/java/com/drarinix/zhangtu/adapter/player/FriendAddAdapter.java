package com.drarinix.zhangtu.adapter.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.CommonContactData;
import com.drarinix.zhangtu.presenter.ContactPageActions;

import java.util.ArrayList;

/**
 * Mixes header and contact rows in one list. Each item's itemType is its view type: 0 is header
 * one, 1 is header two and 2 is a contact row.
 */
public class FriendAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CommonContactData> contacts;
    private Context context;
    private ContactPageActions listener;

    public void setListener(ContactPageActions listener) {
        this.listener = listener;
    }

    public FriendAddAdapter(Context context) {
        contacts = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // itemType must be 0, 1 or 2; those are the only layouts this switch inflates.
        switch (viewType) {
            case 0:
                View headerOneView = LayoutInflater.from(context).inflate(R.layout.item_find_friends_header_one, parent, false);
                viewHolder = new FriendHeaderOneViewHolder(headerOneView);
                break;
            case 1:
                View headerTwoView = LayoutInflater.from(context).inflate(R.layout.item_find_friends_header_two, parent, false);
                viewHolder = new FriendHeaderTwoViewHolder(headerTwoView);
                break;
            case 2:
                View dataView = LayoutInflater.from(context).inflate(R.layout.item_find_friends_data, parent, false);
                viewHolder = new FriendDataViewHolder(dataView, context);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions and null items are skipped without binding.
        if (position < contacts.size()) {
            CommonContactData data = contacts.get(position);
            if (data == null) return;
            if (holder instanceof FriendHeaderOneViewHolder) {
                FriendHeaderOneViewHolder headerTwoViewHolder = (FriendHeaderOneViewHolder) holder;
                headerTwoViewHolder.bind(data);
            } else if (holder instanceof FriendHeaderTwoViewHolder) {
                FriendHeaderTwoViewHolder headerTwoViewHolder = (FriendHeaderTwoViewHolder) holder;
                headerTwoViewHolder.bind(data);
            } else if (holder instanceof FriendDataViewHolder) {
                FriendDataViewHolder dataViewHolder = (FriendDataViewHolder) holder;
                dataViewHolder.setListener(listener);
                // false makes contact rows show the mobile number, and unregistered contacts are
                // invited by SMS.
                dataViewHolder.bind(data, position, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        CommonContactData contact = contacts.get(position);
        return contact.itemType;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to allValues are not seen.
     * The whole list is then redrawn.
     */
    public void replaceContacts(ArrayList<CommonContactData> allValues) {
        contacts.clear();
        contacts.addAll(allValues);
        notifyDataSetChanged();
    }
}
