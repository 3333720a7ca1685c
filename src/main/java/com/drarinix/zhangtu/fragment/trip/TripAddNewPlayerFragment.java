/*
 * Screen for inviting the current user's friends into a trip. initData reads the trip and current
 * members from the arguments, creates the adapter and posts the friend load 300 ms later.
 * requestPlayers fetches the friends, and handlePlayerResponse marks those already in the trip as
 * selected and locked before filling the list. The enter button sends the uids of newly selected
 * friends as one comma-separated invite, and handleInviteResponse toasts the result and leaves on
 * success.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.trip.PlayerAdapter;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.bean.player.Player;
import com.drarinix.zhangtu.bean.player.PlayerList;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.TripApi;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.tonicartos.superslim.LayoutManager;

import java.util.List;

/**
 * @Description:添加新成员
 */
public class TripAddNewPlayerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag for the API calls: used alone for the friend list and with "invit" appended for the
     * invite.
     */
    private static final String     TAG = TripAddNewPlayerFragment.class.getSimpleName();
    SwipeRefreshLayout              swipeRefreshLayout;
    Trip trip;

    private RecyclerView            playerRecyclerView;
    PlayerAdapter                   adapter;
    private CngToolBar              toolBar;

    private View                    bottomContainer;
    TextView                        enterButton;
    TextView                        addNumText;
    private User                    user;

    /**
     * Current trip members from the arguments; any friend among them is shown checked but not
     * selectable.
     */
    private List< MemberManagerData.Members > members;

    // onCreate
    @Override
    protected View createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.fragment_trip_new_player, container, false );
    }

    @Override
    protected void initView( View view ) {
        playerRecyclerView = ( RecyclerView ) view.findViewById( R.id.player_recyclerview );

        // setting Recycler view layout manager to superslim LayoutManager
        playerRecyclerView.setLayoutManager( new LayoutManager( getActivity() ) );

        // setting up swipe refresh layout for loading
        swipeRefreshLayout = ( SwipeRefreshLayout ) view.findViewById( R.id.layout_swipe );

        bottomContainer = view.findViewById( R.id.bottom_container );
        toolBar = ( CngToolBar ) view.findViewById( R.id.title_bar );

        enterButton = ( TextView ) view.findViewById( R.id.txt_enter );
        addNumText = ( TextView ) view.findViewById( R.id.txt_add_num );
    }

    // bindings and listeners
    @Override
    protected void setListener( View view ) {
        // setListener calls adapter.setListener, and the adapter is only created in initData, so
        // it relies on initData running first.
        toolBar.setLeftListener( new AddPlayerBackClickListener( this ) );
        toolBar.setRightListener( new AddPlayerFindFriendsClickListener( this ) );
        enterButton.setOnClickListener( this );
        adapter.setListener( new AddPlayerItemListener( this ) );
    }

    // Reads trip and members from the arguments,
    // creates the player adapter, sets up the toolbar,
    // schedules loading and reads the current user
    @Override
    protected void initData( View view ) {
        readArguments();
        adapter = new PlayerAdapter( getActivity() );
        playerRecyclerView.setAdapter( adapter );
        toolBar.setRightText( getString( R.string.trip_invite ) );
        // The posted load runs later on the main thread, after this method has set user, which
        // requestPlayers and the response handler both read.
        playerRecyclerView.postDelayed( new AddPlayerLoadRunnable( this ), 300L );

        user = SharedPreferencesUtil.getInstance().getUser();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null and carry "trip" and "members"; a missing members list
        // only skips the member marking.
        trip = ( Trip ) bundle.getSerializable( "trip" );
        members = bundle.getParcelableArrayList( "members" );
    }

    // fetches the friends of the current user (UserApi)
    final void requestPlayers() {
        UserApi.getFriends( user.uid, "", TAG, new AddPlayerListRequestCallback( this ) );
    }

    // request currentCallback
    void handlePlayerResponse(String responseText ) {
        // An empty response and a failed or data-less response both show the same no-player
        // message.
        if ( TextUtils.isEmpty( responseText ) ) {
            showMessageRes( R.string.player_no_player );
        }
        else {
            BaseResponse response = ( BaseResponse ) JsonUtil.fromJson( responseText, new AddPlayerResponseTypeToken(this).getType() );
            if ( response != null && response.isSuccess() && response.getData() != null ) {

                // get friends list
                List< Player > players = ( ( PlayerList ) response.getData() ).getList();
                // Each member uid is looked up among the friends; a match is flagged checked and
                // disabled and the inner loop stops at that first match.
                if ( members != null && !members.isEmpty() ) {
                    for ( MemberManagerData.Members member : members ) {
                        for ( Player player : players ) {
                            if ( TextUtils.equals( player.getUid(), member.uid ) ) {
                                player.isSelected = true;
                                player.isEnable = false;
                                break;
                            }
                        }
                    }

                }

                // With an empty friend list nothing is shown and no message appears, since the
                // failure message is only for a bad response.
                if ( !players.isEmpty() ) {
                    bottomContainer.setVisibility( View.VISIBLE );
                    // One place is kept for the current user, e.g. a limit of 10 members allows 9
                    // selections.
                    adapter.setMaxSelect( user.getMaxMembers() - 1 );
                    adapter.setItems( ( ( PlayerList )response.getData() ).
                            getList() );
                    adapter.notifyDataSetChanged();
                    // Fills the counter text with the adapter's disabled count and its selection
                    // limit.
                    addNumText.setText( String.format( getString( R.string.trip_add_new_player_num ),
                            adapter.getDisabledCount(), adapter.getMaxSelect() ) );
                }
            }
            else {
                showMessageRes(R.string.player_no_player);
            }
        }
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
            // submit pressed
            case R.id.txt_enter:
                List< Player > players = adapter.getSelectedPlayers();
                StringBuilder builder = new StringBuilder();
                for ( Player player : players ) {
                    // Disabled players are existing members, so only newly chosen friends are
                    // invited.
                    if ( player.isEnable ) {
                        builder.append( player.getUid() ).append( "," );
                    }
                }
                // With no new friend chosen no request is sent; otherwise the trailing comma is
                // dropped, so "a,b," becomes "a,b".
                if ( builder.length() > 0 ) {
                    builder.deleteCharAt( builder.length() - 1 );
                    Logger.log( "trip", "invit=" + builder );
                    TripApi.inviteJoin( user.uid, user.username, trip.trip_id,
                            builder.toString(), TAG + "invit", new AddPlayerRequestCallback( this ) );
                }
                break;
            default:
                // others not implemented
                break;
        }
    }

    /**
     * Any empty, unparsable or unsuccessful reply shows the failure toast and keeps the screen
     * open.
     */
    void handleInviteResponse( String responseText ) {
        if ( TextUtils.isEmpty( responseText ) ) {
            ToastUtil.showWarning( R.string.invit_failed );
        }
        else {
            BaseResponse response = ( BaseResponse ) JsonUtil.fromJson( responseText, new BaseResponseTypeToken(this).getType() );
            if ( response != null && response.isSuccess() ) {
                ToastUtil.showSuccess( R.string.invit_successed );
                goBack();
            }
            else {
                ToastUtil.showWarning( R.string.invit_failed );
            }
        }
    }

    final void showLoading() {
        swipeRefreshLayout.setRefreshing( true );
    }

    /**
     * Also disables pull-to-refresh, so after the first load the spinner can't be started by a
     * swipe.
     */
    final void hideLoading() {
        swipeRefreshLayout.setRefreshing( false );
        swipeRefreshLayout.setEnabled( false );
    }
}
