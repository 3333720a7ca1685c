/*
 * Detail screen for one trip record: a TripDetailView on top, and below it a flipper that switches
 * between a comment list and a like grid. The screen is opened either with a full Record, which it
 * shows and loads at once, or with only a record id, which RecordDetailPresenter fetches and hands
 * back through showRecord. The presenters call back through the LikeView and UserActivityView
 * methods, and these may run off the UI thread, so most of them wrap their UI work in
 * runOnUiThread. Like and favourite icons are read from the local database through DBUtils. A
 * local broadcast receiver reloads the comments from page 1 whenever another screen reports a
 * successful comment.
 */
package com.drarinix.zhangtu.activity.trip;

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

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ActivityLauncher;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.adapter.CommentAdapter;
import com.drarinix.zhangtu.adapter.LikeAdapter;
import com.drarinix.zhangtu.bean.Like;
import com.drarinix.zhangtu.bean.Likes;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.iview.LikeView;
import com.drarinix.zhangtu.contract.UserActivityView;
import com.drarinix.zhangtu.presenter.LikePresenter;
import com.drarinix.zhangtu.presenter.LikePresenterImpl;
import com.drarinix.zhangtu.presenter.RecordDetailPresenter;
import com.drarinix.zhangtu.presenter.RecordDetailPresenterImpl;
import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.zhangtu.utils.RecordConverter;
import com.drarinix.zhangtu.utils.ShareTextUtils;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar2;
import com.drarinix.zhangtu.view.ScrollContainer;
import com.drarinix.zhangtu.view.SpaceItemDecoration;
import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

public class TripRecordDetailActivity extends ActivityLauncher implements View.OnClickListener, LikeView, UserActivityView {

    private ScrollContainer scrollContainer;
    /**
     * Child 0 is the comment list and child 1 the like grid. The tab clicks switch between them
     * and tell scrollContainer which list is showing.
     */
    private ViewFlipper viewFlipper;
    PageRecyclerView commentList;
    PageRecyclerView likeList;
    TextView commentNearText;
    TextView likeNearText;
    ImageView commentNearIcon;
    private ImageView likeNearIcon;
    TripDetailView detailView;
    private CommentSuccessReceiver commentReceiver;
    SwipeRefreshLayout refreshLayout;
    private ImageView commentButton;
    Record currentRecord;
    private CngToolBar2 toolBar;
    RecordDetailPresenter commentPresenter;
    LikeAdapter likeAdapter;
    CommentAdapter commentAdapter;
    /**
     * Paging cursors start at 1, and the presenter moves them forward through setCommentPage and
     * setLikePage.
     */
    int commentPage = 1;
    int likePage = 1;
    /**
     * Holds the size of the like list last loaded. onLikeSubmit displays one more than this value
     * without changing it.
     */
    int likeCount = 0;
    private LikePresenter likePresenter;
    
    /**
     * Passes the whole Record, so the screen can draw it at once without a fetch.
     */
    public static void start(Context context,Record record){
        Intent intent = new Intent(context, TripRecordDetailActivity.class);
        intent.putExtra("record", record);
        context.startActivity(intent);
    }
    
    /**
     * Passes only an id under "recordid". initData fetches the record only when this id is
     * non-empty.
     */
    public static void start(Context context,String record){
        Intent intent = new Intent(context, TripRecordDetailActivity.class);
        intent.putExtra("recordid", record);
        context.startActivity(intent);
    }
    
	/**
	 * Only sets the layout. View lookup, data setup and listeners live in the findViews, initData
	 * and bindListeners hooks overridden from ActivityLauncher.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_detail);
	}

	/**
	 * Pairs with the registration in initData. The receiver goes through LocalBroadcastManager, so
	 * it only receives broadcasts from within this app.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
	}

	@Override
	protected void findViews() {
		toolBar = (CngToolBar2) findViewById(R.id.cngToolBar);
		commentList = (PageRecyclerView) findViewById(R.id.recyclerView_comment);
		detailView = (TripDetailView) findViewById(R.id.tripdetailview);
		commentButton = (ImageView) findViewById(R.id.imageview_comment);
		likeList = (PageRecyclerView) findViewById(R.id.recyclerView_like);
		viewFlipper = (ViewFlipper) findViewById(R.id.layout_listContainer);
		scrollContainer = (ScrollContainer) findViewById(R.id.scrollContainer);
		commentNearText = (TextView) findViewById(R.id.textview_comment_near);
		likeNearText = (TextView) findViewById(R.id.textview_like_near);
        commentNearIcon = (ImageView) findViewById(R.id.imageview_comment_near);
        likeNearIcon = (ImageView) findViewById(R.id.imageview_like_near);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.layout_swipe);
	}

	/**
	 * Needs findViews to have run, because it configures commentList, likeList and
	 * scrollContainer. The null checks keep any presenter that already exists.
	 */
	@Override
	protected void initData() {
	    if(likePresenter == null){
	        likePresenter = new LikePresenterImpl(this);
	    }
	    
        commentReceiver = new CommentSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter("record_or_trip_comment_success_reference");
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, intentFilter);
        
		// With a full record, the presenter is built with it, the card is drawn at once, and
		// comments and likes start loading. Without one, the presenter gets null and must load the
		// record by id first.
		currentRecord = (Record) getIntent().getSerializableExtra("record");
		if(currentRecord != null){
            if(commentPresenter == null
               ){
                commentPresenter = new RecordDetailPresenterImpl(this, currentRecord);
            }
		    showRecord(currentRecord);
            // The same call, with page reset to 1, is what CommentSuccessReceiver uses to reload
            // after a new comment.
            commentPresenter.loadComments(1, commentPage, 10, true);
            commentPresenter.loadLikes(currentRecord.record_id, likePage, false);
		}else{
            if(commentPresenter == null){
                commentPresenter = new RecordDetailPresenterImpl(this, null);
            }
		    String recordid = getIntent().getStringExtra("recordid");
		    if(!TextUtils.isEmpty(recordid)){
		        // No comments or likes are loaded on this path. Only the record detail is
		        // requested.
		        commentPresenter.loadRecordDetail(recordid);
		    }
		}
		
		commentList.setLayoutManager(new LinearLayoutManager(this));
		// Likes are laid out in a vertical grid of 4 columns, while comments form a single
		// vertical list.
		likeList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
		commentAdapter = new CommentAdapter(this);
		// The adapter shares this presenter, which may still hold a null record if the screen was
		// opened by id.
		commentAdapter.setPresenter(commentPresenter);
		likeAdapter = new LikeAdapter(this);
		commentList.setAdapter(commentAdapter);
		likeList.setAdapter(likeAdapter);

        // 6dp is converted to pixels once and used as the item spacing in both lists.
        int decorationSize = (int) DensityUtils.dip2px(this, 6.0F);
        commentList.addItemDecoration(new SpaceItemDecoration(decorationSize));
        likeList.addItemDecoration(new SpaceItemDecoration(decorationSize));
        
		// Starts scrollContainer on the flipper's current child, which matches the first tab
		// unless the flipper was set otherwise.
		scrollContainer.setCurrentList(viewFlipper.getCurrentView());
	}
	
	@Override
	protected void bindListeners() {
		toolBar.setLeftListener(this);
		toolBar.setShareOnClickListener(this);
		toolBar.setLikeOnClickListener(this);
        toolBar.setFavOnClickListener(this);
		commentButton.setOnClickListener(this);
		
		findViewById(R.id.linear_comment_near).setOnClickListener(this);
		findViewById(R.id.linear_love_near).setOnClickListener(this);
		
		commentList.setLoadNextListener(new CommentLoadNextListener(this));
		
		likeList.setLoadNextListener(new LikeLoadNextListener(this));
		
		refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.layout_left_menu:
				finish();
				break;
			case R.id.imageview_comment:
				// Asks the presenter to start a reply with no target comment.
				commentPresenter.replyComment((UserComment)null);
				break;
			case R.id.image_share:{
			    
                // Shares under type 4, using the first picture as the image, or an empty string if
                // there are none. Nothing happens while currentRecord is still null.
                if(currentRecord != null && currentRecord.pics.size() > 0){
                    
                    ShareActivity.start(this, currentRecord.record_id, 4,
                                    ShareTextUtils.getShareText(currentRecord), currentRecord.share_url, currentRecord.pics.get(0).pic_url);
                    
                }else if(currentRecord != null){
                    ShareActivity.start(this, currentRecord.record_id, 4,
                                    ShareTextUtils.getShareText(currentRecord), currentRecord.share_url, "");
                }
                break;
			}
			case R.id.image_fav:
			    // Inserts a favourite row built from the record, then re-reads the database so the
			    // icon shows the stored state.
			    DBUtils.insertFavRecord(this, RecordConverter.toFavRecord(currentRecord));
			    
			    refreshFavState();
				break;
			case R.id.image_like:{
                // The database check under type "3" stops a repeat like. The button is disabled
                // before the request so it cannot be tapped twice, and onLikeEnabled turns it back
                // on.
                if (!DBUtils.isLiked(getUIContext(),
                                     currentRecord.record_id,
                                     "3") ) {
                    toolBar.setLikeImageViewable(false);
                    this.likePresenter.like(this, 3, currentRecord.record_id);
                } else {
                    ToastUtil.showByType("你已赞过了", 3);
                }
                
				break;
			}
            // Switching tabs moves the indicator icon, changes the flipper child and re-points
            // scrollContainer at the list now visible.
            case R.id.linear_comment_near:{
                likeNearIcon.setVisibility(View.GONE);
                commentNearIcon.setVisibility(View.VISIBLE);
                viewFlipper.setDisplayedChild(0);
                scrollContainer.setCurrentList(viewFlipper.getCurrentView());
                break;
            }
            case R.id.linear_love_near:{
                commentNearIcon.setVisibility(View.GONE);
                likeNearIcon.setVisibility(View.VISIBLE);
                viewFlipper.setDisplayedChild(1);
                scrollContainer.setCurrentList(viewFlipper.getCurrentView());
                break;
            }
		}
	}
	
	@Override
	public void showToast(final String msg, final int duration) {
	    runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                ToastUtil.showByType(msg, duration);
                
            }
        });
	}

	@Override
	public Context getUIContext() {
		return this;
	}

	@Override
	public void onLoadingShown() {
		runOnUiThread(new Runnable() {
	        public void run() {
	            getLoadingView().show(TripRecordDetailActivity.this);
	        }
	    });
	}
	
	@Override
	public void onLoadingHidden() {
	    runOnUiThread(new Runnable() {
	        public void run() {
	            getLoadingView().dismissImmediately();
	        }
	    });
	}

	/**
	 * The footer text follows the page state. STATE_LOADED_SUCCESS sets an empty footer without
	 * changing the show flag.
	 */
	@Override
	public void onCommentListState(final PageState state) {
	    
	    runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                if(state == PageState.STATE_LOAD_ERROR){
                    commentAdapter.setShowFooter(true);
                    commentAdapter.setFooterView(commentList, new FooterView(TripRecordDetailActivity.this).config("已经到底啦T_T"));
                } else if(state == PageState.STATE_LOADING){
                    commentAdapter.setShowFooter(true);
                    commentAdapter.setFooterView(commentList, new FooterView(TripRecordDetailActivity.this).config("努力加载中"));
                } else if(state == PageState.STATE_LOADED_SUCCESS){
                    commentAdapter.setFooterView(commentList, new FooterView(TripRecordDetailActivity.this).config(""));
                }
                // When the adapter has items, the list scrolls to the last position. For example,
                // a count of 5 scrolls to 4. With no items it scrolls to position 2.
                int count = 2;
                if(commentAdapter.getCount() > 0){
                    count = commentAdapter.getCount() - 1;
                }
                commentList.smoothScrollToPositionSafely(count);
                
            }
        });
	    
	}

	@Override
	public void onRefreshDone() {
		runOnUiThread(new Runnable() {
	        public void run() {
	        	refreshLayout.setRefreshing(false);
	        }
	    });
	}

	@Override
	public void setCommentPage(int page) {
		commentPage = page;
	}

	@Override
	public void onCommentsLoaded(final int page, final ArrayList<UserComment> List, final boolean isFormLocal) {
	    
		runOnUiThread(new Runnable() {
	        public void run() {
	        	// Hands the adapter a shallow copy, so later changes to the presenter's list do
	        	// not reach the adapter's list directly.
	        	commentAdapter.setData((ArrayList<UserComment>)List.clone());
	        }
	    });
	}

	/**
	 * Picks the selected or unselected like icon from the local database entry for this record
	 * under type "3".
	 */
	private void refreshLikeState(Record mRecord) {
		if(DBUtils.isLiked(getUIContext(), mRecord.record_id, "3")){
			toolBar.setLikeImageView(R.drawable.image_trip_record_detail_like_selected);
		}else{
			toolBar.setLikeImageView(R.drawable.image_trip_record_detail_like_unselect);
		}
	}

	@Override
	public void showRecord(final Record mRecord) {
		currentRecord = mRecord;
		runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                detailView.setData(mRecord);
                refreshLikeState(mRecord);
                refreshFavState();
            }
        });
	}

    /**
     * Reads currentRecord, so it is only called after showRecord or from the favourite click. It
     * logs the record id under trip_debug.
     */
    final void refreshFavState() {
        Logger.debug("trip_debug", "referenceFavState:record.record_id:" + currentRecord.record_id);
        if (DBUtils.isRecordFaved(getUIContext(),
                                  currentRecord.record_id)) {
            toolBar.setFavImageView(R.drawable.image_trip_record_detail_collect_selected);
        }else {
            toolBar.setFavImageView(R.drawable.image_trip_record_detail_collect_unselect);
        }
    }

	/**
	 * The count in the tab label is the size of the list just received. For example, 12 likes give
	 * "赞(12)".
	 */
	@Override
	public void onLikesLoaded(final Likes like, final boolean isLoadedFinish) {
	    
		runOnUiThread(new Runnable() {
	        public void run() {
	        	likeAdapter.setData(like.list);
	        	likeCount = like.list.size();
	        	likeNearText.setText("赞(" + likeCount + ")");
	        }
	    });
	}

	@Override
	public void onLikeListState(final PageState state) {
		runOnUiThread(new Runnable() {
	        public void run() {
	        	if(state == PageState.STATE_LOAD_ERROR){
	        		likeAdapter.setFooterView(likeList, new FooterView(TripRecordDetailActivity.this).config("已经到底啦T_T"));
	        	} else if(state == PageState.STATE_LOADING){
	        		likeAdapter.setFooterView(likeList, new FooterView(TripRecordDetailActivity.this).config("努力加载中"));
	        	}
	        	else if(state == PageState.STATE_LOADED_SUCCESS){
	        		likeAdapter.setFooterView(likeList, new FooterView(TripRecordDetailActivity.this).config(""));
	        	}
	        	// Same scrolling rule as the comment list: the last index when the adapter has
	        	// items, otherwise position 2.
	        	int count = 2;
	        	if(likeAdapter.getCount() > 0){
	        		count = likeAdapter.getCount() - 1;
	        	}
	        	likeList.smoothScrollToPositionSafely(count);
	        	
	        }
		});
	}

	@Override
	public void setLikePage(int page) {
		likePage = page;
	}
	
	@Override
	public void onLikeLoadStart() {
		runOnUiThread(new Runnable() {
	        public void run() {
	        	likeAdapter.setFooterView(likeList, new FooterView(TripRecordDetailActivity.this).config("努力加载中"));
	        	// No empty-list fallback here: with an empty adapter the target position is -1.
	        	likeList.smoothScrollToPositionSafely(likeAdapter.getCount() - 1);
	        }
		});
	}

	@Override
	public void onLikeLoadEnd() {
		runOnUiThread(new Runnable() {
	        public void run() {
	        	likeAdapter.setFooterView(likeList, new FooterView(TripRecordDetailActivity.this).config(""));
	        	likeList.smoothScrollToPositionSafely(likeAdapter.getCount() - 1);
	        }
		});
	}
	
	/**
	 * An inner class, so it can reset commentPage and reuse commentPresenter. It reloads only for
	 * the same action string that initData registered.
	 */
	class CommentSuccessReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(!TextUtils.isEmpty(action) && action.equals("record_or_trip_comment_success_reference")){
                commentPage = 1;
                commentPresenter.loadComments(1, commentPage, 10, true);
            } 
        }
	}

	@Override
	public void onLikeSubmit() {
		toolBar.setLikeImageView(R.drawable.image_trip_record_detail_like_selected);
		
		likeNearText.setText("赞(" + (likeCount + 1) + ")");

		Like likeAtAdapter = new Like();
		User user = SharedPreferencesUtil.getInstance().getUser();
		likeAtAdapter.like_uid = user.uid;
		// The stored user's gender is parsed with Integer.parseInt, which throws
		// NumberFormatException if the value is not numeric.
		likeAtAdapter.like_user_gender = Integer.parseInt(user.gender);
		likeAtAdapter.like_user_avatar = user.avatar;
		likeAtAdapter.like_username = user.username;
		
		// Builds the new entry from the stored user's id, gender, avatar and name, then adds it to
		// the like list.
		likeAdapter.addLike(likeAtAdapter, false);
	}

	@Override
	public void onLikeFailed() {
        // Leaves the like button disabled and shows a failure toast through the UI-thread wrapper.
        toolBar.setLikeImageViewable(false);
        showToast("赞失败", 2);
	}

	@Override
	public void onLikeEnabled() {
        // Re-enables the like button that the like click disabled.
        toolBar.setLikeImageViewable(true);
	}
}
