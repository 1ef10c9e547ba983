/*
 * Product detail screen for the product whose id arrives in the "p_id" extra. onCreate binds views
 * and listeners, then loadDetail requests the product data, which DetailCallback answers.
 * autoScrollHandler keeps a banner pager with radio-button indicators moving through messages of
 * what 1. Plus and minus buttons edit the quantity and keep two text views in step; the count
 * cannot go below 1 or above the stock figure. The favorite and add-to-cart requests need a
 * session token, and without one the login screen opens instead.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.DetailBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton;
    private TextView titleText;
    LinearLayout loadingLayout;
    LinearLayout loadFailLayout;
    TextView errorText;

    String productId;
    DetailBean detail;

    ViewPager adPager;
    RadioGroup guideGroup;
    int pageIndex;
    /**
     * Banner image urls; setupIndicators also uses the list's size as the indicator margin in dp.
     */
    List<String> adUrls;

    TextView productTitleText;
    TextView countText;
    TextView addInfoText;
    TextView priceText;
    TextView standardNameText;
    ScrollView scrollView;
    TextView quantityText;
    private TextView introduceText;
    private RadioButton favoriteButton;
    private Button addCartButton;
    private ImageView plusButton;
    private ImageView minusButton;
    TextView stockText;
    WebView webView;

    SlideshowHandler autoScrollHandler = new SlideshowHandler(this);
    
    Handler handler = new DetailMessageHandler(this);

    /**
     * productInfo is the id and count joined by an underscore, e.g. id 42 with count 2 gives 42_2.
     */
    private void addToCart(String id, String count) {
        httpHelper.get(ApiUrls.getUrl("member/cart/addCartProduct?")
                        + "&productInfo=" + id + "_" + count + "&token="
                        + session.getToken(), new AddCarCallback(this));
    }

    /**
     * Posts one message of what 1 five seconds ahead; onDestroy removes pending messages of that
     * same what.
     */
    final void startAutoScroll() {
        Message message = autoScrollHandler.obtainMessage(1);
        autoScrollHandler.sendMessageDelayed(message, 5000);
    }

    /**
     * Rebuilds the indicators from scratch, so repeated calls don't stack dots, and finishes with
     * the first one selected.
     */
    void setupIndicators(int count) {
        guideGroup.removeAllViews();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                RadioButton button = new RadioButton(this);
                button.setClickable(false);

                int pointWidth = AppUtils.dip2px(this, 8);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        pointWidth, pointWidth);
                button.setButtonDrawable(R.drawable.page_control_sel);
                // The left margin in dp equals the number of banner urls, e.g. 4 urls give a 4 dp
                // gap before each dot.
                params.setMargins(AppUtils.dip2px(this, adUrls.size()), 0, 0, 0);
                guideGroup.addView(button, params);
            }
        }

        RadioButton firstButton = (RadioButton) guideGroup.getChildAt(0);
        firstButton.setChecked(true);
    }

    void loadDetail(String id) {
        httpHelper.get(ApiUrls.getUrl("index/getDetailData?") + "productId=" + id,
                new DetailCallback(this));
    }

    private void addToFavorite(String id) {

        httpHelper.get(ApiUrls.getUrl("member/account/addCollection?")
                        + "&productId=" + id + "&token=" + session.getToken(),
                new AddCollectionCallback(this));

    }

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jian_btn:
			// countText must hold a plain integer or valueOf throws; at 1 the count stays 1, so it
			// never drops below one.
			int quantity = Integer.valueOf(countText.getText().toString());
			if (quantity != 1) {
				quantity--;
			}
			quantityText.setText(quantity + "");
			countText.setText(quantity + "");
			break;
		case R.id.jia_btn:
			// When the stock text is the pre-order label, no upper bound can be parsed and plus
			// does nothing. Otherwise the count rises only while below stock, e.g. stock 3 and
			// count 3 leaves it at 3.
			if (!stockText.getText().toString().equals("预订")) {
				int qu = Integer.valueOf(countText.getText().toString());
				if (qu < Integer.valueOf(stockText.getText().toString())) {
					qu++;
					quantityText.setText(qu + "");
					countText.setText(qu + "");
				}
			}
			break;
		case R.id.shoucang:
			// Without a token the login screen opens and no request is sent; the return also skips
			// the loading dialog.
			if (AppUtils.isEmpty(session.getToken())) {
				startActivity(new Intent(DetailActivity.this, LoginActivity.class));
				return;
			} else {
				loadingDialog.show("提交中...");
				try {
					addToFavorite(productId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.add_car:
			if (AppUtils.isEmpty(session.getToken())) {
				startActivity(new Intent(DetailActivity.this, LoginActivity.class));
				return;
			} else {
				// The dialog is shown before the request so it covers the time the call is in
				// flight.
				loadingDialog.show("提交中...");
				try {
					addToCart(productId, countText.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // productId is read once here and reused by loadDetail and by the favorite and cart
        // requests.
        productId = getIntent().getStringExtra("p_id");

        System.out.println("商品id:" + productId);

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(new DetailBackListener(this));

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("商品详情");

        loadingLayout = (LinearLayout) findViewById(R.id.view_loading);

        loadFailLayout = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFailLayout.setOnClickListener(new DetailRetryListener(this));
        errorText = (TextView) findViewById(R.id.txt_neterr);

        // An empty bean and an empty url list are in place before any response arrives.
        detail = new DetailBean();
        adUrls = new ArrayList<String>();

        adPager = (ViewPager) findViewById(R.id.viewpager_ad);
        guideGroup = (RadioGroup) findViewById(R.id.guide_ad);
        adPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        productTitleText = (TextView) findViewById(R.id.detail_title);
        addInfoText = (TextView) findViewById(R.id.detail_addinfo);
        priceText = (TextView) findViewById(R.id.detail_currentPrice);
        standardNameText = (TextView) findViewById(R.id.detail_standardName);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        quantityText = (TextView) findViewById(R.id.geshu);
        countText = (TextView) findViewById(R.id.count);
        introduceText = (TextView) findViewById(R.id.detail_introduce);
        favoriteButton = (RadioButton) findViewById(R.id.shoucang);
        addCartButton = (Button) findViewById(R.id.add_car);

        plusButton = (ImageView) findViewById(R.id.jia_btn);
        minusButton = (ImageView) findViewById(R.id.jian_btn);

        stockText = (TextView) findViewById(R.id.kucun_count);

        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.wb);
        if (webView != null) {
            webView.setWebViewClient(new DetailPageClient(this));
        }
        webView.setDownloadListener(new DetailDownloadListener(this));

        try {
            loadDetail(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // The slideshow reschedules itself: end it with the screen.
        autoScrollHandler.removeMessages(1);
        super.onDestroy();
    }
}
