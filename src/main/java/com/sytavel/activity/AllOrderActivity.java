/*
 * Hosts the order list page in a single container and passes the channel id from the launching
 * intent on to it. onCreate wires the back button, title and bottom radio group, then takes up a
 * page the fragment manager restored under its tag before calling showFragment. showFragment
 * creates and adds a page only when its slot is still empty. A check on the daily tab routes back
 * to the same page.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.fragment.MyOrderFragment;
import com.sytavel.view.NestRadioGroup;
import com.sytavel.view.OnGroupCheckListener;

public class AllOrderActivity extends FragmentActivity implements
        OnGroupCheckListener {
    private TextView titleText;
    private Button backButton;
    /**
     * One slot per tab, filled lazily by showFragment; the array has length 1, so only index 0 is
     * a valid argument.
     */
    private Fragment[] fragments;
    private String channelId;

    private FragmentManager fragmentManager;

    private void showFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new MyOrderFragment();
                    Bundle b = new Bundle();
                    // Stored under the same key the intent extra was read with in onCreate.
                    b.putString("chanel_id", channelId);
                    fragments[index].setArguments(b);
                    break;
                default:
                    break;
            }
            // The tag is the index as text, which matches the findFragmentByTag("0") lookup in
            // onCreate.
            ft.add(R.id.continer, fragments[index], String.valueOf(index));
        }
        ft.show(fragments[0]);
        ft.commit();
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedid) {
        switch (checkedid) {
            case R.id.daily_check:
                showFragment(0);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        channelId = getIntent().getStringExtra("chanel_id");

        fragments = new Fragment[1];

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(new AllOrderBackListener(this));

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("我的订单");

        ((NestRadioGroup) findViewById(R.id.bottom)).setOnCheckedChangeListener(this);

        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the page it held: take it up again.
        fragments[0] = fragmentManager.findFragmentByTag("0");
        showFragment(0);
    }
}
