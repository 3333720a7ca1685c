/*
 * Item comparable to T that also supplies a section title string.
 */
package com.drarinix.lib.server.zhangtu.bean;

public interface StickyItem<T> extends Comparable<T>{
    public String getSectionTitle();
}
