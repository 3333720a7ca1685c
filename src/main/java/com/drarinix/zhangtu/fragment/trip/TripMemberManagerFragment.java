/*
 * Shows a trip's members and pending join requests in an ExpandableListView and applies the member
 * actions that TripMembersPresenter reports back. initData loads the members of the trip passed in
 * the arguments. showMemberManagerData sets the toolbar's right-hand action from the user's role
 * and builds the groups. showInviteResult and showMember then change those group lists in place
 * after an approval, rejection or removal. Member counts and the trip reference are broadcast
 * through AppContext after these changes.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.trip.TripMemberAdapter;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.contract.MemberManagerView;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.presenter.TripMembersActions;
import com.drarinix.zhangtu.presenter.TripMembersPresenter;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

import java.util.Collections;
import java.util.List;

public class TripMemberManagerFragment extends BaseFragment implements MemberManagerView {

    private ExpandableListView listView;
    TripMembersActions presenter;
    TripMemberAdapter adapter;
    Trip trip;
    private CngToolBar toolBar;
    /**
     * Holds the role value from the last showMemberManagerData call, and is -1 until data arrives.
     */
    int memberStatus = -1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_manager, container, false);
    }

    @Override
    protected void initView(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.exlist_member_manager);
        loadingDialog = new LoadingDialog2(getActivity());
        toolBar = (CngToolBar) view.findViewById(R.id.toolbar);
    }

    @Override
    protected void initData(View view) {
        readTrip();
        presenter = new TripMembersPresenter(this);
        // Without a trip id no load is made, and the list stays empty.
        if (trip != null && !TextUtils.isEmpty(trip.trip_id)) {
            presenter.loadMembers(trip.trip_id);
        }

        adapter = new TripMemberAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void readTrip() {
        trip = (Trip) getArguments().getSerializable("trip");
    }

    @Override
    protected void setListener(View view) {
        adapter.setMemberListener(new TripMemberManagerActionListener(this));
        toolBar.setLeftListener(new TripMemberManagerRefreshClickListener(this));
        toolBar.setRightListener(new TripMemberManagerOptionClickListener(this));
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void showMemberManagerData(MemberManagerData data) {
        memberStatus = data.isMembers;
        adapter.setRole(data.isMembers);
        // isMembers 1 offers adding members and 2 offers quitting. isMembers 0 offers joining,
        // unless the current uid is already among the pending members; in that case the button
        // shows the already-added text and its listener is removed.
        if (data.isMembers == 1) {
            toolBar.setRightText(getString(R.string.member_manager_add));
        } else if (data.isMembers == 2) {
            toolBar.setRightText(getString(R.string.member_manager_quit_trip));

        } else if (data.isMembers == 0) {
            if (data.waitcheckMembers != null && data.waitcheckMembers.size() > 0) {
                String uid = SharedPreferencesUtil.getInstance().getUid();
                boolean alreadyAdd = false;
                for (MemberManagerData.WaitcheckMembers member : data.waitcheckMembers) {
                    if (member.uid.equals(uid)) {
                        alreadyAdd = true;
                        break;
                    }
                }
                if (alreadyAdd) {
                    toolBar.setRightText(getString(R.string.trip_already_add_trip));
                    toolBar.setRightListener(null);
                } else {
                    toolBar.setRightText(getString(R.string.trip_add_trip));
                }
            } else {
                toolBar.setRightText(getString(R.string.trip_add_trip));
            }
        }

        SparseArray<List> groups = new SparseArray<>();
        if (data.members != null && data.members.size() > 0) {
            // The list is sorted in place with MemberAdminComparator before it is put into a
            // group.
            Collections.sort(data.members, new MemberAdminComparator(this));
        }
        // Group order depends on the role. For isMembers 1, pending requests are group 0 and
        // members are group 1; for every other role, members come first. A key is added only when
        // its list is non-empty, so an admin with no pending requests gets only key 1.
        if (data.isMembers == 1) {
            //是管理员
            if (data.waitcheckMembers != null && data.waitcheckMembers.size() > 0) {
                //显示待审核成员
                groups.put(0, data.waitcheckMembers);
            }
            if (data.members != null && data.members.size() > 0) {
                //显示成员
                groups.put(1, data.members);
            }
        } else {
            if (data.members != null && data.members.size() > 0) {
                //显示成员
                groups.put(0, data.members);
            }
            if (data.waitcheckMembers != null && data.waitcheckMembers.size() > 0) {
                //显示待审核成员
                groups.put(1, data.waitcheckMembers);
            }
        }
        adapter.setGroups(groups);
        // Every group is expanded after setGroups, so all entries show without tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
        // Passes the size of the member list, or 0 when the list is null.
        AppContext.sendRefreshTripRecordMemberNum(getActivity(), data.members == null ? 0 : data.members.size(),1);
    }

    @Override
    public void showInviteResult(String oper, String result, int groupPosition, int childPosition) {
        // Result "1" approves: the pending entry at childPosition leaves group 0, is converted
        // with fromWaitMember, and is inserted at index 1 of group 1 when that group has entries.
        // Result "2" only removes the pending entry. Both branches read group 0 as pending and
        // group 1 as members, which is the layout built for isMembers 1.
        if ("1".equals(result)) {
            List waitMembers = adapter.getGroupMembers(0);
            MemberManagerData.Members member = MemberManagerData.Members.fromWaitMember((MemberManagerData.WaitcheckMembers) waitMembers.remove(childPosition));
            List members = adapter.getGroupMembers(1);
            if (members != null && members.size() > 0) {
                members.add(1, member);
            }
            // Once the last pending entry is gone, key 0 is removed from the groups.
            if (waitMembers.size() == 0) {
                adapter.getGroups().remove(0);
            }
            AppContext.sendRefreshTripRecordMemberNum(getActivity(),1,2);
            AppContext.sendTripReference(getActivity()); // the trip lists' member counts, as a quit here does
        } else if ("2".equals(result)) {
            List waitMembers = adapter.getGroupMembers(0);
            waitMembers.remove(childPosition);
            if (waitMembers.size() == 0) {
                adapter.getGroups().remove(0);
            }
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showMember(MemberManagerData.Members item, int groupPosition, int childPosition) {
        // Removes the entry at childPosition from the given group. It then shows a message with
        // the member's username and sends a member-count change of -1.
        List members = adapter.getGroupMembers(groupPosition);
        members.remove(childPosition);
        adapter.notifyDataSetChanged();
        showMessage2(String.format(getString(R.string.trip_delete_member_successed), item.username));
        AppContext.sendRefreshTripRecordMemberNum(getActivity(),-1,2);
        AppContext.sendTripReference(getActivity());
    }
}
