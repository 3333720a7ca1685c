/*
 * Shows one guide page. newInstance stores the page position in the arguments, and initData uses
 * it to pick a background color and two images for positions 0 to 3. Views are bound in initView
 * and released in releaseViews, so initData and animateEnter need a bound view. animateEnter
 * slides the enter bar up into place. Tapping the enter button opens MainActivity and finishes the
 * host activity.
 */
package com.drarinix.zhangtu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nineoldandroids.animation.ObjectAnimator;
import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideFragment extends AbsFragment {

    @BindView(R.id.draweeView_text)
    SimpleDraweeView draweeView_text;
    @BindView(R.id.draweeView_pic)
    SimpleDraweeView draweeView_pic;
    @BindView(R.id.layout_root)
    RelativeLayout layout_root;
    @BindView(R.id.layout_enter)
    LinearLayout layout_enter;


    private Unbinder unbinder;

    /**
     * The position travels in the arguments Bundle, so it is still there when Android recreates
     * the fragment.
     */
    public static GuideFragment newInstance(int position) {

        GuideFragment guideFragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        guideFragment.setArguments(args);
        return guideFragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_guide_page, container, false);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected void initData(View view) {
        // Expects the arguments that newInstance set.
        int position = getArguments().getInt("position");

        // Positions outside 0 to 3 match no case and keep the layout's own background and images.
        switch (position) {
            case 0:
                layout_root.setBackgroundColor(0xFF8BD4B2);
                draweeView_text.setImageURI(Uri.parse("res://x/2130837608"));
                draweeView_pic.setImageURI(Uri.parse("res://x/2130837604"));

                break;
            case 1:
                layout_root.setBackgroundColor(0xFFB997CB);
                draweeView_text.setImageURI(Uri.parse("res://x/2130837609"));
                draweeView_pic.setImageURI(Uri.parse("res://x/2130837605"));
                break;

            case 2:
                layout_root.setBackgroundColor(0xFF96D4E4);
                draweeView_text.setImageURI(Uri.parse("res://x/2130837610"));
                draweeView_pic.setImageURI(Uri.parse("res://x/2130837606"));
                break;

            case 3:
                layout_root.setBackgroundColor(0xFFFA9C9C);
                draweeView_text.setImageURI(Uri.parse("res://x/2130837611"));
                draweeView_pic.setImageURI(Uri.parse("res://x/2130837607"));
                break;
        }
    }

    @Override
    protected void setListener(View view) {
    }


    /**
     * Runs only while the bar is not yet visible, so repeat calls do nothing. The bar is first
     * moved down by its own height, then translationY animates back to 0 over 500 ms after an 800
     * ms delay, with a bounce. Before layout, getHeight() is 0 and the bar simply appears.
     */
    public void animateEnter() {

        if (layout_enter.getVisibility() != View.VISIBLE) {
            layout_enter.setVisibility(View.VISIBLE);
            layout_enter.setTranslationY(layout_enter.getHeight());
            ObjectAnimator animator = ObjectAnimator.ofFloat(layout_enter, "translationY", new float[]{layout_enter.getHeight(), 0f});
            animator.setDuration(500L);
            animator.setStartDelay(800L);
            animator.setInterpolator(new BounceInterpolator());
            animator.start();
        }


    }


    /**
     * Needs initView to have run, since that is the only place unbinder is set.
     */
    @Override
    protected void releaseViews() {
        unbinder.unbind();
    }


    /**
     * The view binder attaches its own listener on button_enter that leads here.
     */
    @OnClick
    public void onClick() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
