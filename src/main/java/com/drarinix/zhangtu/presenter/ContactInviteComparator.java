/*
 * Orders ContactInvite entries by their py string in natural String order, which puts invites with
 * equal py next to each other for the index rows built from the sorted list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.player.ContactInvite;

import java.util.Comparator;

class ContactInviteComparator implements Comparator {

    final ContactPagePresenter presenter;

    ContactInviteComparator(ContactPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Raw Comparator: any element that is not a ContactInvite throws ClassCastException here.
        ContactInvite contactInvite1 = (ContactInvite) obj1;
        ContactInvite contactInvite2 = (ContactInvite) obj2;
        return compareByPinyin(contactInvite1, contactInvite2);
    }

    /**
     * Both invites and their py must be non-null; String.compareTo compares character codes, so
     * for example "A" sorts before "a".
     */
    public int compareByPinyin(ContactInvite noteA,ContactInvite noteB){
        //先排以拼音
        return noteA.py.compareTo(noteB.py);
    }
}
