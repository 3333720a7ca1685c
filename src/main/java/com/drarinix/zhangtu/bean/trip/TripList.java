/*
 * A page of trips, with a count of unread messages and a next-page value.
 */
package com.drarinix.zhangtu.bean.trip;

import java.io.Serializable;
import java.util.ArrayList;

public class TripList implements Serializable {

    /**
     * 0 没有新消息 >0有需要阅读的消息
     */
    public int undo_msg_cnt;
    public int nextpage;
    public ArrayList<Trip> list;

    /**
     * Any nonzero count, including a negative one, counts as having messages.
     */
    public boolean hasMessage() {
        return undo_msg_cnt != 0;
    }

    public boolean hasData() {
        return list != null && list.size() > 0;
    }
}
