/*
 * Shows one order's receiver, item list and amount, using the id from the "order_id" intent extra.
 * loadOrderDetail runs in onCreate and again on every onResume, and OrderDetailCallback receives
 * this activity to fill the views. The bottom button leads to OrderConfirmActivity only while its
 * label reads the to-pay text. Item rows get itemClickListener through OrderDetailAdapter.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.OrderDetailAdapter;
import com.sytavel.bean.OrderDetailBean;
import com.sytavel.common.ApiUrls;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private TextView titleText;
    TextView receiverText, phoneText, addressText,
            spCountText, payMoneyText;
    ListView spList;
    Button nextButton;

    OrderDetailAdapter adapter;
    /**
     * Read from the "order_id" extra, the key that OrderFinishActivity uses.
     */
    String orderId;

    OrderDetailBean detailBean;
    Handler handler = new OrderDetailHandler(this);
    ScrollView scrollView;
    LinearLayout bottomBar;

    LinearLayout loadingView, loadFailView;
    TextView errorText;

    /**
     * The reply goes to OrderDetailCallback, which holds this activity.
     */
    private void loadOrderDetail(String orderId) {
        httpHelper.get(ApiUrls.getUrl("member/order/getOrderDetail?") + "orderId=" + orderId
                        + "&token=" + session.getToken(), new OrderDetailCallback(this)
        );
    }

    /**
     * One listener instance shared by every row; it is created at field initialisation, so it
     * exists before onCreate hands it to the adapter.
     */
    public View.OnClickListener itemClickListener = new ReturnProductClickListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // The action depends on the button's label text; any other label makes this click
                // do nothing.
                if (nextButton.getText().toString().equals("去支付")) {
                    Intent intent = new Intent(OrderDetailActivity.this,
                            OrderConfirmActivity.class);
                    // Passed under "orderId", the key OrderConfirmActivity reads. This screen then
                    // finishes, so going back from payment skips it.
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.view_load_fail:
                // Retry: show the loading view, hide the failure view and request the detail
                // again.
                loadingView.setVisibility(View.VISIBLE);
                loadFailView.setVisibility(View.GONE);
                try {
                    loadOrderDetail(orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        orderId = getIntent().getStringExtra("order_id");

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("订单详情");

        loadingView = (LinearLayout) findViewById(R.id.view_loading);
        loadFailView = (LinearLayout) findViewById(R.id.view_load_fail);
        errorText = (TextView) findViewById(R.id.txt_neterr);
        loadFailView.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.sc);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        payMoneyText = (TextView) findViewById(R.id.yfmoney);
        receiverText = (TextView) findViewById(R.id.sjr);
        phoneText = (TextView) findViewById(R.id.dianhua);
        addressText = (TextView) findViewById(R.id.dizhi);

        spCountText = (TextView) findViewById(R.id.sp_count);
        spList = (ListView) findViewById(R.id.splist);
        adapter = new OrderDetailAdapter(this, itemClickListener);
        spList.setAdapter(adapter);

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(this);

        try {
            loadOrderDetail(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Reloads whenever the screen returns to the foreground. Because onResume also follows
        // onCreate, the first showing sends this request as well as the one in onCreate.
        super.onResume();
        try {
            loadOrderDetail(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
