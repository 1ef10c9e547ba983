/*
 * Payment page: opens the URL from the "url" extra in a WebView with JavaScript, DOM storage and
 * file access enabled, and keeps the order_id extra for the right title button. That button opens
 * the loading dialog and sends a payment notification for the order, whose reply goes to
 * WebViewNotifyCallback. showTipDialog is package-private, so other classes here can show a
 * message whose confirm button runs WebViewExitListener.
 */
package com.sytavel.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.common.ApiUrls;
import com.sytavel.bean.NotifyBean;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    ProgressBar progressBar;

    private String url;

    private String orderId;

    // 标题相关控件
    private Button titleLeftButton;
    private TextView titleText;
    private TextView rightText;

    NotifyBean notifyBean;

    // 消息处理Handler
    Handler handler = new WebViewHandler(this);

    // 支付通知
    private void notifyPayment(String orderId) {
        // Unlike the other requests in this document, the query starts with the fixed pair
        // bankType=abc, followed by the order id and the token.
        String url = ApiUrls.getUrl("member/membernotify?");
        url += "bankType=abc";
        url += "&orderId=" + orderId;
        url += "&token=" + session.getToken();
        httpHelper.get(url, new WebViewNotifyCallback(this));
    }

    // 显示消息提示对话框
    final void showTipDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确认", new WebViewExitListener(this));
        builder.create().show();
    }

    /**
     * The progress bar is shown each time a load starts; nothing in this class hides it.
     */
    public void loadPage(String url) {
        webView.loadUrl(url);
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    // 处理点击
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.title_left_btn:
                finish();
                break;

            case R.id.title_right_txt:
                loadingDialog.show("提交中...");
                try {
                    notifyPayment(orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    // 创建
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        // If the extra is missing, url stays null and is passed straight to loadUrl.
        url = getIntent().getStringExtra("url");                                                // 获取url
        orderId = getIntent().getStringExtra("order_id");

        titleLeftButton = findViewById(R.id.title_left_btn);
        titleLeftButton.setBackgroundResource(R.drawable.icon_back_white);
        titleLeftButton.setOnClickListener(this);
        // The back button gets a listener but is set to GONE, so on this screen it never receives
        // clicks.
        titleLeftButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("请您支付");

        rightText = (TextView) findViewById(R.id.title_right_txt);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");
        rightText.setOnClickListener(this);

        // 进度条控件
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);

        webView = (WebView) this.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // SINGLE_COLUMN, together with zoom turned off, fits page content to the width of the
        // view.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient());

        if (webView != null) {
            // Navigation callbacks go to WebViewPageClient and downloads to
            // WebViewDownloadListener, both built on this activity.
            webView.setWebViewClient(new WebViewPageClient(this));
            loadPage(url);
        }

        webView.setDownloadListener(new WebViewDownloadListener(this));
    }
}
