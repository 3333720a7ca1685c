/*
 * Shows one record with its header, photos and text, and two lists below it that a ViewFlipper
 * switches between: comments and likers. The page opens in one of two ways. If the intent carries
 * a whole Record, it is shown at once and the first pages of comments and likes are requested. If
 * it carries only a record id, the presenter loads the record first. Presenter callbacks post
 * small tasks to the UI thread, and the next page numbers it reports are stored for later
 * requests. A local broadcast receiver, registered in initData and removed in onDestroy, keeps the
 * page in step with comments, edits, deletes, trip removal and favourites made elsewhere.
 */
package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.LikeAdapter;
import com.drarinix.zhangtu.adapter.RecordCommentAdapter;
import com.drarinix.zhangtu.bean.Likes;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.contract.UserActivityView;
import com.drarinix.zhangtu.presenter.RecordDetailPresenter;
import com.drarinix.zhangtu.presenter.RecordDetailPresenterImpl;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.drarinix.zhangtu.view.ScrollContainer;
import com.drarinix.zhangtu.view.SpaceItemDecoration;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.record.RecordContentInfoView;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;
import com.drarinix.zhangtu.view.record.RecordPicGroupView;
import com.drarinix.zhangtu.view.record.RecordTopInfoView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

public class RecordDetailActivity extends BaseBackActivity implements View.OnClickListener,
        UserActivityView {

    private CngToolBar toolBar;
    PageRecyclerView commentList;
    RecordTopInfoView topInfoView;
    RecordPicGroupView picGroupView;
    RecordContentInfoView contentInfoView;
    PageRecyclerView likeList;
    ViewFlipper viewFlipper;
    private ScrollContainer scrollContainer;
    TextView commentNearText;
    TextView likeNearText;
    ImageView commentNearIcon;
    private ImageView likeNearIcon;
    FloatPopMenu floatMenu;
    SwipeRefreshLayout refreshLayout;

    private RecordMoreDialog actionPopup;

    private ImageView favIcon;
    private ImageView likeIcon;

    RecordDetailPresenter presenter;
    RecordCommentAdapter commentAdapter;
    LikeAdapter likeAdapter;


    /**
     * Both page counters start at 1. The presenter moves them through setCommentNextPage and
     * setLikeNextPage, and a new-comment broadcast puts commentPage back to 1.
     */
    int commentPage = 1;
    int likePage = 1;
    private RecordDetailReceiver receiver;
    Record currentRecord;
    /**
     * refreshLikeState moves this by one on each call, and the like tab's label is rebuilt from
     * it.
     */
    int likeCount = 0;
    boolean likeTold; // the lists beneath were told of a like on this page, or had it


    /**
     * Passes the whole Record. commentId and username are sent as empty strings, so both extras
     * are always present.
     */
    public static void luanch(Context context, Record record, boolean isOpenComment) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("record", record);
        intent.putExtra("isOpenComment", isOpenComment);
        intent.putExtra("commentId", "");
        intent.putExtra("username", "");
        context.startActivity(intent);
    }

    /**
     * Sends only the id and leaves the "record" extra unset. That makes initData take the path
     * that loads the record from the presenter.
     */
    public static void luanch(Context context, String recordId, boolean isOpenComment,
                              String commentId, String username) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("recordid", recordId);
        intent.putExtra("isOpenComment", isOpenComment);
        intent.putExtra("commentId", commentId);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    public void showRecordActionDialog(Record record) {
        // actionPopup is created in initView, so this works only after that hook has run.
        actionPopup.showRecord(record);
    }

    @Override
    public void showLoading() {
        runOnUiThread(new RecordDetailStartRefreshTask(this));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new RecordDetailStopRefreshTask(this));
    }

    @Override
    public void toastMessage(String message, int duration) {
        runOnUiThread(new RecordDetailToastTask(this, message, duration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record_detail);
        // A page made again (turned, restored) opens no second comment box: the first was offered already.
        if (savedInstanceState != null) {
            openComment = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        CacheManager.remove("recorddetail@" + presenter.hashCode()); // the record still due, which would ask for the likers
        CacheManager.remove("likelist@" + presenter.hashCode()); // the likers still due, which would open the comment box
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        commentList = (PageRecyclerView) findViewById(R.id.recyclerView_comment);
        topInfoView = (RecordTopInfoView) findViewById(R.id.recordTopInfoView);
        picGroupView = (RecordPicGroupView) findViewById(R.id.recordPicGroupView);
        contentInfoView = (RecordContentInfoView) findViewById(R.id.recordContentInfoView);
        likeList = (PageRecyclerView) findViewById(R.id.recyclerView_like);
        viewFlipper = (ViewFlipper) findViewById(R.id.layout_listContainer);
        scrollContainer = (ScrollContainer) findViewById(R.id.scrollContainer);
        commentNearText = (TextView) findViewById(R.id.textview_comment_near);
        likeNearText = (TextView) findViewById(R.id.textview_like_near);
        commentNearIcon = (ImageView) findViewById(R.id.imageview_comment_near);
        likeNearIcon = (ImageView) findViewById(R.id.imageview_like_near);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        floatMenu = (FloatPopMenu) findViewById(R.id.float_menu);

        actionPopup = new RecordMoreDialog(this, this);
    }

    @Override
    protected void initData() {
        // Four menu icons are added, and the second array is empty.
        floatMenu.addItems(new int[]{
                R.drawable.selector_trip_pop_menu_share,
                R.drawable.selector_trip_pop_menu_like,
                R.drawable.selector_trip_pop_menu_fav,
                R.drawable.selector_trip_pop_menu_comment
        }, new int[0]);
        // These child indexes depend on the order of the drawables added just above. Reordering
        // that array means updating these indexes too.
        favIcon = (ImageView) floatMenu.getChildAt(3);
        likeIcon = (ImageView) floatMenu.getChildAt(2);


        // One receiver handles six local broadcasts: comment posted, record deleted, trip
        // removed from record, record edited, a favourite kept or taken back and favourites synced.
        receiver = new RecordDetailReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("record_or_trip_comment_success_reference");
        filter.addAction("action_record_delete");
        filter.addAction("action_record_unshow_trip");
        filter.addAction(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Record path: the presenter is built with the record, the record is drawn at once, and
        // then comments and likers are requested.
        currentRecord = (Record) getIntent().getSerializableExtra("record");
        if (currentRecord != null) {
            if (presenter == null) {
                presenter = new RecordDetailPresenterImpl(this, currentRecord);
            }

            setRecordData(currentRecord);
            // The receiver repeats this same call after a new comment, once it has reset
            // commentPage to 1.
            presenter.loadComments(1, commentPage, 10, true);
            presenter.loadLikes(currentRecord.record_id, likePage, true);

        } else {
            if (presenter == null) {
                presenter = new RecordDetailPresenterImpl(this, null);
            }

            // Id path: nothing is drawn until loadRecordDetail answers through setRecordData. An
            // empty or missing id starts no load at all.
            String id = getIntent().getStringExtra("recordid");
            if (!TextUtils.isEmpty(id)) {
                presenter.loadRecordDetail(id);
            }
        }

        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Likers are shown in a four-column vertical staggered grid.
        likeList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        commentAdapter = new RecordCommentAdapter(this);
        // The comment adapter is given the presenter, so the presenter must be created above
        // before this line runs.
        commentAdapter.setPresenter(presenter);
        likeAdapter = new LikeAdapter(this);

        commentList.setAdapter(commentAdapter);
        likeList.setAdapter(likeAdapter);

        // 6 dp is converted to pixels for the screen's density; for example, at density 2.0 the
        // gap is 12 px. Both lists use the same spacing.
        int gap = (int) DisplayUtil.dpToPx(this, 6.0F);
        commentList.addItemDecoration(new SpaceItemDecoration(gap));
        likeList.addItemDecoration(new SpaceItemDecoration(gap));

        // The scroll container is told which list is showing now, and onClick tells it again after
        // each flip.
        scrollContainer.setCurrentList(viewFlipper.getCurrentView());

        // The reload task runs 500 ms later, from the menu view's message queue.
        floatMenu.postDelayed(new RecordDetailReloadTask(this), 500);


        // Read from the intent. It is false when the extra is missing.
        openComment = this.getIntent().getBooleanExtra("isOpenComment", false);
    }

    @Override
    protected void setListener() {
        // The toolbar's left click goes to onClick, where the layout_left_menu case finishes the
        // page.
        toolBar.setLeftListener(this);
        findViewById(R.id.linear_comment_near).setOnClickListener(this);
        findViewById(R.id.linear_love_near).setOnClickListener(this);

        commentList.setLoadNextListener(new RecordDetailCommentsLoadMoreListener(this));

        likeList.setLoadNextListener(new RecordDetailRecordsLoadMoreListener(this));

        refreshLayout.setOnRefreshListener(new RecordDetailRefreshListener(this));

        floatMenu.setOnMenuItemClick(new RecordDetailMenuListener(this));
    }

    @Override
    public void onClick(View v) {
        // Both tab cases do the same steps. They collapse an open float menu, move the marker
        // icon, flip to child 0 for comments or child 1 for likers, and point the scroll container
        // at the list now shown.
        switch (v.getId()) {
            case R.id.linear_comment_near:
                if (floatMenu.isOpen) {
                    floatMenu.collapse();
                }

                likeNearIcon.setVisibility(View.GONE);
                commentNearIcon.setVisibility(View.VISIBLE);

                viewFlipper.setDisplayedChild(0);

                scrollContainer.setCurrentList(viewFlipper.getCurrentView());
                break;
            case R.id.linear_love_near:
                if (floatMenu.isOpen) {
                    floatMenu.collapse();
                }

                commentNearIcon.setVisibility(View.GONE);
                likeNearIcon.setVisibility(View.VISIBLE);

                viewFlipper.setDisplayedChild(1);

                scrollContainer.setCurrentList(viewFlipper.getCurrentView());
                break;
            case R.id.layout_left_menu:
                finish();
                break;
        }
    }

    @Override
    public Context getUIContext() {
        return this;
    }

    @Override
    public void setCommentViewState(PageState state) {
        runOnUiThread(new RecordDetailPageStateUpdateTask(this, state));
    }

    @Override
    public void clearCommentData() {
        runOnUiThread(new RecordDetailCommentRefreshTask(this));
    }

    /**
     * Only stores the number. It is passed as the page for a later comment request.
     */
    @Override
    public void setCommentNextPage(int page) {
        this.commentPage = page;
    }

    @Override
    public void setCommentData(int count, ArrayList<UserComment> data, boolean clear) {
        runOnUiThread(new RecordDetailCommentsUpdateTask(this, count, data, clear));
    }

    boolean openComment;

    /**
     * The icon follows the like state kept in the local database. likeTold is set only in the
     * liked case and is never cleared here.
     */
    void refreshLikeIcon(Record record) {
        if (DBUtils.isLiked(getUIContext(), record.record_id, "3")) {
            likeTold = true; // her like came with the page: the lists beneath count it already
            likeIcon.setImageResource(R.drawable.trip_record_like_checked);
        } else {
            likeIcon.setImageResource(R.drawable.trip_record_like);
        }
    }

    @Override
    public void setRecordData(Record info) {
        // currentRecord is replaced before the UI task is posted. The receiver and the refresh
        // methods therefore see the new record even before the views are redrawn.
        this.currentRecord = info;

        runOnUiThread(new RecordDetailInfoUpdateTask(this, info));

    }

    private void clearTripOfRecord(String recordId) {
        // Needs a non-null recordId. It acts only when a record is shown and the id matches it.
        if (currentRecord != null && recordId.equals(currentRecord.record_id)) {
            // The trip is dropped from the record this page holds, and the whole record is drawn
            // again.
            currentRecord.trip = null;
            setRecordData(currentRecord);
        }

    }

    /**
     * Needs a non-null recordId. A delete broadcast for any other record is ignored.
     */
    private void finishIfRecordDeleted(String recordId) {
        if (currentRecord != null && recordId.equals(currentRecord.record_id)) {
            finish();
        }
    }

    /**
     * A new comment resets paging and reloads from page 1. A delete or trip-unshow acts only if it
     * targets this record. A record edit loads the record again.
     */
    class RecordDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored.
            if (TextUtils.isEmpty(action)) return;

            if (action.equals("record_or_trip_comment_success_reference")) {
                // Starting again from page 1 makes the new comment appear in a fresh first page.
                commentPage = 1;
                presenter.loadComments(1, commentPage, 10, true);
            } else if ("action_record_delete".equals(action)) {
                String id = intent.getStringExtra("recordId");
                finishIfRecordDeleted(id);
            } else if ("action_record_unshow_trip".equals(action)) {
                String id = intent.getStringExtra("recordId");
                clearTripOfRecord(id);
            } else if (AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS.equals(action)) {
                // An edit started from this page: the record is loaded again, so the page and a
                // next edit or share have its new text.
                presenter.loadRecordDetail(currentRecord.record_id);
            } else if ((AppContext.INTENT_ACTION_SYNC_FAV.equals(action) || AppContext.INTENT_ACTION_FAV_SUCCESS.equals(action))
                    && currentRecord != null) {
                // a sign-in's sync brings the record kept on another phone; a favourite kept or
                // taken back on a page above (the trip page's row, the favourites list), as the lists do
                refreshFavState();
            }

        }
    }

    /**
     * Reads the favourite state from the local database. It needs currentRecord, which the
     * receiver checks before calling.
     */
    final void refreshFavState() {
        Logger.debug("lisi",
                "referenceFavState:record.record_id:" + currentRecord.record_id);
        if (DBUtils.isRecordFaved(getUIContext(), currentRecord.record_id)) {
            favIcon.setImageResource(R.drawable.trip_record_fav_checked);
        } else {
            favIcon.setImageResource(R.drawable.trip_record_fav);
        }
    }

    /**
     * Call once for each toggle. The database state decides the direction: liked adds one and not
     * liked takes one away. For example, with a count of 5, liking gives 6 and the label shows the
     * formatted 6; unliking again gives 5.
     */
    final void refreshLikeState() {
        boolean isLiked = DBUtils.isLiked(getUIContext(),
                currentRecord.record_id, "3");

        if (isLiked) {
            likeIcon.setImageResource(R.drawable.trip_record_like_checked);
            likeCount++;
        } else {
            likeIcon.setImageResource(R.drawable.trip_record_like);
            likeCount--;
        }

        likeNearText.setText("喜欢(" + StringUtils.formatCount(likeCount) + ")");

        // The liker list gets the same liked or not-liked state as the icon and the count.
        likeAdapter.toggleSelfLike(isLiked);
    }

    @Override
    public void setLikeData(Likes data, boolean clear) {
        runOnUiThread(new RecordDetailLikesUpdateTask(this, data, clear));
    }

    @Override
    public void setLikeViewState(PageState state) {
        runOnUiThread(new RecordDetailPageStateTask(this, state));
    }

    @Override
    public void setLikeNextPage(int page) {
        // Stored for the next likers request.
        likePage = page;
    }

    @Override
    public void clearLikeData() {
        runOnUiThread(new RecordDetailLikesRefreshTask(this));
    }

    @Override
    public void finshSelf() {
        // The finish is posted, so it happens on the UI thread even when the presenter calls from
        // elsewhere.
        runOnUiThread(new RecordDetailFinishTask(this));
    }
}
