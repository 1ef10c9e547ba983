/*
 * Final screen after an order: it shows the number from the "orderid" extra and offers three
 * exits. The detail button opens OrderDetailActivity for that order, while the continue and back
 * buttons just close this screen.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytavel.R;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private TextView titleText;
    private String orderId;
    private Button detailButton, continueButton;
    private TextView orderNumberText;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_detail:
                Intent intent = new Intent(OrderFinishActivity.this, OrderDetailActivity.class);
                // The id is read from "orderid" but forwarded under "order_id", the key
                // OrderDetailActivity expects.
                intent.putExtra("order_id",orderId);
                startActivity(intent);
                // Finishing here keeps this screen out of the back stack once the details are
                // open.
                finish();
                break;
            case R.id.finish_goon:
                finish();
                break;
            case R.id.title_left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);

        orderId = getIntent().getStringExtra("orderid");

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("订单完成");

        detailButton = (Button) findViewById(R.id.finish_detail);
        detailButton.setOnClickListener(this);
        continueButton = (Button) findViewById(R.id.finish_goon);
        continueButton.setOnClickListener(this);

        orderNumberText = (TextView) findViewById(R.id.orderid);
        // The order number is shown after a fixed label, taken as received from the intent.
        orderNumberText.setText("订单编号："+orderId);
    }

}
