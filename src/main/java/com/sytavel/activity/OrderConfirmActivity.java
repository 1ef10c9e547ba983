/*
 * Payment confirmation for one order, whose id comes from the "orderId" intent extra. onCreate
 * loads the confirmation info through OrderConfirmLoadCallback. The pay button opens a dialog
 * whose balance choice depends on the checkbox, and the dialog's listener drives the next step.
 * confirmBuy and pay are package-private and final, reachable from the listener and callback
 * classes that receive this activity. One click handler serves the back button, the balance row,
 * the pay button and the retry view.
 */
package com.sytavel.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.ConfirmOrderBean;
import com.sytavel.common.ApiUrls;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private TextView titleText;
    /**
     * Read from the "orderId" extra, the key that OrderDetailActivity sends it under.
     */
    String orderId;
    private Button payButton;
    LinearLayout loadingView, loadFailView;
    TextView errorText;
    ConfirmOrderBean confirmBean;
    TextView orderIdText, payableText, balanceText,
            totalText, addressText;
    /**
     * The whole row is clickable and toggles balanceCheck, so a tap anywhere on it flips the box.
     */
    RelativeLayout balanceRow;
    CheckBox balanceCheck;
    TextView userBalanceText;

    Handler handler = new OrderConfirmHandler(this);

    /**
     * useBalType is the "1" or "2" string built in onClick, and OrderBuyCallback handles the
     * reply.
     */
    final void confirmBuy(String orderId, String useBalType) {
        httpHelper.get(ApiUrls.getUrl("member/order/confirmBuy?") + "orderId=" + orderId + "&useBalanceType=" + useBalType +
                "&token=" + session.getToken(), new OrderBuyCallback(this));
    }

    private void loadConfirmInfo(String orderId) {
        httpHelper.get(ApiUrls.getUrl("member/order/getOrderConfirmInfo?") + "orderId=" + orderId +
                "&token=" + session.getToken(), new OrderConfirmLoadCallback(this));
    }

    private void showPayDialog(final String orderId, final String useBalanceType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否确认支付");
        builder.setMessage("确认支付");
        builder.setPositiveButton("确认", new OrderSubmitClickListener(this, useBalanceType));
        builder.setNegativeButton("取消", new OrderCancelClickListener(this));
        builder.create().show();
    }

    /**
     * bankType and isWap are fixed in the query; only orderId and the token vary.
     * OrderPayBankCallback handles the reply.
     */
    final void pay(String orderId) {
        httpHelper.get(ApiUrls.getUrl("member/pay?") + "bankType=abc&orderId="
                + orderId + "&isWap=2&token=" + session.getToken(), new OrderPayBankCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yesno_yue:
                if (balanceCheck.isChecked())
                    balanceCheck.setChecked(false);
                else
                    balanceCheck.setChecked(true);
                break;
            case R.id.finish_detail:
                // Defaults to "1" and becomes "2" when the balance box is ticked; a ticked box
                // then sends useBalanceType=2 once the dialog is confirmed.
                String useBalanceType = "1";
                if (balanceCheck.isChecked())
                    useBalanceType = "2";
                try {
                    showPayDialog(orderId, useBalanceType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.view_load_fail:
                // Retry: show the loading view, hide the failure view and request the info again.
                loadingView.setVisibility(View.VISIBLE);
                loadFailView.setVisibility(View.GONE);
                try {
                    loadConfirmInfo(orderId);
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
        setContentView(R.layout.activity_order_confirm);

        orderId = getIntent().getStringExtra("orderId");

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("支付订单");

        payButton = (Button) findViewById(R.id.finish_detail);
        payButton.setOnClickListener(this);

        loadingView = (LinearLayout) findViewById(R.id.view_loading);
        loadFailView = (LinearLayout) findViewById(R.id.view_load_fail);
        errorText = (TextView) findViewById(R.id.txt_neterr);
        loadFailView.setOnClickListener(this);

        orderIdText = (TextView) findViewById(R.id.orderid);
        payableText = (TextView) findViewById(R.id.payableTotalPrice);
        balanceText = (TextView) findViewById(R.id.accountBalance);
        totalText = (TextView) findViewById(R.id.totalPrice);
        addressText = (TextView) findViewById(R.id.dizhi);

        balanceRow = (RelativeLayout) findViewById(R.id.yesno_yue);
        balanceRow.setOnClickListener(this);
        balanceCheck = (CheckBox) findViewById(R.id.check_yue);
        userBalanceText = (TextView) findViewById(R.id.user_yue);

        try {
            // A failure while sending is only printed, and the screen keeps its initial views.
            loadConfirmInfo(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
