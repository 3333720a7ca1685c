package com.drarinix.zhangtu.event;

/**
 * Posted on RxBus when an item is recommended (liked). type names the kind of item ("1" scenic,
 * "2" poi, "12" comment) and value carries its id.
 */
public class RecommendEvent {

    public final String type;
    public final String value;

    public RecommendEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
