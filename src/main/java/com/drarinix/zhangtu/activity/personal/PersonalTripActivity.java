/*
 * Shows the signed-in user's trips in a paging, pull-to-refresh list, with an optional message bar
 * above it. A PersonalTripPresenter loads the trips and drives the screen through the
 * PersonalTripView callbacks, which fill a TripAdapter2, set the list state and toggle the swipe
 * spinner. initView binds the views that initData and setListener rely on. The list's top padding
 * follows the message bar's height and vertical offset, so rows start below a shown bar. onDestroy
 * unbinds the views and then releases the presenter.
 */
package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.activity.person.LoginActivity;
import com.drarinix.zhangtu.view.pageview.PageState;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripMessageActivity;
import com.drarinix.zhangtu.adapter.TripAdapter2;
import com.drarinix.zhangtu.mvp.presenter.PersonalTripPresenter;
import com.drarinix.zhangtu.mvp.view.PersonalTripView;
import com.drarinix.zhangtu.utils.SpanUtils;
import com.drarinix.zhangtu.utils.UserManager;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.scrollable.ObservableRecyclerView;
import com.drarinix.zhangtu.view.trip.TripHeaderView;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalTripActivity extends BaseBackActivity implements PersonalTripView {

    @BindView(R.id.cngToolBar)
    CngToolBar mToolbar;
    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout layout_swipe;
    @BindView(R.id.recyclerView)
    ObservableRecyclerView recyclerView;
    @BindView(R.id.layout_message)
    LinearLayout layout_message;
    @BindView(R.id.textView_message)
    TextView textView_message;

    PersonalTripPresenter presenter;
    private TripAdapter2 adapter;

    private Unbinder unbinder;

    TripHeaderView tripHeader;

    /**
     * Opens this screen only when UserManager has a user; otherwise the caller is sent to
     * LoginActivity instead.
     */
    public static void launch(Activity context) {
        if (UserManager.getInstance().getUser() != null) {
            context.startActivity(new Intent(context, PersonalTripActivity.class));
        } else {
            LoginActivity.luanch(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_trip);
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; everything below that touches a view depends on this having
        // run.
        unbinder = ButterKnife.bind(this);
        tripHeader=new TripHeaderView(this);
    }

    @Override
    protected void initData() {
        presenter = new PersonalTripPresenter(this);
        presenter.start();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TripAdapter2(this);
        recyclerView.setAdapter(adapter);
        // The adapter is attached before loading starts because addItem writes into it.
        presenter.loadTrips(true);
    }

    @Override
    protected void setListener() {
        mToolbar.setLeftListener(new TripLeftListener(this));
        mToolbar.setRightListener(new TripRightListener(this));
        layout_swipe.setOnRefreshListener(new TripRefreshListener(this));
        recyclerView.setLoadNextListener(new TripLoadNextListener(this));
        recyclerView.setScrollViewCallbacks(new TripScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null, which is why setLoadState, showLoading and
        // hideLoading test their views before use.
        unbinder.unbind();
        presenter.release();
    }



    @Override
    public void setLoadState(PageState state) {
        if (recyclerView != null) {
            recyclerView.setState(state);
        }
    }

    @Override
    public void addItem(List<Trip> items, boolean isFresh) {
        // A null list is ignored. Otherwise a shallow copy goes to the adapter, so later changes
        // to the presenter's own list do not reach it.
        if (items!=null){
            adapter.replaceTrips(new ArrayList<>(items), isFresh);
        }
    }

    @Override
    public void showMessageBar(String msg) {
        // msg is formatted into the string resource and is also the text that SpanUtils.highlight
        // marks inside the result.
        SpannableString message = SpanUtils.highlight(this, String.format(getString(R.string.str_trip_list_message), msg), new String[]{msg});
        textView_message.setText(message);
        layout_message.setVisibility(View.VISIBLE);
        // An offset of 0 makes the top padding equal to the full bar height, so the first row sits
        // below the visible bar.
        resetPadding(0);
    }

    @Override
    public void hideMessageBar() {
        layout_message.setVisibility(View.INVISIBLE);
        // Minus the bar height brings the padding to zero, e.g. 48 + (-48) = 0, so the list moves
        // up into the space. INVISIBLE keeps the bar laid out, so getHeight still returns its
        // size.
        resetPadding(-layout_message.getHeight());
    }

    public Context getPageContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (layout_swipe != null) {
            // setRefreshing is posted to run later from the view's message queue rather than
            // called at once.
            layout_swipe.post(new Runnable() {
                @Override
                public void run() {
                    layout_swipe.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (layout_swipe != null) {
            layout_swipe.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because unbind may null the field between posting and running.
                    if (layout_swipe != null) layout_swipe.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void toastMessage(String msg, int time) {

    }

    /**
     * Top padding is the bar height plus its offset: with a 48 px bar, 0 gives 48 and -20 gives
     * 28. Left, right and bottom padding are set to 0.
     */
    public void resetPadding(int translationMessageY) {
        int paddingTop = layout_message.getHeight() + translationMessageY;
        recyclerView.setPadding(0, paddingTop, 0, 0);
        recyclerView.requestLayout();
    }

    /**
     * Animates the bar's translationY from its current value to targetTop over 200 ms, with each
     * frame handled by TripMessageAnimatorListener. If the bar is already at targetTop, nothing
     * starts.
     */
    void animateMessageBar(float targetTop) {
        if (ViewHelper.getTranslationY(layout_message) != targetTop) {
            ValueAnimator animator = ValueAnimator
                    .ofFloat(ViewHelper.getTranslationY(layout_message), targetTop)
                    .setDuration(200L);
            animator.addUpdateListener(new TripMessageAnimatorListener(this));
            animator.start();
        }
    }

    @OnClick(R.id.layout_message)
    public void onClickTripMessage() {
        TripMessageActivity.launch(this);
    }
}
