/*
 * Shows a list of addable contacts in a RecyclerView with one row layout, keeping its own copy of
 * the data and handing each row's add tap to a FriendAddPresenter. The presenter given to
 * setListener is pushed into every holder on each bind, so it must be set before any row is
 * tapped.
 */
package com.drarinix.zhangtu.adapter.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.player.ContactAdd;
import com.drarinix.zhangtu.presenter.FriendAddPresenter;

import java.util.ArrayList;

public class ContactAddAdapter extends RecyclerView.Adapter {
    private ArrayList<ContactAdd> contacts;
    private Context context;
    private FriendAddPresenter listener;

    public void setListener(FriendAddPresenter listener) {
        this.listener = listener;
    }

    public ContactAddAdapter(Context context) {
        contacts = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ContactAddViewHolder) holder, position);
    }

    public ContactAddViewHolder createHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(context).inflate(R.layout.item_player_common, parent, false);
        return new ContactAddViewHolder(contactView, context);
    }

    /**
     * Setting the listener on every bind keeps recycled holders pointing at the current presenter.
     * A null entry still takes its slot but is only made invisible and not rebound, so the holder
     * keeps its old text underneath.
     */
    public void bindHolder(ContactAddViewHolder holder, int position) {
        ContactAdd data = contacts.get(position);
        holder.setListener(listener);
        if (data != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bind(data, position);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * so later changes to that list show only after another replace.
     */
    public void replaceContacts(ArrayList<ContactAdd> list) {
        contacts.clear();
        contacts.addAll(list);
        notifyDataSetChanged();
    }

    public void clearContacts() {
        contacts.clear();
        notifyDataSetChanged();
    }
}
