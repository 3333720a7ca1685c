/*
 * Lets the user work with tags in two grids, selectGrid and selectedGrid, each backed by its own
 * TagAdapter. A TagSelectPresenterImpl loads the tags and pushes the lists back through
 * setSelectData and setSelectedData. Those callbacks, like the toast and dialog calls, do their
 * work in small Runnable classes on the UI thread. computeGridHeight sizes a grid to its rows, and
 * updatePromptVisibility compares that height with the screen space left below the toolbar and
 * filter section to show or hide the select prompt. Leaving by the back key or the toolbar back
 * item always returns RESULT_OK.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.TagAdapter;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.contract.TagSelectView;
import com.drarinix.zhangtu.presenter.TagSelectPresenter;
import com.drarinix.zhangtu.presenter.TagSelectPresenterImpl;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.scrollable.ObservableScrollView;

import java.util.ArrayList;

/**
 * POI筛选(标签)
 */
public class PoiFilter2Activity extends BaseBackActivity implements View.OnClickListener,TagSelectView{
    /**
     * Screen height left for the grids once the status bar, toolbar and filter section are taken
     * off; it is recomputed on each updatePromptVisibility call.
     */
    int availableHeight;
    TextView completeButton;
    GridView selectGrid;
    GridView selectedGrid;
    Context context;
    private CngToolBar toolBar;
    int paddingLarge;
    int paddingSmall;
    TextView promptView;
    TextView selectTitle;
    TextView selectPrompt;
    TextView completePrompt;
    ObservableScrollView scrollView;
    int filterHeight;
    RelativeLayout selectedPromptLayout;
    TagAdapter selectedAdapter;
    TagAdapter selectAdapter;
    LoadingDialog2 loadingDialog;
    TagSelectPresenter presenter;
    /**
     * True only until the first updatePromptVisibility call. That call may show the select prompt,
     * and later calls can only hide it.
     */
    private boolean firstLayout = true;

    /**
     * 单选模式跳转
     */
    public static void luanch(Context ctx,int requestCode) {
        // ctx is cast to Activity, so a non-Activity context throws ClassCastException here.
        Intent intent = new Intent(ctx,PoiFilter2Activity.class);
        ((Activity)ctx).startActivityForResult(intent,requestCode);
    }

    public static void luanch(Fragment fragment,int requestCode){
        Intent intent = new Intent(fragment.getActivity(),PoiFilter2Activity.class);
        fragment.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_poifilter2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoaddingDialog();
    }

    @Override
    public void setListener() {
        toolBar.setLeftListener(this);
        completeButton.setOnClickListener(this);
        selectPrompt.setOnClickListener(this);
        completePrompt.setOnClickListener(this);
        scrollView.setScrollViewCallbacks(new PoiFilterScrollListener(this));
        selectedGrid.setOnItemLongClickListener(new PoiFilterLongClickListener(this));
        selectGrid.setOnItemClickListener(new PoiFilterTagClickListener(this));
        selectedGrid.setOnItemClickListener(new PoiFilterTagSelectListener(this));
    }

    @Override
    public void initData() {
        // The two paddings are converted from 15 and 20 dp to pixels once, for the fit test in
        // updatePromptVisibility.
        paddingSmall = (int)DisplayUtil.dpToPx(context,15.0F);
        paddingLarge = (int)DisplayUtil.dpToPx(context,20.0F);
        selectAdapter = new TagAdapter(context);
        selectGrid.setAdapter(selectAdapter);
        selectedAdapter = new TagAdapter(context);
        selectedGrid.setAdapter(selectedAdapter);
        completeButton.setVisibility(View.GONE);
        // Only the first call creates the presenter, gives it to the selected-tags adapter (the
        // other adapter gets none) and starts loadTags.
        if(presenter == null) {
            presenter = new TagSelectPresenterImpl(this);
            selectedAdapter.setPoiFilterPresenter(presenter);
            presenter.loadTags();
        }
    }

    @Override
    public void initView() {
        toolBar = (CngToolBar) findViewById(R.id.toolbar_filter_title);
        loadingDialog = new LoadingDialog2(this);
        completeButton = (TextView) findViewById(R.id.textview_compelete);
        selectGrid = (GridView)findViewById(R.id.gridview_filter_select);
        selectedGrid = (GridView)findViewById(R.id.gridview_filter_selected);
        selectTitle = (TextView)findViewById(R.id.textview_filter_select);
        selectPrompt = (TextView) findViewById(R.id.textview_filter_select_prompt);
        scrollView = (ObservableScrollView)findViewById(R.id.scrollview_filter);
        selectedPromptLayout = (RelativeLayout) findViewById(R.id.ralative_filter_selected_prompt);
        completePrompt = (TextView) findViewById(R.id.textview_compelete_prompt);
        promptView = (TextView) findViewById(R.id.textview_prompt);
    }

    /**
     *计算高度
     */
    int computeGridHeight(final GridView grid, ArrayList<Tag> tags) {
        // An empty list returns 0 and leaves the grid's layout params unchanged.
        if (tags.size() == 0) {
            return 0;
        } else {
            // One item layout is inflated and measured unconstrained, and its height is taken as
            // the height of every row.
            final View gridItem = LayoutInflater.from(context).inflate(R.layout.item_grid_filter, null);
            gridItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int itemHeight = gridItem.getMeasuredHeight();
            int verticalSpace = (int) DisplayUtil.dpToPx(this, 12.0F);
            int totalRows = 0;
            // This is a ceiling division over four columns. For example, 8 tags give 2 rows and 9
            // tags give 3.
            if (tags.size() % 4 == 0){
                totalRows = tags.size() / 4;
            }else{
                totalRows = tags.size() / 4 + 1;
            }
            // For example, 9 tags with a 40 px item and 36 px spacing give 3*40 + 2*36 + 10 = 202
            // px.
            int height = totalRows * itemHeight + (totalRows - 1) * verticalSpace + 10;
            // The cast requires the grid's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) grid.getLayoutParams();
            lp.height = height;
            grid.setLayoutParams(lp);

            return height;
        }
    }

    /**
     * 筛选完毕
     */

    void finishWithTag(Tag tag){
        // The selected grid's view mode is set before leaving.
        selectedAdapter.setCurViewMode(10002);
        selectedAdapter.notifyDataSetChanged();
        completeButton.setVisibility(View.GONE);
        Intent intent = new Intent();
        // The tag extra is added only for a non-null tag. The back paths pass null, so they return
        // RESULT_OK with no tag.
        if (tag != null) {
            intent.putExtra("sigleselecttag",tag);
        }
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showToaseMessage(String msg) {
        runOnUiThread(new PoiFilterToastRunnable(this, msg));
    }

    @Override
    public void setSelectedData(ArrayList<Tag> data) {
        runOnUiThread(new PoiFilterUpdateGridRunnable(this, data));
    }

    /**
     * 判断已选项及筛选按钮是否需要显示
     */
    void updatePromptVisibility(int height1) {
        int toolbar = findViewById(R.id.toolbar_filter_title).getHeight();
        filterHeight = findViewById(R.id.ralative_filter).getHeight();
        int statusBarHeight = getStatusBarHeight();
        // For example, a scaled screen height of 1920 with a 60 px status bar, a 150 px toolbar
        // and a 300 px filter section leaves 1410 px.
        availableHeight =  AppContext.scal_height - statusBarHeight - toolbar - filterHeight;
        if (firstLayout) {
            firstLayout = false;
            // On the first layout the prompt shows only when the grid does not fit and at least
            // one unselected tag remains; otherwise it is hidden.
            if (height1 >= availableHeight) {
                //需判断筛选项是否可点
                if(presenter.getUnselectedTags().size() > 0) {
                    selectPrompt.setVisibility(View.VISIBLE);
                }
            } else {
                selectPrompt.setVisibility(View.GONE);
            }
        } else {//筛选项遮挡已选项处理
            // Later calls add the filter section and both paddings. For example, 300 + 600 + 45 +
            // 60 = 1005 px hides the prompt when availableHeight is 1410 and the mode is 10001.
            int height2 = filterHeight + height1 + paddingSmall + paddingLarge;
            if (selectedAdapter.getCurViewMode() == 10001 && height2 <= availableHeight) {
                selectPrompt.setVisibility(View.GONE);
            }
        }
    }

    private int getStatusBarHeight() {
        Rect frame = new Rect();
        // The visible frame starts below the status bar, so its top edge gives the status bar
        // height in pixels.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * The phone's back key leaves as the bar's back arrow does, so the caller takes the tags
     * followed or dropped here.
     */
    @Override
    public void onBackPressed() {
        finishWithTag(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left_menu:
            // The image and the layout of the left menu both lead to the same finish with no tag.
            case R.id.layout_left_menu:
                finishWithTag(null);
                break;
            case R.id.textview_compelete_prompt:
            case R.id.textview_compelete:
                // Both complete views do the same thing: switch the selected grid's mode, redraw
                // it, and hide both controls without leaving the screen.
                selectedAdapter.setCurViewMode(10002);
                selectedAdapter.notifyDataSetChanged();
                completeButton.setVisibility(View.GONE);
                completePrompt.setVisibility(View.GONE);
                break;
            case R.id.textview_filter_select_prompt:
                // The prompt is hidden first. The scroll runnable is posted to the scroll view, so
                // it runs on the UI thread after pending layout work.
                selectPrompt.setVisibility(View.GONE);
                scrollView.post(new PoiFilterScrollRunnable(this));
                break;
        }
    }

    @Override
    public void setSelectData(ArrayList<Tag> data) {
        runOnUiThread(new PoiFilterUpdateListRunnable(this, data));
    }

    @Override
    public void showLoaddingDialog() {
        runOnUiThread(new PoiFilterShowDialogRunnable(this));
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void hideLoaddingDialog() {
        runOnUiThread(new PoiFilterDismissDialogRunnable(this));
    }
}
