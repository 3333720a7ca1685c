/*
 * Orders Groupable items by ascending group id; compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package com.drarinix.zhangtu.adapter;

import java.util.Comparator;

class GroupIdComparator implements Comparator {
    final BaseGroupAdapter owner;

    GroupIdComparator(BaseGroupAdapter a) {
        owner = a;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        int result = compareGroupIds((Groupable) lhs, (Groupable) rhs);
        return result;
    }

    public int compareGroupIds(Groupable lhs, Groupable rhs) {
        int g1 = lhs.getGroupId();
        int g2 = rhs.getGroupId();
        // The difference of the ids is the result: group 3 against group 5 gives -2, so 3 sorts
        // first.
        return g1 - g2;
    }

}
