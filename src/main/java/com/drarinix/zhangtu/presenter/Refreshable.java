/*
 * Declares a single refresh call; ThemeListView extends it, so theme list views must supply it.
 */
package com.drarinix.zhangtu.presenter;

public interface Refreshable {

	void refresh();
}
