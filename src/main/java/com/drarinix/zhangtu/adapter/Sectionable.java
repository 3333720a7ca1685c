package com.drarinix.zhangtu.adapter;

/**
 * Comparable to T, and able to give a section title string.
 */
public interface Sectionable<T> extends Comparable<T> {
    String getSectionTitle();
}
