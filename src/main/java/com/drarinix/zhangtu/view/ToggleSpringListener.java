/*
 * Animates a ToggleButton from a rebound spring value. As the value goes from 0 to 1, the spot
 * moves from spotMinX to spotMaxX. Over the same range the off line shrinks from spotSize to 10,
 * and the border color blends from offBorderColor to onColor. Each update writes these into the
 * button's fields and then requests a redraw.
 */
package com.drarinix.zhangtu.view;

import android.graphics.Color;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

class ToggleSpringListener extends SimpleSpringListener {
    final ToggleButton owner;

    ToggleSpringListener(ToggleButton owner) {
        this.owner = owner;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        double val = spring.getCurrentValue();

        owner.spotX = (float) SpringUtil.mapValueFromRangeToRange(val, 0, 1, owner.spotMinX,  owner.spotMaxX);

        owner.offLineWidth = (float) SpringUtil.mapValueFromRangeToRange(1 - val, 0, 1, 10,  owner.spotSize);

        int r, g, b, rs, gs, bs, re, ge, be;

        rs = Color.red( owner.onColor);
        gs = Color.green( owner.onColor);
        bs = Color.blue( owner.onColor);

        re = Color.red( owner.offBorderColor);
        ge = Color.green( owner.offBorderColor);
        be = Color.blue( owner.offBorderColor);

        // Mapping 1 - val puts each channel at the off border color at val 0 and at the on color
        // at val 1; for example, val 0.25 lands 75% of the way toward the off border color.
        r = (int)SpringUtil.mapValueFromRangeToRange(1 - val, 0, 1, rs, re);
        g = (int)SpringUtil.mapValueFromRangeToRange(1 - val, 0, 1, gs, ge);
        b = (int)SpringUtil.mapValueFromRangeToRange(1 - val, 0, 1, bs, be);

        // Clamped because a spring can overshoot past 1 or dip below 0, which would push the
        // mapped channels outside 0..255.
        r =  owner.clamp(r,0,255);
        g =  owner.clamp(g,0,255);
        b =  owner.clamp(b,0,255);

        owner.borderColor = Color.rgb(r, g , b);

        // Redraw with the new spot position and border color.
        owner.postInvalidate();
    }
}
