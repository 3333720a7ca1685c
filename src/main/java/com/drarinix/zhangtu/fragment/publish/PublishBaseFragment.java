/*
 * Base for publish screens: inflates the subclass layout either inside a frame that carries a
 * title bar or on its own, as hasToolBar decides. It keeps the host activity as an IPublish
 * publisher between onCreate and onDestroy.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.publish.IPublish;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.view.CngToolBar;

public abstract class PublishBaseFragment extends BaseFragment {

    protected IPublish publisher;
    /**
     * Set only when hasToolBar returns true; null otherwise.
     */
    protected CngToolBar toolBar;

    protected abstract boolean hasToolBar();
    protected abstract int getLayoutId();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (hasToolBar()) {
            root = inflater.inflate(R.layout.fragment_publish_base, container, false);
            toolBar = (CngToolBar) root.findViewById(R.id.title_bar);
            // Inflated without a parent, so the layout root's layout_ attributes are not applied;
            // FrameLayout's default params are used when it is added.
            View view = inflater.inflate(getLayoutId(), null);
            FrameLayout mainContainer = (FrameLayout) root.findViewById(R.id.frag_main_container);
            mainContainer.addView(view);
        } else {
            root = inflater.inflate(getLayoutId(), container, false);
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logLifecycle("onCreate");
        super.onCreate(savedInstanceState);
        // Stays null when the host activity does not implement IPublish.
        if (getActivity() instanceof  IPublish)
            publisher = (IPublish) getActivity();
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDestroy");
        if (publisher != null)
            publisher =null;
        super.onDestroy();
    }

    protected void logLifecycle(String message) {
    }
}
