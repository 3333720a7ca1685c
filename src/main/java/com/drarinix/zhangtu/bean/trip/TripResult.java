/*
 * A Serializable pair of a numeric code and a TripList.
 */
package com.drarinix.zhangtu.bean.trip;

import java.io.Serializable;

public class TripResult implements Serializable {

    public int code;

    public TripList tripList;
}
