/*
 * Runs the first-run guide screen: it records that the guide has been shown, prints the app
 * version, then plays short entrance animations and waits for the start button.
 * GuideAnimationRunnable starts the sequence once the view's queue runs. It uses the three factory
 * methods, each of which builds a 200 ms animator with a listener handed this activity.
 */
package com.drarinix.zhangtu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drarinix.core.AbsActivity;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * 引导界面
 */
public class GuideActivity extends AbsActivity {

    ImageView tagImageView1;
    ImageView tagImageView2;
    ImageView tagImageView3;
    ImageView tagImageView4;
    ImageView tagImageView5;
    ImageView tagImageView6;
    TextView primaryText;
    TextView secondText;
    TextView versionText;

    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        startButton = (Button) findViewById(R.id.button_on);

        tagImageView1 = (ImageView) findViewById(R.id.imageView_tag01);
        tagImageView2 = (ImageView) findViewById(R.id.imageView_tag02);
        tagImageView3 = (ImageView) findViewById(R.id.imageView_tag03);
        tagImageView4 = (ImageView) findViewById(R.id.imageView_tag04);
        tagImageView5 = (ImageView) findViewById(R.id.imageView_tag05);
        tagImageView6 = (ImageView) findViewById(R.id.imageView_tag06);

        primaryText = (TextView) findViewById(R.id.textView_primary);
        secondText = (TextView) findViewById(R.id.textView_second);
        versionText = (TextView) findViewById(R.id.textView_version);
    }

    @Override
    protected void initData() {
        // Recorded before any animation plays, so leaving early still counts as having seen the
        // guide.
        SharedPreferencesUtil.getInstance().setGuideShown();
        versionText.setText("v" + AppContext.app_ver);

        // Posted so it runs after layout, when view sizes such as the secondText width read by
        // getSecondTextAnimator are known.
        tagImageView1.post(new GuideAnimationRunnable(this));
    }

    public ObjectAnimator getPrimaryTextAnimator() {
        // Fades from a quarter of full opacity rather than from zero, so the text is faintly
        // visible when the animation starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(primaryText, "alpha", 0.25f, 1.0f);
        animator.addListener(new GuideFirstAnimatorListener(this));
        animator.setDuration(200);
        return animator;
    }

    public ObjectAnimator getSecondTextAnimator() {
        // Slides the text in from its own width to the right. The width is read when the animator
        // is built, so a call before layout gives no movement.
        ObjectAnimator animator = ObjectAnimator.ofFloat(secondText, "translationX", secondText.getWidth(), 0.0f);
        animator.addListener(new GuideSecondAnimatorListener(this));
        animator.setDuration(200);
        return animator;
    }

    public AnimatorSet getAnimatorSet(View v) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Scales the given view up from nothing to full size on both axes at once; the listener
        // also receives that view.
        animatorSet.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 0.0f, 1.0f), ObjectAnimator.ofFloat(v, "scaleY", 0.0f, 1.0f));
        animatorSet.setDuration(200);
        animatorSet.addListener(new GuideAnimatorListener(this, v));

        return animatorSet;
    }

    @Override
    protected void setListener() {
        startButton.setOnClickListener(new GuideEnterListener(this));
    }
}
