/*
 * Gson model for a page of hot themes: list holds the topics of this page and nextpage the paging
 * value sent back, with each topic carrying its nested POI references.
 */
package com.drarinix.zhangtu.bean.theme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotThemeList {
	@SerializedName(value = "list")
	public List<Topic> list;
	/**
	 * A primitive int, so an absent nextpage key leaves it at 0.
	 */
	@SerializedName(value = "nextpage")
	public int nextpage;

	public static class Topic {
		@SerializedName(value = "topic_id")
		public String topicId;
		
		/**
		 * It has no SerializedName, so under Gson's default naming it is filled from a fav_time
		 * key.
		 */
		public String fav_time;
		@SerializedName(value = "topic_sn")
		public String topicSn;
		@SerializedName(value = "topic_img")
		public String topicImgDesign;
		@SerializedName(value = "topic_lead")
		public String topicDesc;
		@SerializedName(value = "topic_title")
		public String topicTitle;
		@SerializedName(value = "topic_subtitle")
		public String topicSubtitle;
		@SerializedName(value = "like_cnt")
		public String likeCnt;
		@SerializedName(value = "topic_poi")
		public List<TopicPoi> topicPoi;

		public static class TopicPoi {
			@SerializedName(value = "id")
			public String id;
			@SerializedName(value = "name")
			public String name;
			@SerializedName(value = "rec_type")
			public String recType;
			@SerializedName(value = "type_id")
			public String typeId;
			/**
			 * Returns only the name, so anything that prints a TopicPoi shows just that text.
			 */
			@Override
			public String toString() {
				return name;
			}
		}

	}

}
