/*
 * Base fragment that splits view setup into hooks run in a fixed order and routes hide/show, pager
 * visibility hints and resume/pause into a single onUserVisibilityChanged callback. onCreateView
 * gets the root from createView, then passes that same view to initView, initData and setListener,
 * and onDestroyView calls releaseViews. The activity helpers check that the host activity is still
 * attached and not finishing before using it.
 */
package com.drarinix.zhangtu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Title: AbsFragment.java
 * 
 * @Description: Fragment抽象类
 */
public abstract class AbsFragment extends Fragment {

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView(View rootView);

    protected abstract void initData(View rootView);

    protected abstract void setListener(View rootView);

    protected abstract void releaseViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The hooks run in this order on the same root, so each one can use what the earlier ones
    	// set up.
    	View rootView = createView(inflater, container, savedInstanceState);
        initView(rootView);
        initData(rootView);
        setListener(rootView);

        return rootView;
    }
    
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onUserVisibilityChanged(!hidden);
    }
    
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that changes before the fragment is resumed is not reported here; onResume
        // reports it later, so a pager page is not told it is visible before it is resumed.
        if (isResumed()) {
            onUserVisibilityChanged(isVisibleToUser);
        }
    }
    
    protected void onUserVisibilityChanged(boolean visible) {
        if (shouldLazyLoad()) {
        }
    }
    
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onUserVisibilityChanged(true);
        }
    }
    
    public void onPause() {
        super.onPause();
        // Only a fragment whose hint says it was visible reports going invisible on pause.
        if (getUserVisibleHint()) {
            onUserVisibilityChanged(false);
        }
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }
    
    protected boolean shouldLazyLoad() {
        return false;
    }

	public boolean isActivityGone()
	{
		return getActivity() == null || getActivity().isFinishing();
	}
	
	public void runOnUiThreadSafe(Runnable runnable)
	{
		// When the activity is detached or finishing, the runnable is dropped rather than queued.
		if (!isActivityGone())
		{
			getActivity().runOnUiThread(runnable);
		}
	}

}
