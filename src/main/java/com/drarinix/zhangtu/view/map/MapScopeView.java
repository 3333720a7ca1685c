/*
 * Shows a semi-transparent panel with a labelled seek bar for choosing one of four map search
 * radii, plus a close button. initView inflates the layout, feeds the seek bar one label per
 * MapScope in declaration order and hands the same list to ScopeItemClickListener, so seek bar
 * index i corresponds to scopes.get(i). Tapping the panel backdrop or the close image hides it,
 * and show and hide only toggle visibility.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.UniteSeekBar.DotDrawable;
import com.drarinix.zhangtu.view.UniteSeekBar.UniteSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapScopeView extends RelativeLayout implements View.OnClickListener {

    /**
     * Each distance is the label's radius in metres, e.g. 15000 for "15km"; the values() order
     * KM5, KM15, KM30, KM50 gives seek bar positions 0 to 3.
     */
    public static enum MapScope {
        KM5(5000, "5km"),
        KM15(15000, "15km"),
        KM30(30000, "30km"),
        KM50(50000, "50km");

        public float distance;
        public String label;

        MapScope(float distance, String label) {
            this.distance = distance;
            this.label = label;
        }
    }

    /**
     * Starts as KM15, which agrees with setSelection(1) in initView because KM15 is at index 1 of
     * values(); getScope returns this field.
     */
    MapScope scope = MapScope.KM15;
    private UniteSeekBar seekBar;

    OnScopeChangeListener scopeChangeListener;

    public MapScopeView(Context context) {
        super(context);
        initView(context);
    }

    public MapScopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // 0x66000000 is ARGB black with alpha 0x66, so the map behind the panel stays partly
        // visible.
        setBackgroundColor(0x66000000);
        LayoutInflater.from(context).inflate(R.layout.view_map_scope, this, true);

        seekBar = (UniteSeekBar) findViewById(R.id.seekbar);
        List<MapScope> scopes = Arrays.asList(MapScope.values());
        ArrayList<String> labels = new ArrayList<String>();
        for (MapScope scope : scopes) {
            labels.add(scope.label);
        }
        seekBar.setAdapter(labels);
        seekBar.setTextColors(getResources().getColor(R.color.color_13C36B), getResources().getColor(R.color.color_text_c1c1c1));
        seekBar.setThumb(new DotDrawable(getContext(), getResources().getColor(R.color.color_13C36B)));
        seekBar.setOnItemClickListener(new ScopeItemClickListener(this, scopes));
        seekBar.setMax(50);
        seekBar.setSelection(1);

        setOnClickListener(this);
        findViewById(R.id.imageView_close).setOnClickListener(this);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the panel's layout space reserved while hidden.
        setVisibility(INVISIBLE);
    }

    public MapScope getScope() {
        return scope;
    }

    @Override
    public void onClick(View v) {
        // The check on the view itself comes first and returns, so the id switch only ever sees
        // child views such as the close image.
        if (v == this) {
            hide();
            return;
        }
        switch (v.getId()) {
            case R.id.imageView_close:
                hide();
                break;
        }
    }


    public interface OnScopeChangeListener {

        void onScopeChanged(MapScope scope);
    }

    public void setOnScopeChangeListener(OnScopeChangeListener scopeChangeListener) {
        this.scopeChangeListener = scopeChangeListener;
    }

}
