/*
 * Search screen. On start it loads hot cities and hot scenic areas and shows them as clickable
 * chips in two flow layouts. A keyword search merges the scenic hits and POI hits into one list
 * that replaces the chips. Network calls go through BaseApi and MapSearchApi with callback objects
 * that hold this activity. refreshData posts its view updates to the UI thread, but
 * refreshSearchData touches views directly. The swipe layout is used only as a loading spinner.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.SearchAdapter;
import com.drarinix.zhangtu.bean.search.HotCity;
import com.drarinix.zhangtu.bean.search.HotData;
import com.drarinix.zhangtu.bean.search.HotScenic;
import com.drarinix.zhangtu.bean.search.SearchData;
import com.drarinix.zhangtu.bean.search.SearchItem;
import com.drarinix.zhangtu.bean.search.SearchPoiList;
import com.drarinix.zhangtu.bean.search.SearchScenicList;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.mode.map.MapSearchApi;
import com.drarinix.zhangtu.mode.map.SearchParams;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseBackActivity implements LoadingView2 {

    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    FlowLayout cityTagLayout;
    FlowLayout scenicTagLayout;
    View tagLayout;
    View hotScenicTitle;
    View hotCityTitle;
    EditText searchEdit;
    private SearchAdapter searchAdapter;
    private int tagPaddingH;
    private int tagPaddingV;
    private int tagMarginH;
    private int tagMarginBottom;

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void luanch(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        // Pull-to-refresh is disabled, but showLoading and hideLoading still drive its spinner
        // through posted runnables.
        swipeLayout.setEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        cityTagLayout = (FlowLayout) findViewById(R.id.flowLayout_city);
        scenicTagLayout = (FlowLayout) findViewById(R.id.flowLayout_scenic);
        tagLayout = findViewById(R.id.layout_tag);
        hotScenicTitle = findViewById(R.id.txt_hot_scenic);
        hotCityTitle = findViewById(R.id.txt_hot_city);
        searchEdit = (EditText) findViewById(R.id.editText_search);
    }

    @Override
    protected void initData() {
        // The dp sizes are converted to pixels once here and read by addTags, so chips must not be
        // built before initData. At density 2, for example, 15 dp becomes 30 px of horizontal
        // padding.
        tagPaddingH = (int) DisplayUtil.dpToPx(this, 15);
        tagPaddingV = (int) DisplayUtil.dpToPx(this, 5);
        tagMarginH = (int) DisplayUtil.dpToPx(this, 5);
        tagMarginBottom = (int) DisplayUtil.dpToPx(this, 10);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        // Hot data is requested only after the adapter exists, so results never arrive at a
        // missing adapter.
        loadHotData();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.textview_right_menu).setOnClickListener(new SearchBackClick(this));

        findViewById(R.id.imageView_search).setOnClickListener(new SearchClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchAdapter.setOnItemClickListener(new SearchResultClick(this));
    }

    private void loadHotData() {
        BaseApi.getDestination(SearchActivity.class.getSimpleName() + "hot",
                new SearchHotDataCallback(this));
    }

    void searchKeyword(String name) {
        // The keyword goes to the builder unchanged. No empty-text check happens in this method.
        SearchParams params = new SearchParams.Builder().keyword(name).searchType("1,2").build();
        MapSearchApi.search(params, SearchActivity.class.getSimpleName() + "search",
                new SearchDataCallback(this));
    }

    public void refreshSearchData(final SearchData searchData) {
        // Views are changed here without runOnUiThread, so callers must already be on the UI
        // thread.
        searchAdapter.clear();
        // Scenic hits are added first and then POIs. For example, 2 scenics and 3 POIs give 5
        // items, the first 2 with type 1 and the rest with type 2.
        List<SearchItem> itemList = new ArrayList<>();
        List<SearchScenicList> scenicLists = searchData.getScenicList();
        // A null list is skipped, so a response holding only one kind of hit still shows that
        // kind.
        if (scenicLists != null) {
            for (SearchScenicList list : scenicLists) {
                SearchItem searchItem = new SearchItem();
                searchItem.id = list.getScenicId();
                searchItem.addr = list.getScenicAddr();
                searchItem.name = list.getScenicName();
                searchItem.tag_id = list.getScenicType();
                searchItem.type = 1;
                itemList.add(searchItem);
            }
        }
        List<SearchPoiList> poiLists = searchData.getPoiList();
        if (poiLists != null) {
            for (SearchPoiList list : poiLists) {
                SearchItem searchItem = new SearchItem();
                searchItem.id = list.getPoiId();
                searchItem.addr = list.getPoiAddr();
                searchItem.name = list.getPoiName();
                searchItem.tag_id = list.getPoiTagId();
                searchItem.type = 2;
                itemList.add(searchItem);
            }
        }
        searchAdapter.setItems(itemList);
        searchAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        // The list replaces the chip area, which is hidden but keeps its space.
        tagLayout.setVisibility(View.INVISIBLE);
    }

    public void refreshData(HotData data) {
        List<HotCity> hotCities = data.getHotCity();
        List<HotScenic> hotScenics = data.getHotScenic();
        // The getters run on the calling thread. The chip views are built only inside the posted
        // runnable.
        runOnUiThread(new SearchResultsUpdater(this, hotCities, hotScenics));
    }

    /**
     * Only HotCity and HotScenic elements are accepted. Any other element, or a null one, throws
     * IllegalArgumentException, leaving the chips added before it in place.
     */
    void addTags(FlowLayout layout, List<? extends Object> list) {
        int size = list.size();
        // tagName is declared outside the loop, but each iteration sets it before it is used.
        String tagName = null;
        for (int i = 0; i < size; i++) {
            int countLevel = 0;
            Object obj = list.get(i);
            if (obj instanceof HotCity) {
                tagName = ((HotCity) obj).getRegionName();
                countLevel = ((HotCity) obj).getStatus();
            } else if (obj instanceof HotScenic) {
                tagName = ((HotScenic) obj).getScenicName();
                countLevel = ((HotScenic) obj).getStatus();
            } else {
                throw new IllegalArgumentException("wrong type:" + obj);
            }
            Log.d("jdoe", "addTag:" + tagName);
            TextView txtTag = new TextView(SearchActivity.this);
            txtTag.setText(tagName);
            txtTag.setTextColor(SearchActivity.this.getResources().getColorStateList(R.color.primary_text));
            txtTag.setBackgroundResource(R.drawable.selector_search_tag);
            txtTag.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
            txtTag.setCompoundDrawablePadding(tagPaddingV);
            // status picks the trend icon: 0 up, 1 unchanged, 2 down
            switch (countLevel) {
                case 0:
                    txtTag.setCompoundDrawablesWithIntrinsicBounds(null, null, SearchActivity.this.getResources().getDrawable(R.drawable.icon_tag_num_up), null);
                    break;
                case 1:
                    txtTag.setCompoundDrawablesWithIntrinsicBounds(null, null, SearchActivity.this.getResources().getDrawable(R.drawable.icon_tag_num_nor), null);
                    break;
                case 2:
                    txtTag.setCompoundDrawablesWithIntrinsicBounds(null, null, SearchActivity.this.getResources().getDrawable(R.drawable.icon_tag_num_down), null);
                    break;
            }
            // A status outside 0 to 2 matches no case and leaves the chip without an icon. Each
            // chip gets its own margin params: side margins and a bottom gap, with no top margin.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = tagMarginH;
            params.rightMargin = tagMarginH;
            params.bottomMargin = tagMarginBottom;
            params.topMargin = 0;
            txtTag.setLayoutParams(params);
            // The source bean is stored on the view so the click listener can tell which city or
            // scenic area was tapped.
            txtTag.setTag(obj);
            layout.addView(txtTag);
            txtTag.setOnClickListener(new SearchSuggestClickListener(this));
        }
    }

    @Override
    public void showLoading() {
        // The null check makes calls that arrive before initView a no-op.
        if (swipeLayout != null) {
            swipeLayout.post(new SearchRefreshStartRunnable(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeLayout != null) {
            swipeLayout.post(new SearchRefreshStopRunnable(this));
        }
    }

    @Override
    public void toastMessage(String message, int level) {
        runOnUiThread(new SearchToastRunnable(this, message, level));
    }

    /**
     * tip is a string resource id, shown from the UI thread.
     */
    void showTip(int tip) {
        runOnUiThread(new SearchToastResRunnable(this, tip));
    }

}
