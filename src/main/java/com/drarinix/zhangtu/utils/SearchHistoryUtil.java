package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * History is kept as one comma-joined string in preferences.
 */
public class SearchHistoryUtil {

	public static void add(final String selectedTag) {
		SharedPreferencesUtil preference = SharedPreferencesUtil.getInstance();
		String selectedTags = preference.getSelecteds();
		// Each add prepends a comma to the new tag unless the history already ends with one; duplicates are kept.
		String separator = (selectedTags != null && selectedTags.endsWith(",")) ? "" : ",";
		preference.setSelecteds(selectedTags + separator + selectedTag);
	}

	public static void remove(final String selectedTag) {
		SharedPreferencesUtil preference = SharedPreferencesUtil.getInstance();
		String selectedTags = preference.getSelecteds();

		String newTags = "";
		// Without a comma the history is reset to "". Otherwise every copy of the tag is removed,
		// and the rest is rejoined with trailing commas.
		if (!TextUtils.isEmpty(selectedTags) && selectedTags.contains(",")) {

			String[] tags = selectedTags.split(",");
			if (null != tags && tags.length > 0) {
				for (String tag : tags) {
					if (tag.equals(selectedTag)) {
						continue;
					}
					newTags = newTags + tag + ",";
				}
			}
		}

		preference.setSelecteds(newTags);
	}

	public static ArrayList<String> getList() {
		SharedPreferencesUtil preference = SharedPreferencesUtil.getInstance();
		String selectedTags = preference.getSelecteds();

		// With no tag left the list is empty (its users look into it at once). split keeps leading
		// empty pieces, so ",a" gives "" and "a".
		if (!TextUtils.isEmpty(selectedTags) && selectedTags.contains(",")) {
			String[] tags = selectedTags.split(",");
			if (null != tags && tags.length > 0) {
				ArrayList<String> list = new ArrayList<String>();
				for (String tag : tags) {
					list.add(tag);
				}

				return list;
			}
		}

		return new ArrayList<String>();
	}
}
