/*
 * Holds the two map search inputs, keyword and search type, which are set through the nested
 * Builder's chained setters and copied into a new instance by build(); a field never set stays
 * null.
 */
package com.drarinix.zhangtu.mode.map;

/**
 * 搜索参数
 */
public class SearchParams {

	private String keyword;
	private String searchType;
	
	public SearchParams(Builder builder) {
		this.keyword = builder.keyword;
		this.searchType = builder.searchType;
	}

	public String keyword() {
		return keyword;
	}

	public String searchType() {
		return searchType;
	}
	
	public static class Builder {
		private String keyword;
		private String searchType;

		public Builder keyword(String keyword) {
			this.keyword = keyword;
			return this;
		}

		public Builder searchType(String searchType) {
			this.searchType = searchType;
			return this;
		}
		
		public SearchParams build() {
			return new SearchParams(this);
		}

	}
}
