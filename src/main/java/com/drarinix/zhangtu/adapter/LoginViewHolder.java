/*
 * Row holder with a single login button. Its click goes through LoginClickListener to the
 * record-list view that supplies the UI context, which is kept from construction.
 */
package com.drarinix.zhangtu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.RecordListView;

public class LoginViewHolder extends RecyclerView.ViewHolder {

    private Button loginButton;

    RecordListView contextProvider;

    public LoginViewHolder(View itemView, RecordListView context) {
        super(itemView);
        this.contextProvider = context;

        bindViews(itemView);
    }

    private void bindViews(View itemView) {

        loginButton = (Button) itemView.findViewById( R.id.button_login );
        loginButton.setOnClickListener( new LoginClickListener( this )  );
    }

    /**
     * A true flag shows the button; false makes it INVISIBLE rather than GONE, so the row keeps
     * its layout space.
     */
    public void setLoginVisible( boolean hasDraft ){

        if( hasDraft ){
            loginButton.setVisibility(View.VISIBLE);
        }else{
            loginButton.setVisibility(View.INVISIBLE);
        }
    }
}
