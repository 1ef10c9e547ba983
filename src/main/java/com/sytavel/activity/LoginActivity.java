/*
 * Switches between a LoginFragment tab and a RegFragment tab inside R.id.continer. A
 * NestRadioGroup at the bottom reports each check to onCheckedChanged, which calls showFragment
 * and flips the two arrow images. The fragment manager, the fragment array and both radio buttons
 * are static, so the static selectTab can switch tabs from elsewhere, but only after onCreate has
 * assigned them. A back press records the cancel in AppConfig and closes the screen.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.config.AppConfig;
import com.sytavel.fragment.LoginFragment;
import com.sytavel.fragment.RegFragment;
import com.sytavel.view.NestRadioGroup;
import com.sytavel.view.OnGroupCheckListener;

public class LoginActivity extends FragmentActivity implements OnGroupCheckListener {

    public static LoginActivity instance = null;
    private static RadioButton loginRadio, regRadio;
    private static FragmentManager fragmentManager = null;
    private static Fragment[] fragments = null;
    ImageView leftArrow, rightArrow;

    /**
     * Keeps the radios in step with the shown tab: index 0 checks loginRadio, and any other index
     * checks regRadio. showFragment itself accepts only 0 or 1.
     */
    public static void selectTab(int index) {
        showFragment(index);
        if (index == 0) {
            loginRadio.setChecked(true);
            regRadio.setChecked(false);
        } else {
            loginRadio.setChecked(false);
            regRadio.setChecked(true);
        }
    }

    /**
     * Builds a tab's fragment on first use and adds it under the tag String.valueOf(index), the
     * same tag onCreate looks up. It then shows that fragment and hides every other one that
     * exists. Example: the first call with 1 creates a RegFragment, adds it as tag "1", shows it
     * and hides fragments[0] if it is present. An index outside 0..1 throws
     * ArrayIndexOutOfBoundsException.
     */
    static void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new LoginFragment();
                    break;
                case 1:
                    fragments[index] = new RegFragment();
                    break;
            }
            transaction.add(R.id.continer, fragments[index], String.valueOf(index));
        }

        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[index]);
            } else {
                if (fragments[i] != null)
                    transaction.hide(fragments[i]);
            }
        }
        // Lets the switch commit even after the activity state has been saved, at the risk that
        // this change is not restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {

        // Each known tab shows one arrow and hides the other, matching the start state that
        // onCreate sets up. Other ids are ignored.
        switch (checkedId) {
            case R.id.Login:
                showFragment(0);
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
                break;
            case R.id.Reg:
                showFragment(1);
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        MyApplication.activityList.add(this);
        instance = this;


        //底部单选框初始化并监听
        ((NestRadioGroup) findViewById(R.id.bottom)).setOnCheckedChangeListener(this);

        // Static and reassigned on every create, so it refers to the newest instance's manager.
        fragmentManager = getSupportFragmentManager();
        fragments = new Fragment[2];
        // After a recreation the manager has restored the tabs it held: take them up again.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(String.valueOf(i));
        }

        loginRadio = (RadioButton) findViewById(R.id.Login);
        regRadio = (RadioButton) findViewById(R.id.Reg);

        leftArrow = (ImageView) findViewById(R.id.left_san);
        leftArrow.setOnClickListener(new LoginTabOneListener(this));

        rightArrow = (ImageView) findViewById(R.id.right_san);
        rightArrow.setOnClickListener(new LoginTabTwoListener(this));
        // Starts in the Login state: the right arrow is hidden to match the tab shown by
        // showFragment(0) below.
        rightArrow.setVisibility(View.INVISIBLE);

        showFragment(0);

    }

    @Override
    protected void onDestroy() {
        MyApplication.activityList.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当点击了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only a first, non-repeated back press sets the shared AppConfig flag and finishes
            // the screen.
            AppConfig.loginCanceled = true;
            finish();
        }
        // Returns false for every key, including the back key it has just handled.
        return false;
    }

}
