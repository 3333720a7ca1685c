/*
 * Lets the user edit the saved scenic filter. initData reads the ScenicFilter from
 * SharedPreferencesUtil, or makes a new one, and shows its rating, range, favourite and footer
 * values. It also has TagPresenterImpl load tags into a TagAdapter grid, whose height
 * adjustGridHeight computes for four tags per row. The presenter reports back through the TagView
 * methods, and the helper listener classes are built with this activity. The right menu stores and
 * returns the filter only when it differs from the stored copy, and a successful return from
 * PoiFilter2Activity reloads the tags.
 */
package com.drarinix.zhangtu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.TagAdapter;
import com.drarinix.zhangtu.bean.ScenicFilter;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.contract.TagView;
import com.drarinix.zhangtu.presenter.TagPresenter;
import com.drarinix.zhangtu.presenter.TagPresenterImpl;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.ToggleButton;
import com.drarinix.zhangtu.view.UniteSeekBar.DotDrawable;
import com.drarinix.zhangtu.view.UniteSeekBar.UniteSeekBar;
import com.drarinix.zhangtu.view.scrollable.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Editor for the scenic ScenicFilter: rating, range, favourite and footer toggles, and the
 * selected-tags grid. Changes are stored when the screen returns them (the right menu, or a tap
 * on a chosen tag).
 */
public class ScenicFilterActivity extends BaseBackActivity implements View.OnClickListener, TagView {
    private ObservableScrollView scrollView;
    GridView filterGrid;
    TagAdapter adapter;
    private UniteSeekBar seekBar;
    private ToggleButton collectToggle;
    /**
     * Labels for the five range stops; their order matches the metre values switched on in
     * initData.
     */
    private List<String> distanceOptions;
    private LoadingDialog2 loadingDialog;
    private TagPresenter presenter;
    private ToggleButton footerToggle;
    private RatingBar ratingBar;
    ImageView leftArrow;
    ImageView leftArrowPrompt;
    TextView settingText;
    TextView settingPromptText;
    RelativeLayout rangeLayout;
    /**
     * The filter being edited; returnResult stores this object, and the right menu compares it
     * with the copy stored now.
     */
    ScenicFilter filter;

    /**
     * Started from a fragment, so the result and its "scenicfilter" extra are delivered to that
     * fragment's onActivityResult with requestCode.
     */
    public static void luanch(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ScenicFilterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code of every PoiFilter2Activity launch here; only a successful
        // result with data reloads the tags, and a cancel leaves the grid as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            presenter.loadTags();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        seekBar = (UniteSeekBar) findViewById(R.id.seekbar_scenic);
        settingText = (TextView) findViewById(R.id.textview_scenic_set);
        leftArrow = (ImageView) findViewById(R.id.imageview_arrow_left);
        filterGrid = (GridView) findViewById(R.id.gridview_filter_selected);
        loadingDialog = new LoadingDialog2(this);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar_scenic);
        footerToggle = (ToggleButton) findViewById(R.id.toggleButton_footer);
        collectToggle = (ToggleButton) findViewById(R.id.toggleButton_collect);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview_scenic_filter);
        rangeLayout = (RelativeLayout) findViewById(R.id.ralative_scenic);
        leftArrowPrompt = (ImageView) findViewById(R.id.imageview_arrow_left_prompt);
        settingPromptText = (TextView) findViewById(R.id.textview_scenic_set_prompt);
    }

    @Override
    protected void initData() {
        // The adapter is put on the grid and given the presenter before loadTags, so the loaded
        // tags have a place to go.
        adapter = new TagAdapter(this);
        filterGrid.setAdapter(adapter);
        // The presenter is created only once, with this activity as its TagView.
        if (presenter == null)
            presenter = new TagPresenterImpl(this);
        adapter.setScenicFilterPresenter(presenter);
        presenter.loadTags();
        // Index 0 is 5000 m and index 4 is 30000 m, matching the switch on scenicrange below.
        String options[] = {"5km", "10km", "15km", "20km", "30km"};
        distanceOptions = Arrays.asList(options);
        seekBar.setAdapter(distanceOptions);
        seekBar.setColors(
                getResources().getColor(R.color.color_13C36B),
                getResources().getColor(R.color.color_text_c1c1c1)
        );
        seekBar.setThumb(new DotDrawable(this, getResources().getColor(R.color.color_13C36B)));
        // A missing stored filter falls back to a new ScenicFilter, so filter is non-null from
        // here on.
        filter = SharedPreferencesUtil.getInstance().getScenicFilter();
        if (filter == null)
            filter = new ScenicFilter();
        ratingBar.setRating(filter.sceniclevel);
        // Maps the stored range in metres to a stop index; for example 15000 selects index 2. Any
        // other value matches no case and leaves the seek bar's selection untouched.
        switch (filter.scenicrange) {
            case 5000:
                seekBar.setSelection(0);
                break;
            case 10000:
                seekBar.setSelection(1);
                break;
            case 15000:
                seekBar.setSelection(2);
                break;
            case 20000:
                seekBar.setSelection(3);
                break;
            case 30000:
                seekBar.setSelection(4);
                break;
        }
        // Only 1 and 0 move each toggle; any other stored value leaves the toggle as the layout
        // set it.
        if (filter.scenicfav == 1)
            collectToggle.switchOn();
        else if (filter.scenicfav == 0)
            collectToggle.switchOff();
        if (filter.scenicfooter == 1)
            footerToggle.switchOn();
        else if (filter.scenicfooter == 0)
            footerToggle.switchOff();
        seekBar.setMax(50);
    }

    @Override
    protected void setListener() {
        // The toolbar is looked up here rather than kept in a field; both of its menus are routed
        // to onClick.
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.toolbar_filter_title);
        toolBar.setLeftListener(this);
        toolBar.setRightListener(this);
        settingText.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        settingPromptText.setOnClickListener(this);
        leftArrowPrompt.setOnClickListener(this);
        filterGrid.setOnItemLongClickListener(new ScenicFilterLongClick(this));
        filterGrid.setOnItemClickListener(new ScenicFilterItemClick(this));
        ratingBar.setOnRatingBarChangeListener(new ScenicFilterRatingListener(this));
        seekBar.setOnItemClickListener(new ScenicFilterRangeListener(this));
        scrollView.setScrollViewCallbacks(new ScenicFilterScrollListener(this));
        footerToggle.setOnToggleChanged(new ScenicFilterFooterToggle(this));
        collectToggle.setOnToggleChanged(new ScenicFilterFavToggle(this));
    }


    /**
     * The edited filter is stored, so the next visit starts from it, returned under
     * "scenicfilter", and the screen closes.
     */
    final void returnResult() {
        SharedPreferencesUtil.getInstance().setScenicFilter(filter);
        Intent intent = new Intent();
        intent.putExtra("scenicfilter", filter);
        // RESULT_OK with this intent reaches the fragment that started the screen through luanch.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both arrows open PoiFilter2Activity with request 1001, whatever the labels say.
            case R.id.imageview_arrow_left:
            case R.id.imageview_arrow_left_prompt:
                PoiFilter2Activity.luanch(getUIContext(), 1001);
                break;
            case R.id.textview_scenic_set:
                // The label text itself holds the mode. "设置" opens PoiFilter2Activity, "完成" sets
                // adapter mode 10002 and resets both labels, and any other text does nothing.
                String text = settingText.getText().toString();
                if (text.equals("设置"))
                    PoiFilter2Activity.luanch(getUIContext(), 1001);
                else if (text.equals("完成")) {
                    // leave edit mode
                    adapter.setCurViewMode(10002);
                    adapter.notifyDataSetChanged();
                    // The main and prompt label-and-arrow pairs are reset together, so both rows
                    // always show the same state.
                    settingText.setTextColor(getResources().getColor(R.color.color_text_808080));
                    settingText.setText("设置");
                    leftArrow.setVisibility(View.VISIBLE);
                    settingPromptText.setTextColor(getResources().getColor(R.color.color_text_808080));
                    settingPromptText.setText("设置");
                    leftArrowPrompt.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.textview_scenic_set_prompt:
                // The same two-way choice as the main label, but read from the prompt label's own
                // text.
                String textPrompt = settingPromptText.getText().toString();
                if (textPrompt.equals("设置"))
                    PoiFilter2Activity.luanch(getUIContext(), 1001);
                else if (textPrompt.equals("完成")) {
                    adapter.setCurViewMode(10002);
                    adapter.notifyDataSetChanged();
                    settingText.setTextColor(getResources().getColor(R.color.color_text_808080));
                    settingText.setText("设置");
                    leftArrow.setVisibility(View.VISIBLE);
                    settingPromptText.setTextColor(getResources().getColor(R.color.color_text_808080));
                    settingPromptText.setText("设置");
                    leftArrowPrompt.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_left_menu:
                // Leaves without returnResult, so nothing is stored here and the caller receives
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.layout_right_menu:
                // If filter is null or isSame reports no change, the screen just finishes and the
                // caller gets RESULT_CANCELED; otherwise the filter is stored and returned.
                ScenicFilter remote = SharedPreferencesUtil.getInstance().getScenicFilter();
                if (filter == null || filter.isSame(remote)) {
                    finish();
                    break;
                }
                returnResult();
                break;
        }
    }

    @Override
    public void showToastMessage(String message, int resourceId) {
        // The message and resource id are passed to ScenicFilterToastRunnable, which runOnUiThread
        // executes on the UI thread.
        runOnUiThread(new ScenicFilterToastRunnable(this, message, resourceId));
    }

    @Override
    public Context getUIContext() {
        // The activity itself is the context used for the PoiFilter2Activity launches.
        return this;
    }

    @Override
    public void showLoaddingDialog() {
        // Guarded so a dialog already up is not shown again.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoaddingDialog() {
        // Guarded so a second hide, or a hide before any show, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void setSelectedData(ArrayList<Tag> tags) {
        // runOnUiThread lets the presenter deliver tags from any thread; ScenicFilterLoadRunnable
        // applies them on the UI thread.
        runOnUiThread(new ScenicFilterLoadRunnable(this, tags));
    }

    /**
     * Sets and returns the grid's pixel height for all selected tags, at four per row. An empty
     * list returns 0 and leaves the layout params untouched.
     */
    int adjustGridHeight(GridView grid, ArrayList<Tag> selectedTabList) {
        int gridHeight = 0;
        if (selectedTabList.size() == 0)
            return gridHeight;
        int itemInterval = 20;
        //grid item间隔 行
        int Interval = 12;//grid item间隔 列
        int bottompadding = 18;//grid padding
        int paddingDp = (int) DisplayUtil.dpToPx(getUIContext(), itemInterval);
        int bottompaddingDp = (int) DisplayUtil.dpToPx(getUIContext(), bottompadding);
        LayoutInflater inflater = LayoutInflater.from(getUIContext());
        // One item is inflated with no parent and measured with measure(0, 0), which is
        // UNSPECIFIED in both directions, to get its natural height.
        View item = inflater.inflate(R.layout.item_grid_filter, null);
        item.measure(0, 0);
        int itemHeight = item.getMeasuredHeight();//grid item 高度
        int dp5 = (int) DisplayUtil.dpToPx(this, Interval);
        int row = 0; //行数
        // Rows are the ceiling of size / 4: 8 tags give 2 rows and 9 give 3.
        if (selectedTabList.size() % 4 == 0) {
            row = selectedTabList.size() / 4;
        } else {
            row = (selectedTabList.size() / 4) + 1;
        }
        // Only the gaps between rows count, hence row − 1. With 5 tags: 2 × itemHeight + dp(20) +
        // dp(18) + 1 × dp(12) + 10 px.
        gridHeight = row * itemHeight + paddingDp + bottompaddingDp + (row - 1) * dp5 + 10;
        // The cast requires the grid's parent to be a LinearLayout; any other params type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) grid.getLayoutParams();
        params.height = gridHeight;
        grid.setLayoutParams(params);
        return gridHeight;
    }
}
