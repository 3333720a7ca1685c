package com.drarinix.zhangtu.mvp.contract.publishtag;

/**
 * Keeps the chosen tags of a publish and offers hot and recently used tags.
 */
public interface PublishTagPresenter {

    void start();

    /** removes the chosen tag at pos */
    void delete(int pos);

    /**
     * Adds a tag from the offered lists at the given place among the chosen tags.
     *
     * @param index    place among the chosen tags
     * @param position index in the offered list (history tags first, then hot tags)
     */
    void insert(int index, int position);

    /** adds a tag typed by the user */
    void addInput(String input);

    void pause();

    void destroy();
}
