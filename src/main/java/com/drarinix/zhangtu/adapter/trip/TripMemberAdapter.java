/*
 * Feeds an ExpandableListView of trip members. Each group is one List taken from a SparseArray,
 * and each child is bound as a passed member or as a pending (waitcheck) member, chosen by the
 * element's runtime class. Labels and buttons differ by whether the viewer is a manager, which is
 * set through setRole. Taps go through small listener classes that reach back into the adapter via
 * each holder's adapter field and call memberListener. setGroups and setRole only store values, so
 * nothing is redrawn until the host refreshes the list.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.MemberManagerData;
import com.drarinix.zhangtu.view.record.AvatarView;

import java.util.List;

public class TripMemberAdapter extends BaseExpandableListAdapter {

    /**
     * Callbacks for row actions. group and child are the positions captured when the row was
     * bound.
     */
    public interface MemberActionListener {
        void onMemberClick(View arrow, MemberManagerData.Members member, int group, int child);

        void onWaitcheckPass(View view, MemberManagerData.WaitcheckMembers waitcheckMembers, int group, int child);

        void onWaitcheckRefuse(View view, MemberManagerData.WaitcheckMembers waitcheckMembers, int group, int child);
    }

    /**
     * Cached views of a group header, kept as the header view's tag.
     */
    private static class GroupViewHolder {
        TextView countView;
        ImageView arrowView;

        public GroupViewHolder(View view) {
            countView = (TextView) view.findViewById(R.id.txt_trip_member_manager_group_members);
            arrowView = (ImageView) view.findViewById(R.id.img_trip_member_manager_group_arrow);
        }
    }

    /**
     * Views of a passed-member row, reused while a recycled view's tag is a MemberViewHolder.
     */
    class MemberViewHolder {
        // Outer adapter, reached by the click listeners of this holder
        final TripMemberAdapter adapter = TripMemberAdapter.this;
        TextView nameView;
        TextView descView;
        TextView rightView;
        AvatarView avatarView;

        public MemberViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.txt_player_name);
            descView = (TextView) view.findViewById(R.id.txt_player_des);
            rightView = (TextView) view.findViewById(R.id.txt_right);
            avatarView = (AvatarView) view.findViewById(R.id.avatarView);
        }

        /**
         * Rewrites every view on each call, because recycled rows would otherwise keep the
         * previous member's text, visibility and listeners.
         */
        public void bind(final MemberManagerData.Members member, final int group, final int child) {
            nameView.setText(member.username);
            // The description line is shown only for a non-empty reason; null and "" both hide it.
            if (!TextUtils.isEmpty(member.reason)) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(member.reason);
            } else {
                descView.setVisibility(View.GONE);
            }
            avatarView.setAvatar(member.avatar, member.gender);
            avatarView.setOnClickListener(new MemberAvatarClickListener(this, member));

            // The creator (isAdmin "1") gets a plain 创建者 (creator) label with its background
            // cleared, whatever the viewer's role.
            if ("1".equals(member.isAdmin)) {
                rightView.setTextColor(context.getResources().getColor(R.color.primary_text));
                rightView.setText("创建者");
                rightView.setBackgroundResource(0);
                rightView.setVisibility(View.VISIBLE);
            } else {
                // For other members, only a manager sees the yellow 移除 (remove) button; everyone
                // else sees no button.
                if (isManager()) {
                    rightView.setTextColor(context.getResources().getColor(R.color.color_white));
                    rightView.setText("移除");
                    rightView.setBackgroundResource(R.drawable.selector_btn_yellow);
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    rightView.setVisibility(View.GONE);
                }
            }

            // Attached even when the button is hidden or shows the creator label.
            // MemberActionClickListener repeats the creator and manager checks when tapped.
            rightView.setOnClickListener(new MemberActionClickListener(this, member, group, child));
        }
    }

    /**
     * Views of a pending-member row. txt_status_1 is the 通过 (pass) button, and txt_status_2 is
     * either the 拒绝 (refuse) button or a status text.
     */
    class WaitcheckViewHolder {
        // Outer adapter, reached by the click listeners of this holder
        final TripMemberAdapter adapter = TripMemberAdapter.this;
        TextView nameView;
        TextView descView;
        AvatarView avatarView;
        CheckedTextView refuseView, passView;

        public WaitcheckViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.txt_player_name);
            descView = (TextView) view.findViewById(R.id.txt_player_des);
            avatarView = (AvatarView) view.findViewById(R.id.avatarView);
            refuseView = (CheckedTextView) view.findViewById(R.id.txt_status_2);
            passView = (CheckedTextView) view.findViewById(R.id.txt_status_1);
        }

        /**
         * Picks the button state from status, the viewer's role and the entry's type, and rewrites
         * texts and checked states on every bind.
         */
        public void bind(final MemberManagerData.WaitcheckMembers waitcheckMembers, int group, int child) {
            nameView.setText(waitcheckMembers.username);
            if (!TextUtils.isEmpty(waitcheckMembers.reason)) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(waitcheckMembers.reason);
            } else {
                descView.setVisibility(View.GONE);
            }
            avatarView.setAvatar(waitcheckMembers.avatar, waitcheckMembers.gender);
            avatarView.setOnClickListener(new WaitcheckAvatarClickListener(this, waitcheckMembers));

            // Only status "0" offers actions. Any other value, null included, falls into the
            // finished branch below.
            String status = waitcheckMembers.status;
            if ("0".equals(status)) {
                if (isManager()) {
                    // A manager can pass or refuse only an "apply" entry. For any other type, the
                    // refuse view becomes a disabled 等待对方接受 (waiting for the other side to accept)
                    // note and the pass button is hidden.
                    if ("apply".equals(waitcheckMembers.type)) {
                        refuseView.setText("拒绝");
                        refuseView.setChecked(false);

                        passView.setEnabled(true);
                        passView.setChecked(true);
                        passView.setText("通过");
                    } else {
                        passView.setVisibility(View.GONE);
                        refuseView.setChecked(false);
                        refuseView.setEnabled(false);
                        refuseView.setText("等待对方接受");
                    }
                } else {
                    // Non-managers see a disabled 未处理 (not handled) note instead of buttons.
                    passView.setVisibility(View.GONE);
                    refuseView.setChecked(false);
                    refuseView.setEnabled(false);
                    refuseView.setText("未处理");
                }
            } else {
                // Finished entries hide the pass button and show a disabled status text.
                passView.setVisibility(View.GONE);
                refuseView.setChecked(false);
                refuseView.setEnabled(false);
                if (isManager()) {
                    // Managers see 已通过 (passed) for status "1" and 已拒绝 (refused) for any other
                    // finished value. Other viewers see only 已处理 (handled).
                    if ("1".equals(status)) {
                        refuseView.setText("已通过");
                    } else {
                        refuseView.setText("已拒绝");
                    }
                } else {
                    refuseView.setText("已处理");
                }
            }

            // Both listeners are set on every bind and report the captured group and child
            // positions. They check only that memberListener is set, not the status or the role.
            passView.setOnClickListener(new WaitcheckPassClickListener(this, waitcheckMembers, group, child));
            refuseView.setOnClickListener(new WaitcheckRefuseClickListener(this, waitcheckMembers, group, child));
        }
    }

    private LayoutInflater inflater;
    /**
     * Group position is an index passed to valueAt, not a key, so groups appear in ascending key
     * order. The raw lists must hold MemberManagerData.BaseMembers subclasses.
     */
    private SparseArray<List> groups;
    /**
     * Viewer role. Only 1 makes isManager true, and the default 0 does not.
     */
    private int role;

    /**
     * Used for resources and string formats. The avatar listeners cast it to Activity.
     */
    final Context context;
    /**
     * Optional; every click listener checks it for null before calling it.
     */
    public MemberActionListener memberListener;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when no groups are set.
        return getChildMember(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupMembers(groupPosition);
    }

    public TripMemberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(SparseArray<List> groups) {
        // The same instance is read on each redraw, so later changes to this SparseArray show up
        // when the list next refreshes.
        this.groups = groups;
    }

    public SparseArray<List> getGroups() {
        return groups;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public int getGroupCount() {
        // Zero groups until setGroups is called.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List list = getGroupMembers(groupPosition);
        return list != null ? list.size() : 0;
    }

    public List getGroupMembers(int groupPosition) {
        // groupPosition must be a valid index below getGroupCount.
        return groups == null ? null : groups.valueAt(groupPosition);
    }

    public MemberManagerData.BaseMembers getChildMember(int groupPosition, int childPosition) {
        List list = getGroupMembers(groupPosition);
        // Casts the element to BaseMembers, so an element of any other type throws
        // ClassCastException.
        return list != null ? (MemberManagerData.BaseMembers) list.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    final boolean isManager() {
        // Read at bind time, and again at click time by MemberActionClickListener.
        return role == 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the header view and its GroupViewHolder when convertView is given.
        GroupViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_trip_member_manager_group, parent, false);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // The arrow points down when the group is expanded; otherwise it shows the collapsed icon.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.arrow_down);
        } else {
            holder.arrowView.setImageResource(R.drawable.gray_more);
        }

        // The header text is picked from the class of the first element, so a group is expected to
        // hold one kind of member. For example, a list of three Members formats
        // trip_member_pass_members with 3.
        List list = getGroupMembers(groupPosition);
        if (list != null && list.size() > 0) {
            int size = list.size();
            if (list.get(0) instanceof MemberManagerData.Members) {
                String text = String.format(context.getString(R.string.trip_member_pass_members), size);
                holder.countView.setText(text);
            } else if (list.get(0) instanceof MemberManagerData.WaitcheckMembers) {
                String text = String.format(context.getString(R.string.trip_member_wait_pass_members), size);
                holder.countView.setText(text);
            }
        } else {
            // An empty or missing list falls back to the passed-members text with 0, even for the
            // pending group.
            String text = String.format(context.getString(R.string.trip_member_pass_members), 0);
            holder.countView.setText(text);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MemberManagerData.BaseMembers member = getChildMember(groupPosition, childPosition);

        View view = convertView;
        // A passed member reuses convertView only when its tag is a MemberViewHolder, because
        // header and pending rows may also be offered for recycling.
        if (member instanceof MemberManagerData.Members) {
            MemberViewHolder viewHolder;
            if (view != null && view.getTag() instanceof MemberViewHolder) {
                viewHolder = (MemberViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.item_trip_member_passed, parent, false);
                viewHolder = new MemberViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder.bind((MemberManagerData.Members) member, groupPosition, childPosition);
        } else if (member instanceof MemberManagerData.WaitcheckMembers) {
            WaitcheckViewHolder viewHolder;
            if (view != null && view.getTag() instanceof MemberManagerData.WaitcheckMembers) {
                viewHolder = (WaitcheckViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.item_trip_waitforpass, parent, false);
                viewHolder = new WaitcheckViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder.bind((MemberManagerData.WaitcheckMembers) member, groupPosition, childPosition);
        }
        // A child of any other type, null included, returns convertView without binding it.
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach only the listeners set on the avatar and the
        // buttons.
        return false;
    }

    public void setMemberListener(MemberActionListener memberListener) {
        // May be set or replaced at any time, since listeners read this field when tapped.
        this.memberListener = memberListener;
    }

}
