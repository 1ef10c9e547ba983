/*
 * Welcome screen that fades its logo in from 0.1 to full opacity over 2000 ms; what follows the
 * fade is left to WelcomeAnimationListener.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.sytavel.R;

// 欢迎界面
public class WelcomeActivity extends BaseActivity {
    // 引导图片
    private ImageView logoView;

    // 淡入动画
    AlphaAnimation fadeAnimation = new AlphaAnimation(0.1F, 1.0F);


    /**
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // 创建logo淡入动画
        logoView = (ImageView) findViewById(R.id.ImageView01);
        fadeAnimation.setDuration(2000);
        WelcomeActivity.this.logoView.startAnimation(fadeAnimation);
        // The listener is attached after startAnimation but in the same onCreate call, before any
        // frame runs the animation, so it still receives the events.
        fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
    }
}
