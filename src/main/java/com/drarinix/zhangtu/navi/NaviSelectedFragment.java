/*
 * Shows a map-app picker as a fragment over the host screen, with one row per entry from the
 * "maps" argument and a cancel row. A tapped row passes its entry to the host, if the host
 * implements OnMapSelectedListener, and then the fragment removes itself. A tap on the cancel row
 * or on the root view only removes it. The click listeners are small package-level classes that
 * hold the fragment and call removeSelf.
 */
package com.drarinix.zhangtu.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;

import java.util.ArrayList;

/**
 * 选择地图dialogFragment
 */
public class NaviSelectedFragment extends AbsFragment {

    public interface OnMapSelectedListener {
        void onMapSelected(NaviModel.NaviEntry naviEntry);
    }

    private ArrayList<NaviModel.NaviEntry> entries;
    private LinearLayout container;
    private View rootView;
    /**
     * Package-visible so MapItemClickListener can read it; set only while attached to a host that
     * implements the interface, otherwise null.
     */
    OnMapSelectedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener can still show the picker, but taps on map
        // rows will only close it.
        if (context instanceof OnMapSelectedListener) {
            listener = (OnMapSelectedListener) context;
        }
    }

    @Override
    public void onDetach() {
        if (listener != null) {
            listener = null;
        }
        super.onDetach();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navi_selected,
                container, false);

        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        container = (LinearLayout) rootView.findViewById(R.id.navi_map_container);
    }

    @Override
    protected void initData(View rootView) {
        // Arguments must be read before the rows are built, because the loop below depends on the
        // entries list.
        loadArguments();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (entries != null && !entries.isEmpty()) {
            for (NaviModel.NaviEntry entry : entries) {
                // Inflated with attachToRoot false so that the click listener can be set on the
                // row itself before addView places it in the container.
                View view = inflater.inflate(R.layout.item_navi_dialog_map, container, false);
                ((TextView) view.findViewById(R.id.txt_navi_dialog_map_name)).setText(entry.displayName);
                view.setOnClickListener(new MapItemClickListener(this, entry));
                container.addView(view);
            }
        }
        View cancelView = inflater.inflate(R.layout.item_navi_dialog_cancel, container, true);
        cancelView.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void setListener(View rootView) {
        // A tap on the background outside the rows closes the picker with no selection.
        this.rootView.setOnClickListener(new RootClickListener(this));
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // The "maps" key must match the one used by the code that builds the arguments;
        // getArguments returns null if newInstance was not used, and this line then fails.
        entries = bundle.getParcelableArrayList("maps");
    }

    @Override
    protected void releaseViews() {

    }

    final void removeSelf() {
        // The removal is committed through the activity's fragment manager and runs
        // asynchronously, not at once.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    public static NaviSelectedFragment newInstance(Bundle args) {
        NaviSelectedFragment naviSelectedFragment = new NaviSelectedFragment();
        naviSelectedFragment.setArguments(args);
        return naviSelectedFragment;
    }
}


class CancelClickListener implements View.OnClickListener {
    private NaviSelectedFragment fragment;

    public CancelClickListener(NaviSelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.removeSelf();
    }

}

class RootClickListener implements View.OnClickListener {
    private NaviSelectedFragment fragment;

    public RootClickListener(NaviSelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.removeSelf();
    }
}

class MapItemClickListener implements View.OnClickListener {
    private NaviModel.NaviEntry naviEntry;
    private NaviSelectedFragment fragment;

    public MapItemClickListener(NaviSelectedFragment fragment, NaviModel.NaviEntry naviEntry) {
        this.naviEntry = naviEntry;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host is notified before removeSelf, while the listener reference is still set; once
        // the fragment detaches, onDetach clears it.
        if (fragment.listener != null) {
            fragment.listener.onMapSelected(naviEntry);
        }
        fragment.removeSelf();
    }
}
