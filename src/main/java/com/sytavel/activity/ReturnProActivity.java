/*
 * Return-request screen: onCreate reads the product and order ids from the "pid" and "oid" extras.
 * The submit button checks the reason text, then sends orderId, productId, the reason and the
 * session token as one GET request. The reply goes to ReturnProCallback, and handler is a
 * ConfirmReceiptHandler built on this activity.
 */
package com.sytavel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.common.ApiUrls;
import com.sytavel.util.AppUtils;

import java.net.URLEncoder;

public class ReturnProActivity extends BaseActivity implements View.OnClickListener {
    // 标题相关控件
    private Button titleLeftButton;
    private TextView titleText;

    // 意见输入框
    private EditText reasonInput;
    private Button submitButton;

    // 订单
    private String orderId;

    private String productId;

    // 消息处理Handler
    Handler handler = new ConfirmReceiptHandler(this);

    // 申请退货
    private void returnProduct(String orderId, String productId, String reason) {
        String url = ApiUrls.getUrl("member/order/returnProduct?");
        url += "orderId=" + orderId;
        url += "&productId=" + productId;
        // The reason is URL-encoded twice, so the server must decode it twice; for example, a
        // space becomes '+' after the first pass and '%2B' after the second.
        url += "&returnInfo=" + URLEncoder.encode(URLEncoder.encode(reason));
        url += "&token=" + session.getToken();
        httpHelper.get(url, new ReturnProCallback(this));
    }

    // 处理点击
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.title_left_btn:
                finish();
                break;

            // 退货
            case R.id.sh_btn:
                // An empty reason only shows a toast. The loading dialog opens only just before
                // the request, so a rejected form never opens it.
                if (AppUtils.isEmpty(reasonInput.getText().toString())) {
                    showToast("请填写退款说明");
                } else {
                    loadingDialog.show("提交中...");
                    try {
                        returnProduct(orderId, productId, reasonInput.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_return);

        titleLeftButton = findViewById(R.id.title_left_btn);
        titleLeftButton.setBackgroundResource(R.drawable.icon_back_white);
        titleLeftButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("退货");

        // 意见输入框
        reasonInput = (EditText) findViewById(R.id.feedback);
        // 退货
        submitButton = (Button) findViewById(R.id.sh_btn);
        submitButton.setOnClickListener(this);

        // 获得订单
        productId = getIntent().getStringExtra("pid");
        orderId = getIntent().getStringExtra("oid");
    }
}
