/*
 * Shows a horizontally scrolling row of tabs for a ViewPager's pages and keeps it in step with the
 * pager. setViewPager rebuilds the tabs from the adapter and registers an internal page listener,
 * so the pager needs its adapter before that call. Page scroll events pass the position and offset
 * to tabStrip and scroll the bar to keep the current tab near the left edge. Selections mark the
 * tab through tabStrip, and each callback is forwarded to the listener given to
 * setOnPageChangeListener. Clicking a tab selects its page.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

public class SlidingTabLayout extends HorizontalScrollView {
	
	public interface TabColorizer {

        int getIndicatorColor(int position);
        
        int getDividerColor(int position);
    }
	
	/**
	 * Left margin kept before the current tab when scrolling, in dp; the constructor converts it
	 * to pixels, e.g. 48px at density 2.
	 */
	private static final int TITLE_OFFSET_DIPS = 24;
	
	private final SlidingTabStrip tabStrip;
	
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener externalPageListener;
	private final InternalPageChangeListener internalPageListener = new InternalPageChangeListener();
	
	private int tabScrollOffset;

	private int tabLayoutResId;
	private int tabTitleResId;
	
	private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
		
		/**
		 * Latest state from onPageScrollStateChanged, starting at 0, which is SCROLL_STATE_IDLE.
		 */
		private int scrollState;

		@Override
	    public void onPageSelected(int position){
			// Only when idle, e.g. a jump without a scroll, is the bar moved here; during a scroll
			// onPageScrolled keeps it positioned.
			if(scrollState == ViewPager.SCROLL_STATE_IDLE){
				tabStrip.setScrollPosition(position, 0f);
				scrollToTab(position, 0);
			}
			
			tabStrip.selectTab(position, tabTitleResId);
			if(externalPageListener != null){
				externalPageListener.onPageSelected(position);
			}
		}
		
		@Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
			final int tabCount = tabStrip.getChildCount();
	        if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
	            // 如果出现以上情况之一, 则不进行处理
	            return;
	        }
	        
	        tabStrip.setScrollPosition(position, positionOffset);

	        View selectedTitle = tabStrip.getChildAt(position);
	        // Scrolls further by the swiped fraction of the current tab's width: an offset of 0.5
	        // on a 200px tab adds 100px.
	        int extraOffset = (selectedTitle != null)
	                ? (int) (positionOffset * selectedTitle.getWidth())
	                : 0;
	        
	        scrollToTab(position, extraOffset);
	        
	        if(externalPageListener != null){
	        	externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	        }
	        
	    }
		
	    @Override
	    public void onPageScrollStateChanged(int state){
	    	scrollState = state;
	    	
	    	if(externalPageListener != null){
	    		externalPageListener.onPageScrollStateChanged(state);
	    	}
	    }
	}
	
	private class TabClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
	        // Finds the clicked tab's index by identity; a view not in tabStrip changes nothing.
	        for (int i = 0; i < tabStrip.getChildCount(); i++) {
	            if (v == tabStrip.getChildAt(i)) {
	                viewPager.setCurrentItem(i);
	                return;
	            }
	        }
	    }
	}

	public SlidingTabLayout(Context context){
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches tabStrip to the bar's width when the tabs are narrower.
		setFillViewport(true);
		
		tabScrollOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
		tabStrip = new SlidingTabStrip(context);
		
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		final int childCount = getChildCount();
		
		// Each child is measured with the bar's own specs, so tabStrip gets the bar's width to
		// divide among its weighted tabs.
		for(int i = 0; i < childCount; i++){
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b){
		super.onLayout(changed, l, t, r, b);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer){
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	public void setSelectedIndicatorColors(int... colors){
		tabStrip.setIndicatorColors(colors);
	}

	public void setDividerColors(int... colors){
		tabStrip.setDividerColors(colors);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){
		this.externalPageListener = listener;
	}

	/**
	 * Existing tabs are removed and the listener leaves the previous pager so it no longer drives
	 * this bar; passing null leaves the bar empty.
	 */
	public void setViewPager(ViewPager viewPager){
		tabStrip.removeAllViews();
		if(this.viewPager != null){
			this.viewPager.removeOnPageChangeListener(internalPageListener);
		}
		this.viewPager = viewPager;
		
		if(viewPager != null){
			viewPager.addOnPageChangeListener(internalPageListener);
			populateTabStrip();
		}
	}

	/**
	 * Default tab when no custom layout is set: centered 12sp text, the theme's selectable
	 * background from Honeycomb on, all caps from Ice Cream Sandwich on, and 16dp side padding.
	 */
	protected TextView createDefaultTabView(Context context){
		TextView textView = new TextView(context);
	    textView.setGravity(Gravity.CENTER);
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	    
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	    	TypedValue value = new TypedValue();
	    	getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
	    	textView.setBackgroundResource(value.resourceId);
	    }
	    
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
	    	textView.setAllCaps(true);
	    }
	    
	    int padding = (int) (16 * getResources().getDisplayMetrics().density);
	    textView.setPadding(padding, 0, padding, 0);
	    
	    return textView;
	}

	private void populateTabStrip(){
		final PagerAdapter pagerAdapter = viewPager.getAdapter();
		final OnClickListener tabClickListener = new TabClickListener();
		
		for(int i = 0; i < pagerAdapter.getCount(); i++){
			View tabView = null;
			TextView tabTitleView = null;
			
			// A custom layout is used when tabLayoutResId is nonzero, with its title found by
			// tabTitleResId; the title must resolve to a TextView, either that child or the tab
			// view itself.
			if(tabLayoutResId != 0){
				tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
			}
			
			if(tabView == null){
				tabView = createDefaultTabView(getContext());
			}
			
			if(tabTitleView == null && TextView.class.isInstance(tabView)){
				tabTitleView = (TextView) tabView;
			}
		    
			CharSequence title = pagerAdapter.getPageTitle(i);
			tabTitleView.setText(title);
			// Overrides the default tab's 12sp with 14sp and colors the text from the
			// R.color.tab_text state list.
			tabTitleView.setTextSize(14);
			ColorStateList csl = getResources().getColorStateList(R.color.tab_text);
			tabTitleView.setTextColor(csl);
			tabView.setOnClickListener(tabClickListener);
			
			// Zero width with weight 1 gives each tab an equal share of tabStrip's width.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			tabView.setLayoutParams(layoutParams);
			// Only the first tab starts selected; later changes come through selectTab.
			tabView.setSelected(i == 0);
			tabStrip.addView(tabView);
		}
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		
		if(viewPager != null){
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	private void scrollToTab(int tabIndex, int positionOffset){
		final int tabStripChildCount = tabStrip.getChildCount();
		
		if(tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount){
			return;
		}
		
		View selectedChild = tabStrip.getChildAt(tabIndex);
		
		if(selectedChild != null){
			int targetScrollX = selectedChild.getLeft() + positionOffset;
			
			// Apart from the first tab at rest, the target moves left by tabScrollOffset so part
			// of the previous tab stays visible: a tab at left 400 with a 48px offset scrolls to
			// 352.
			if(tabIndex > 0 || positionOffset > 0){
				//如果不是第一个则完全向左移动
				targetScrollX -= tabScrollOffset;
			}
			
			scrollTo(targetScrollX, 0);
		}
		
	}
	
}
