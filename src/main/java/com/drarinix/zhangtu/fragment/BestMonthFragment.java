/*
 * Shows scenic spots recommended for a chosen month, with a month radio bar, a zone list that
 * shows counts, a pull-to-refresh paged RecyclerView and a toolbar. initView finds the views and
 * creates the loading dialog. initData builds the BestMonthPresenter, the month buttons and both
 * adapters, then asks for a location. setListener wires listener objects that are each given this
 * fragment. The presenter updates the page through the SeasonalView callbacks, and location fixes
 * from the base class go to the presenter and the scenic adapter.
 */
package com.drarinix.zhangtu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.ScenicListAdapter;
import com.drarinix.zhangtu.bean.Seasonal;
import com.drarinix.zhangtu.bean.SeasonalZone;
import com.drarinix.zhangtu.contract.SeasonalView;
import com.drarinix.zhangtu.presenter.BestMonthPresenter;
import com.drarinix.zhangtu.presenter.ThemeListView;
import com.drarinix.zhangtu.utils.KeywordHighlightUtil;
import com.drarinix.zhangtu.utils.RequestCodeGenerator;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.List;

public class BestMonthFragment extends OnceLocationFragment implements SeasonalView, SwipeRefreshLayout.OnRefreshListener

{

    private RadioGroup monthGroup;
    ListView zoneList;
    private TextView monthText;
    TextView zoneText;
    private PageRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    ThemeListView presenter;
    ScenicListAdapter scenicAdapter;
    ZoneAdapter zoneAdapter;

    private String[] monthNames;

    View monthBar;
    private View emptyLine;

    private CngToolBar toolBar;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bestmonth, container, false);
    }

    @Override
    protected void initView(View v) {
        monthGroup = (RadioGroup) v.findViewById(R.id.groups_month);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_bestmonth);
        zoneList=(ListView)v.findViewById(R.id.listview_zone);

        recyclerView = (PageRecyclerView) v.findViewById(R.id.recyclerview_bestmonth);
        recyclerView.setState(PageState.Loadable);

        monthText = (TextView) v.findViewById(R.id.txt_bestmonth_month);
        zoneText=(TextView)v.findViewById(R.id.txt_bestmonth_zone);

        monthBar = v.findViewById(R.id.hs_month);
        toolBar = (CngToolBar) v.findViewById(R.id.toolbar);
        emptyLine=v.findViewById(R.id.line_poi_empty);

        // Fills the inherited loadingDialog, so BaseFragment's show and hide dialog calls work on
        // this page.
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    protected void initData(View v) {
        //presenter
        presenter = new BestMonthPresenter(this);
        addMonthButtons();
        //zone list view
        zoneList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        zoneAdapter=new ZoneAdapter();
        zoneList.setAdapter(zoneAdapter);
        // Posted to the bar's message queue, so the runnable runs after this setup returns.
        monthBar.post(new BestMonthReloadRunnable(this));
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        scenicAdapter = new ScenicListAdapter(getActivity());
        recyclerView.setAdapter(scenicAdapter);
        recyclerView.addItemDecoration(new BestMonthSpacingDecoration(this));
        // Turns the refresh indicator on before the location request that follows.
        setLoadingMore(true);

        presenter.requestLocation();
    }

    @Override
    protected void setListener(View v) {
        toolBar.setLeftListener(new BestMonthRetryClickListener(this));
        toolBar.setRightListener(new BestMonthShareClickListener(this));
        monthText.setOnClickListener(new BestMonthCloseClickListener(this));
        zoneText.setOnClickListener(new BestMonthToggleClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        zoneList.setOnItemClickListener(new BestMonthItemClickListener(this));
        recyclerView.setLoadNextListener(new BestMonthLoadMoreListener(this));
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public void onDestroy() {
        presenter.refresh();
        super.onDestroy();
    }

    /**
     * Adds one RadioButton per entry of R.array.months, tagged with its 0-based index, so n names
     * give tags 0 to n-1. Each button gets a fresh id from RequestCodeGenerator, because
     * RadioGroup tracks the checked button by view id.
     */
    private void addMonthButtons() {
        LayoutInflater inflater = LayoutInflater.from(getUIContext());
        RadioButton button = null;
        monthNames = getResources().getStringArray(R.array.months);
        if (monthNames != null) {
            int count = monthNames.length;
            for (int i = 0; i < count; i++) {
                button = (RadioButton) inflater.inflate(R.layout.item_month, monthGroup, false);
                button.setText(monthNames[i]);
                button.setTag(i);
                button.setId(RequestCodeGenerator.nextRequestCode());
                button.setOnClickListener(new BestMonthRadioClickListener(this));
                monthGroup.addView(button);
            }
        }

    }


    /**
     * Backs the single-choice zone list with the list that showMonthList last passed, and reports
     * zero rows while that list is null.
     */
    class ZoneAdapter extends BaseAdapter {
        private List<SeasonalZone.ScenicNumEntity.MonthEntity> months;
        private LayoutInflater inflater;

        public ZoneAdapter(){
            inflater=LayoutInflater.from(getActivity());
        }

        public void setMonths(List<SeasonalZone.ScenicNumEntity.MonthEntity> months) {
            this.months = months;
        }

        @Override
        public int getCount() {
            return months==null?0:months.size();
        }

        @Override
        public Object getItem(int position) {
            return getMonth(position);
        }

        /**
         * No bounds or null check, so the position must be below getCount.
         */
        public SeasonalZone.ScenicNumEntity.MonthEntity getMonth(int position){return months.get(position);}

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result=null;

            ZoneViewHolder holder=null;
            // A row is inflated only when no recycled view is supplied, and its holder is cached
            // in the view tag for later reuse.
            if(convertView==null){
                convertView=inflater.inflate(R.layout.item_bestmonth_zone_singlechoice,parent,false);
                holder=new ZoneViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(ZoneViewHolder)convertView.getTag();
            }
            result=convertView;
            //fill the data
            SeasonalZone.ScenicNumEntity.MonthEntity month=getMonth(position);
            // For a name "A" with num 12 the row reads "A（12）", and "（12）" is the part handed to
            // KeywordHighlightUtil with Color.GRAY.
            String numText="（"+month.num+"）";
            String finalText=month.name+numText;
            SpannableString spannedText = KeywordHighlightUtil.highlight(finalText, numText, Color.GRAY);
            holder.checkedTextView.setText(spannedText);
            return result;
        }

        class ZoneViewHolder {

            CheckedTextView checkedTextView;

            public ZoneViewHolder(View view) {
                // The row layout's root is the CheckedTextView itself, so the view is cast
                // directly.
                checkedTextView= (CheckedTextView) view;
            }
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore){
        // Posted to the refresh layout, so the change is applied on the UI thread.
        refreshLayout.post(new BestMonthRefreshRunnable(this, loadingMore));
    }

    @Override
    public void showSeasonal(Seasonal seasonalInfo) {
        // Sort types of 1 or less start a new list, scrolling to the top and dropping old items;
        // larger values append to what is shown.
        if (presenter.getSortType() <= 1) {
            recyclerView.scrollToPosition(0);
            scenicAdapter.clearItems();
        }
        // An empty or missing list only shows the empty line, and the page state and saved page
        // stay unchanged.
        if (seasonalInfo.mScenics == null || seasonalInfo.mScenics.isEmpty()) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
            scenicAdapter.setSummary(seasonalInfo.mSummary);
            if(lastLocation!=null){
                scenicAdapter.setLocation(new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude()));
            }
            scenicAdapter.addItems(seasonalInfo.mScenics);

            int nextPage = seasonalInfo.mNextPage;
            //save the state first
            presenter.setSelectedTab(nextPage);

            // A next page of -1 puts the adapter in PageState.End; any other value keeps it
            // loadable.
            if (nextPage == -1) {
                scenicAdapter.setState2(PageState.End);
            } else {
                scenicAdapter.setState2(PageState.Loadable);
            }
            scenicAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showMonthList(List<SeasonalZone.ScenicNumEntity.MonthEntity> monthList, int index) {
        setZoneVisible(true);
        zoneAdapter.setMonths(monthList);
        zoneAdapter.notifyDataSetChanged();
        zoneList.setItemChecked(index,true);
    }

    @Override
    public void setSelectedMonth(int index) {
        // Index 0 clears the bar; otherwise the index counts from 1, so 3 checks the third button
        // and titles the page with the third month name.
        if(index==0){
            monthGroup.clearCheck();
        }else{
            RadioButton button=(RadioButton)monthGroup.getChildAt(index-1);
            if(button!=null){
                button.setChecked(true);
                monthText.setText(monthNames[index-1]+"推荐");
            }
        }
    }

    private void setEmptyVisible(boolean visible){
        // INVISIBLE rather than GONE keeps the line's space in the layout.
        emptyLine.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }


    void animateMonthBar(boolean show,boolean animate){
        if(show){
            // Showing slides the bar back to translationY 0, and hiding slides it up by its own
            // height; with animate false the duration is 0, so the move is immediate.
            ViewCompat.animate(monthBar).translationY(0).setDuration(animate?300:0).setListener(new BestMonthAnimListener(this)).start();
        }else {
            ViewCompat.animate(monthBar).translationY(-monthBar.getHeight()).setDuration(animate?300:0).setListener(new BestMonthHideAnimListener(this)).start();
        }

    }

    void setZoneVisible(boolean visible){
        if(visible){
            zoneList.setVisibility(View.VISIBLE);
        }else {
            zoneList.setVisibility(View.INVISIBLE);
        }
        // The arrow drawable is refreshed after each change, so it matches the list's visibility.
        updateZoneArrow();
    }

    final void toggleMonthBar(){
        // Toggles based on the bar's View visibility, not on its translation.
        boolean visible=(monthBar.getVisibility()==View.VISIBLE);
        animateMonthBar(!visible,true);
    }

    final void updateMonthArrow(){
        boolean visible=(monthBar.getVisibility()==View.VISIBLE);
        int res=visible?R.drawable.icon_journey_mark_top:R.drawable.icon_journey_mark_bottom;
        monthText.setCompoundDrawablesWithIntrinsicBounds(0,0,res,0);
    }

    private void updateZoneArrow(){
        boolean visible=(zoneList.getVisibility()==View.VISIBLE);
        int res=visible?R.drawable.icon_journey_mark_top:R.drawable.icon_journey_mark_bottom;
        zoneText.setCompoundDrawablesWithIntrinsicBounds(0,0,res,0);
    }

    @Override
    protected void onLocationReceived(BDLocation location) {
        // Forwards each fix to the presenter; once the adapter exists, its position is updated and
        // every row is rebound.
        presenter.showLocation(location);
        if(scenicAdapter!=null){
            scenicAdapter.setLocation(new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude()));
            scenicAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onLocationFailed() {

    }

    @Override
    public void onRefresh() {
        // Resets the saved page to 1 and requests a new location, the same call initData uses to
        // start.
        presenter.setSelectedTab(1);
        presenter.requestLocation();
    }
}
