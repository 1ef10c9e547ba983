/*
 * Main screen with five bottom tabs whose fragments live in R.id.continer. NestRadioGroup checks
 * reach onCheckedChanged, which calls showFragment to create, show and hide them lazily. The cart
 * and My tabs need a token from UserSession; without one the user is sent to LoginActivity and
 * Home is restored. The fragment manager, the fragment array and the radios are static, so
 * selectTab works from elsewhere once onCreate has run. The back key goes through a two-press exit
 * guarded by exitArmed and a delayed handler message.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.Toast;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.common.UserSession;
import com.sytavel.util.AppUtils;
import com.sytavel.fragment.ClassifyFragment;
import com.sytavel.fragment.HomeFragment;
import com.sytavel.fragment.MyFragment;
import com.sytavel.fragment.RecommendFragment;
import com.sytavel.fragment.ShoppingCarFragment;
import com.sytavel.view.NestRadioGroup;
import com.sytavel.view.OnGroupCheckListener;

public class MainActivity extends FragmentActivity implements OnGroupCheckListener {


    UserSession session;

    private static RadioButton homeRadio, classifyRadio, recommendRadio, cartRadio, myRadio;
    private static FragmentManager fragmentManager = null;
    private static Fragment[] fragments = null;

    /**
     * Static, so its value is shared by every instance; the first back press sets it to true.
     */
    static boolean exitArmed = false;
    Handler handler = new MainHandler(this);

    /**
     * The first press arms the exit, shows a toast and posts empty message 0 to MainHandler after
     * 2000 ms. A second press while exitArmed is still true finishes every activity registered in
     * MyApplication and ends the process.
     */
    private void handleBack() {
        if (!exitArmed) {
            exitArmed = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            MyApplication.finishAllActivities();
            System.exit(0);
        }
    }

    /**
     * Checks the radio that matches index 0, 1 or 2. For 1 and 2 it also unchecks homeRadio.
     * Indexes 3 and 4 switch the fragment but change no radio.
     */
    public static void selectTab(int index) {
        showFragment(index);
        if (index == 0) {
            homeRadio.setChecked(true);
            myRadio.setChecked(false);
        } else if (index == 1) {
            homeRadio.setChecked(false);
            classifyRadio.setChecked(true);
        } else if (index == 2) {
            homeRadio.setChecked(false);
            recommendRadio.setChecked(true);
        }
    }

    /**
     * Uses the same lazy scheme as in LoginActivity over five slots: indexes 0..4 map to the Home,
     * Classify, Recommend, ShoppingCar and My fragments. Each fragment is added once, under the
     * tag String.valueOf(index). Example: the first showFragment(3) adds a ShoppingCarFragment as
     * tag "3", shows it and hides slots 0, 1, 2 and 4 where they exist. Indexes outside 0..4 throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new HomeFragment();
                    break;
                case 1:
                    fragments[index] = new ClassifyFragment();
                    break;
                case 2:
                    fragments[index] = new RecommendFragment();
                    break;
                case 3:
                    fragments[index] = new ShoppingCarFragment();
                    break;
                case 4:
                    fragments[index] = new MyFragment();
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
        // Lets the tab switch commit even after the state is saved; such a change may be lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.Home:
                showFragment(0);//传值
                break;
            case R.id.Classify:
                showFragment(1);
                break;
            case R.id.Recommend:
                showFragment(2);
                break;
            case R.id.Shopping_Cart:
                // Without a token, as AppUtils.isEmpty judges it, the cart does not open.
                // LoginActivity starts, and the radios and the visible fragment return to Home, so
                // the bar never marks a tab that is not shown.
                if (AppUtils.isEmpty(session.getToken())) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    homeRadio.setChecked(true);
                    cartRadio.setChecked(false);
                    showFragment(0);
                } else
                    showFragment(3);
                break;
            case R.id.My:
                // Applies the same login gate as the cart branch, here for the My tab.
                if (AppUtils.isEmpty(session.getToken())) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    homeRadio.setChecked(true);
                    myRadio.setChecked(false);
                    showFragment(0);
                } else
                    showFragment(4);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MyApplication.activityList.add(this);
        // Must exist before any check event, since the cart and My branches read its token.
        session = new UserSession(getApplicationContext());

        //底部单选框初始化并监听
        ((NestRadioGroup) findViewById(R.id.bottom)).setOnCheckedChangeListener(this);

        fragmentManager = getSupportFragmentManager();
        fragments = new Fragment[5];
        // After a recreation the manager has restored the tabs it held: take them up again.
        for (int i = 0; i < fragments.length; i++) {
            // A slot stays null when the manager holds no fragment under that tag, and
            // showFragment then creates it on first use.
            fragments[i] = fragmentManager.findFragmentByTag(String.valueOf(i));
        }

        homeRadio = (RadioButton) findViewById(R.id.Home);
        classifyRadio = (RadioButton) findViewById(R.id.Classify);
        recommendRadio = (RadioButton) findViewById(R.id.Recommend);
        cartRadio = (RadioButton) findViewById(R.id.Shopping_Cart);
        myRadio = (RadioButton) findViewById(R.id.My);

        showFragment(0);
    }



    @Override
    protected void onDestroy() {
        MyApplication.activityList.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back press, repeats included, goes to handleBack and is reported as not consumed.
        // Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
