/*
 * Shows one trip's records as a refreshable, paged list, with the trip as the header row and a
 * floating menu for share, like, favourite and, under some conditions, upload. The trip comes from
 * a deep link's "id" query parameter or from a serialized "trip" extra. A
 * JourneyRecordPresenterImpl loads the pages and reports back through the RecordListView methods,
 * each of which moves onto the UI thread before it touches views. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, patches counts and header fields in place, or
 * reloads from the first page when records change on other screens. The header is adapter row 0,
 * so header edits end with notifyItemChanged(0).
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.adapter.RecordAdapter2;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.RecordListView;
import com.drarinix.zhangtu.presenter.JourneyRecordPresenter;
import com.drarinix.zhangtu.presenter.JourneyRecordPresenterImpl;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.CustomDialog;
import com.drarinix.zhangtu.view.FloatPopMenu;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.record.RecordMoreDialog;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.view.scrollable.ObservableRecyclerView;

import java.util.ArrayList;

public class TripRecordListActivity extends BaseBackActivity implements View.OnClickListener, RecordListView {
    CngToolBar toolbar;
    Trip trip;
    ImageView favIcon;
    ImageView likeIcon;
    ImageView emptyImage;
    boolean liked;
    boolean likeTold; // the trip lists beneath were told of a like on this page, or had it
    SwipeRefreshLayout swipeRefreshLayout;
    ObservableRecyclerView recyclerView;
    RecordAdapter2 recordAdapter;
    private FilterPopupWindow popupMenu;
    /**
     * Tracks whether the filter popup is open; the title click flips it after it shows or
     * dismisses the popup.
     */
    boolean menuShowing = false;
    private RecordMoreDialog recordActionDialog;
    JourneyRecordPresenter tripLoader;
    private TripRecordReceiver receiver;
    /**
     * Starts at -1, so the right toolbar button does nothing until this becomes 1 (opens settings)
     * or 0 (offers the join dialog).
     */
    int memberType = -1;
    /**
     * onActivityResult matches this request code to pick up a trip renamed in TripSettingActivity.
     */
    private static int tripSettingRequestCode = 1001;
    FloatPopMenu floatPopMenu;

    /**
     * The Trip travels as a serializable extra, and initData reads it back under the same "trip"
     * key.
     */
    public static void luanch(Context context, Trip trip) {
        Intent intent = new Intent(context, TripRecordListActivity.class);
        intent.putExtra("trip", trip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_record_list);
        // Registered here and removed in onDestroy, so it keeps receiving while another screen is
        // on top. Local broadcasts reach only receivers inside this app process.
        receiver = new TripRecordReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("closed_trip_record_list");
        filter.addAction("share_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_LIKE_SUCCESS);
        filter.addAction("record_or_trip_comment_success_reference");
        filter.addAction(AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_FAV_SUCCESS);
        filter.addAction(AppContext.INTENT_ACTION_SYNC_FAV);
        filter.addAction("record__send_success_reference_live_trip_list");
        filter.addAction("record_upload_trip_cover_successed");

        filter.addAction("action_refresh_trip_record_head_trip_num");
        filter.addAction("action_refresh_trip_record_head_member_num");
        filter.addAction("action_record_delete");
        filter.addAction("action_record_unshow_trip");
        filter.addAction("action_trip_info_changed");

        filter.addAction("action_trip_close_upload");

        LocalBroadcastManager.getInstance(TripRecordListActivity.this).
                registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(TripRecordListActivity.this).
                unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the settings request renames the trip. The new name comes under
        // the "result:" key and goes to the title, the trip field and the header row.
        if (requestCode == tripSettingRequestCode && resultCode == Activity.RESULT_OK) {
            String newTripName = data.getStringExtra("result:");
            toolbar.setTitle(newTripName);
            trip.trip_name = newTripName;
            recordAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Dispatches on the action string. Each branch either edits one count or header field and
     * rebinds the rows concerned, or asks the loader for the first page again.
     */
    class TripRecordReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("closed_trip_record_list")) {
                finish(false);
            } else if (action.equals("share_success_reference")) {
                // A missing extra defaults to -10, which matches no type, so such a broadcast
                // changes nothing; the like branch below works the same way.
                int shareType = intent.getIntExtra("item_type", -10);
                String itemid = intent.getStringExtra("itemid");
                if (shareType == 4) {
                    recordAdapter.increaseShareCount(itemid);
                }
            } else if (action.equals(AppContext.INTENT_ACTION_LIKE_SUCCESS)) {
                int itemType = intent.getIntExtra("likeType", -10);
                String itemid = intent.getStringExtra("itemid");
                if (itemType == 3) {
                    recordAdapter.increaseLikeCount(itemid);
                }
            } else if (action.equals("record_or_trip_comment_success_reference")) {
                String recordId = intent.getStringExtra("recordid");
                recordAdapter.increaseCommentCount(recordId);
            } else if (AppContext.INTENT_ACTION_RECORD_EDIT_SUCCESS.equals(action)
                    || "record__send_success_reference_live_trip_list".equals(action)) {
                // An edited or newly sent record is picked up by reloading from the first page,
                // not by editing rows.
                tripLoader.loadRecords(true);
            } else if (action.equals(AppContext.INTENT_ACTION_FAV_SUCCESS)
                    || action.equals(AppContext.INTENT_ACTION_SYNC_FAV)) {
                if (action.equals(AppContext.INTENT_ACTION_SYNC_FAV)) {
                    // Rows loaded before a sign-in count her own favourites already; the server's
                    // count for her leaves them out, as the row adds them.
                    tripLoader.loadRecords(true);
                } else {
                    // A plain favourite only rebinds every row; nothing is reloaded.
                    recordAdapter.notifyDataSetChanged();
                }
                // The trip's own mark in the menu, once the loaded trip has made it.
                if (favIcon != null) {
                    updateFavState(false);
                }
            } else if ("record_upload_trip_cover_successed".equals(action)) {
                Trip trip = recordAdapter.getTrip();
                String url = intent.getStringExtra("url");
                // Skipped when no trip is attached or the list is empty, since row 0 is the header
                // that gets rebound.
                if (trip != null && recordAdapter.getItemCount() > 0) {
                    trip.cover = url;
                    recordAdapter.notifyItemChanged(0);
                }
            } else if ("action_refresh_trip_record_head_member_num".equals(action)) {
                int num = intent.getIntExtra("num", 0);
                int type = intent.getIntExtra("type", 1);
                Trip trip = recordAdapter.getTrip();
                // Type 1 sets the count and type 2 adds to it. With member_num 5 and num 1, type 2
                // gives 6 and type 1 gives 1; any other type leaves the count alone but still
                // rebinds the header.
                if (type == 1) {
                    trip.member_num = num;
                } else if (type == 2) {
                    trip.member_num += num;
                }
                recordAdapter.notifyItemChanged(0);
            } else if ("action_refresh_trip_record_head_trip_num".equals(action)) {
                int num = intent.getIntExtra("num", 0);
                // Expects the adapter to hold a trip already; the broadcast count replaces
                // dest_num outright.
                recordAdapter.getTrip().dest_num = num;
                recordAdapter.notifyItemChanged(0);
            } else if ("action_record_delete".equals(action)) {
                String recordId = intent.getStringExtra("recordId");
                recordAdapter.removeRecord(recordId);
                tripLoader.loadRecords(true); // a pull still due lists it: asked anew, its key drops that reply, as the personal tab does
            } else if ("action_record_unshow_trip".equals(action)) {
                String recordId = intent.getStringExtra("recordId");
                recordAdapter.clearTrip(recordId);
                tripLoader.loadRecords(true); // as a delete: the row leaves this trip's list
            } else if ("action_trip_info_changed".equals(action)) {
                String tripInfo = intent.getStringExtra("trip_info");
                // Only the model changes here, and no row is rebound, so the new introduction
                // shows at the next bind.
                recordAdapter.getTrip().introduction = tripInfo;
            } else if ("action_trip_close_upload".equals(action)) {
                int closeUpload = intent.getIntExtra("trip_close_upload", 0);
                Trip trip = recordAdapter.getTrip();
                trip.close_upload = closeUpload;
                // Rebuilding the menu checks again whether the upload item appears, because that
                // depends on close_upload.
                setupPopMenu(trip);
            }
        }
    }

    @Override
    protected void initView() {
        toolbar = (CngToolBar) findViewById(R.id.toolbar_filter_title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        recyclerView = (ObservableRecyclerView) findViewById(R.id.recyclerView);
        popupMenu = new FilterPopupWindow(this);
        emptyImage = (ImageView) findViewById(R.id.imageView_empty);
        recordActionDialog = new RecordMoreDialog(this, this);
        floatPopMenu = (FloatPopMenu) findViewById(R.id.float_menu);
        // Schedules a RefreshRecordsRunnable to run 500 ms later on the menu view's message queue.
        floatPopMenu.postDelayed(new RefreshRecordsRunnable(TripRecordListActivity.this), 500);
    }

    @Override
    protected void initData() {
        // A deep link carries only the trip id: a query of id=42 yields a bare Trip whose trip_id
        // is "42" and whose other fields are unset. Other launches pass a whole Trip.
        if ((getIntent().getAction() == Intent.ACTION_VIEW)) {
            Uri data = getIntent().getData();
            if (data != null) {
                String tripId = data.getQueryParameter("id");
                if (!TextUtils.isEmpty(tripId)) {
                    trip = new Trip();
                    trip.trip_id = tripId;
                }
            }
            if (trip == null) {
                finish();
            }
        } else {
            trip = (Trip) getIntent().getSerializableExtra("trip");
        }
        if (trip != null) {
            // The incoming cover is always blanked. In this class only the cover-upload broadcast
            // sets it again.
            trip.cover = "";
        }
        // Without a trip id there is nothing to load, so the page closes; otherwise the first page
        // is requested with the refresh flag set.
        if ((trip == null) || TextUtils.isEmpty(trip.trip_id)) {
            finish();
        } else {
            tripLoader = new JourneyRecordPresenterImpl(this, trip);
            tripLoader.loadRecords(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter2(this, trip, false);
        recyclerView.setAdapter(recordAdapter);
        // The list starts in the Empty state until the presenter reports another one through
        // setLoadState.
        recyclerView.setState(PageState.Empty);
    }

    /**
     * Reads this trip's like mark from the local database under the "4" key and shows it on the
     * like icon. likeIcon must already have been set by setupPopMenu.
     */
    final void updateLikeState() {
        liked = DBUtils.isLiked(getUIContext(), trip.trip_id, "4");
        likeIcon.setSelected(liked);
    }

    /**
     * Reads this trip's favourite mark from the local database. With showSuccess it also
     * broadcasts a favourite success before it updates the icon. favIcon must already exist.
     */
    final void updateFavState(boolean showSuccess) {
        boolean faved = DBUtils.isTripFaved(getUIContext(), trip.trip_id);
        if (showSuccess) {
            AppContext.sendFavSuccess(getUIContext(), 1);
        }
        favIcon.setSelected(faved);
    }

    @Override
    protected void setListener() {
        toolbar.setLeftListener(this);
        toolbar.setSubTitleBack(R.drawable.icon_journey_mark_bottom);
        toolbar.setMiddleListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        recyclerView.setLoadNextListener(new LoadMoreListener(this));
        popupMenu.setOnDismissListener(new PopupDismissListener(this));
        popupMenu.setOnFilterListener(new FilterSelectionListener(this));
        floatPopMenu.setOnMenuItemClick(new FloatMenuItemListener(this));
    }

    @Override
    public void onClick(View v) {
        // The user is read from shared preferences on every click, so a sign-in made on another
        // screen takes effect at once.
        final User currentUser = SharedPreferencesUtil.getInstance().getUser();
        switch (v.getId()) {
            case R.id.layout_left_menu:
                finish();
                break;
            case R.id.linlayout_title:
                // A signed-out tap on the title opens login instead of the filter popup. Signed
                // in, the tap toggles the popup and swaps the arrow drawable to match.
                if (currentUser != null) {
                    if (menuShowing) {
                        toolbar.setSubTitleBack(R.drawable.icon_journey_mark_bottom);
                        popupMenu.dismiss();
                    } else {
                        toolbar.setSubTitleBack(R.drawable.icon_journey_mark_top);
                        popupMenu.showAtAnchor(toolbar.getSubTitleView());
                    }
                    menuShowing = !menuShowing;
                } else {
                    LoginActivity.luanch(TripRecordListActivity.this);
                }
                break;
            case R.id.layout_right_menu:
                // Settings are opened for a result, so a rename comes back through
                // onActivityResult. The join dialog's text is sent on through
                // DialogConfirmListener.
                if (memberType == 1) {
                    TripSettingActivity.launch(TripRecordListActivity.this, trip.trip_id, tripSettingRequestCode);
                } else if (memberType == 0) {
                    final EditText editText = new EditText(this);
                    editText.setTextSize(14);
                    editText.setText("我是");
                    // Puts the cursor after the prefilled text, so typing adds to it.
                    editText.setSelection(editText.length());
                    editText.setTextColor(getResources().getColor(R.color.primary_text));
                    CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(TripRecordListActivity.this);
                    builder.setView(editText).setTitle(R.string.trip_jion_input).
                            setConfirmListener(new DialogConfirmListener(TripRecordListActivity.this, editText)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The null check makes a call before the view lookup harmless. Posting defers the spinner
        // change to the layout's queue.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new StartRefreshingRunnable(TripRecordListActivity.this));
        }
    }


    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new StopRefreshingRunnable(TripRecordListActivity.this));
        }
    }


    @Override
    public void toastMessage(String msg, int what) {
        // These view callbacks go through runOnUiThread, which runs the work at once on the UI
        // thread and posts it otherwise, so the presenter may call them from any thread.
        runOnUiThread(new ShowRecordMessageRunnable(TripRecordListActivity.this, msg, what));
    }

    @Override
    public Activity getUIContext() {
        return this;
    }

    @Override
    public void showRecordActionDialog(Record record) {
        recordActionDialog.showRecord(record);
    }

    @Override
    public void setLoadState(PageState state) {
        runOnUiThread(new SetPageStateRunnable(TripRecordListActivity.this, state));
    }

    @Override
    public void addItem(ArrayList<Record> data, boolean clean) {
        runOnUiThread(new SetRecordsRunnable(TripRecordListActivity.this, data, clean));
    }

    @Override
    public void setHeader(Trip trip) {
        runOnUiThread(new BindTripRunnable(TripRecordListActivity.this, trip));
    }

    void setupPopMenu(Trip trip) {
        // A null trip leaves the menu as it is.
        if (trip != null) {
            int[] ids = new int[]{
                    R.drawable.selector_trip_pop_menu_share,
                    R.drawable.selector_trip_pop_menu_like,
                    R.drawable.selector_trip_pop_menu_fav,
            };
            // The upload item is added only when uploads are open (close_upload 0) and is_members
            // is 1 or 2; otherwise the extra list is null.
            int[] note = trip.close_upload == 0
                    && (trip.is_members == 1 || trip.is_members == 2)
                    ? new int[]{
                    R.drawable.selector_trip_pop_menu_upload
            } : null;
            floatPopMenu.addItems(ids, note);
            // The menu's children are new, so the icons are looked up again. Indexes 3
            // (favourite) and 2 (like) follow the order of ids.
            favIcon = (ImageView) floatPopMenu.getChildAt(3);
            likeIcon = (ImageView) floatPopMenu.getChildAt(2);
            // Both icons are refreshed from the database now that the new views exist, and only
            // then does liked feed likeTold.
            updateFavState(false);
            updateLikeState();
            likeTold |= liked; // her like came with the page: the lists beneath count it already
        }
    }

    public void showEmptyUI() {
        runOnUiThread(new ShowListHideEmptyRunnable(TripRecordListActivity.this));
    }

    public void showListUI() {
        runOnUiThread(new ShowEmptyHideListRunnable(TripRecordListActivity.this));
    }
}
