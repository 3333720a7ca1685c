/*
 * A HeaderGridView that adds a loading footer during construction and installs a
 * PagingScrollListener on itself. Callers set the loading and has-more flags and the load-more
 * listener; setHasMoreItems(false) removes the loading footer.
 */
package com.drarinix.zhangtu.view.paginggridview;

import android.content.Context;
import android.util.AttributeSet;

public class PagingGridView extends HeaderGridView {
	PagingGridView.OnLoadMoreListener listener;
	boolean loading;
	boolean hasMoreItems;
	private PagingLoadingView loadingView;

	public PagingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PagingGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setIsLoading(boolean isLoading) {
		loading = isLoading;
	}

	public void setPagingableListener(PagingGridView.OnLoadMoreListener listener) {
		this.listener = listener;
	}

	public void setHasMoreItems(boolean hasMore) {
		hasMoreItems = hasMore;
		// Only false changes the views; true just sets the flag.
		if(!hasMoreItems) {
			this.removeFooterView(loadingView);
		}
	}

	private void init() {

		loading = false;

		loadingView = new PagingLoadingView(getContext());
		// Added before any adapter exists, so the later setAdapter call wraps the adapter and the
		// footer shows.
		this.addFooterView(loadingView);

		this.setOnScrollListener(new PagingScrollListener(this));
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
