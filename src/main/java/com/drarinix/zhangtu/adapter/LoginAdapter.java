/*
 * Shows one fixed row holding the login prompt. The constructor's RecordListView is passed to the
 * single LoginViewHolder, which handles what the row does. bindLoginHolder is empty, so the row's
 * content never depends on position or data.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.RecordListView;

public class LoginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private RecordListView presenter;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createLoginHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createLoginHolder is the only source of holders for this adapter.
    bindLoginHolder((LoginViewHolder) holder, position);
  }

  @Override public int getItemCount() {
    // The list always has exactly one row, whatever state the app is in.
    return 1;
  }

  public LoginAdapter(RecordListView presenter) {
    this.presenter = presenter;
  }

  public LoginViewHolder createLoginHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_personal_login, parent, false);
    return new LoginViewHolder(view, presenter);
  }

  public void bindLoginHolder(LoginViewHolder loginHolder, int position) {
  }
}
