/*
 * Orders member entries so administrators come before other members; compare casts both raw
 * objects to MemberManagerData.Members and delegates to compareAdmin.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.trip.MemberManagerData;

import java.util.Comparator;

class MemberAdminComparator implements Comparator {

    final TripMemberManagerFragment fragment;

    MemberAdminComparator(TripMemberManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareAdmin((MemberManagerData.Members) object1,
                (MemberManagerData.Members) object2);
    }

    // admins sort first
    public int compareAdmin(MemberManagerData.Members bean1,
                            MemberManagerData.Members bean2) {
        // Comparing bean2 against bean1 reverses the natural order of isAdmin.
        return bean2.isAdmin.compareTo(bean1.isAdmin);
    }

}
