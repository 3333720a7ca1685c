/*
 * Screen for searching trips. The presenter gets this activity as its SearchView; its callbacks
 * set the found trip, toggle the result's visibility or show a toast, and each wraps the change in
 * a Runnable given to runOnUiThread. Views are bound in initView, the presenter is created lazily
 * in initData, and setListener wires the toolbar back button and the search field's editor action;
 * setListener relies on searchEdit already being set by initView.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.SearchView;
import com.drarinix.zhangtu.presenter.SearchTripPresenter;
import com.drarinix.zhangtu.presenter.SearchTripPresenterImpl;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class SearchTripActivity extends BaseBackActivity implements View.OnClickListener, SearchView {

    private LoadingDialog2 loadingDialog;
    EditText searchEdit;
    SearchTripView searchView;
    ImageView emptyImage;

    SearchTripPresenter presenter;

    /**
     * Starts this screen with a plain explicit intent that carries no extras.
     */
    public static void luanch(Context ctx) {
        ctx.startActivity(new Intent(ctx, SearchTripActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchtrip);
    }

    @Override
    protected void initView() {
        searchEdit = (EditText) findViewById(R.id.edittext_searchtrip);
        searchView = (SearchTripView) findViewById(R.id.searchtrip);
        loadingDialog = new LoadingDialog2(this);
        emptyImage = (ImageView) findViewById(R.id.imageview_empty);
    }

    @Override
    protected void initData() {
        // Created only once, so repeated initData calls keep the same presenter and its state.
        if (presenter == null) {
            presenter = new SearchTripPresenterImpl(this);
        }
    }

    @Override
    protected void setListener() {
        CngToolBar cngToolBar = (CngToolBar) findViewById(R.id.toolbar_index_title);
        cngToolBar.setLeftListener(this);
        // A search is triggered by the keyboard action on this field, handled by
        // SearchEditorActionListener, not by a separate button.
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the toolbar's left menu is handled, and it closes the screen; other ids are
            // ignored.
            case R.id.layout_left_menu:
                finish();
                break;
            default:
                break;
        }
    }

    /*******************************************************************************************************************
     ***                      implements for SearchView
     *******************************************************************************************************************
     */

    @Override
    public void setSearchData(Trip trip) {
        // Each view update is posted with runOnUiThread, which runs it at once when already on the
        // UI thread and queues it otherwise.
        runOnUiThread(new SearchTripDataRunnable(this, trip));
    }

    @Override
    public void setSearchVisible(boolean isVisibility) {
        runOnUiThread(new SearchListVisibilityRunnable(this, isVisibility));
    }

    @Override
    public void showToastMessage(String message, int code) {
        runOnUiThread(new ShowSearchMessageRunnable(this, message, code));
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // The state checks prevent showing an already visible dialog or dismissing a hidden one,
        // and the null check covers calls made before initView created the dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoaddingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
