/*
 * Product search screen: SearchTextWatcher watches the input, searches go through searchProducts
 * with the current page, and results arrive via SearchCallback. The result list, adapter, data and
 * no-data layout are package-private for SearchHandler and the listeners built on this activity.
 * Collection and cart requests attach the session token. Cancel, a background tap and back all
 * finish with RESULT_CANCELED and a fade-out.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.adapter.ProductAdapter;
import com.sytavel.common.ApiUrls;
import com.sytavel.bean.ThreeClassBean;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.net.URLEncoder;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        XListViewListener {
    // 当前实例（是否打开搜索VIew）
    public static SearchActivity instance = null;

    // 搜索内容
    String searchKey;
    // 搜索输入框
    private EditText searchInput;
    // 取消按钮
    private Button cancelButton;
    // 输入框清空按钮
    Button clearButton;
    // 内容背景View
    private FrameLayout contentBgLayout;
    // 去搜索按钮
    private Button toSearchButton;
    // 内容布局
    LinearLayout contentLayout;
    // 无数据布局
    FrameLayout noDataLayout;
    // 无数据按钮
    private Button noDataButton;
    // 搜索结果列表
    XListView resultListView;
    // 搜索结果适配器
    ProductAdapter searchAdapter;
    // 结果对象
    ThreeClassBean threeClassData;
    // 结果列表
    List<ThreeClassBean.DataBean> productList;
    // 当前页
    int currentPage = 1;

    // 输入框变化监听器
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    // 消息处理Handler
    Handler handler = new SearchHandler(this);

    // 点击监听器
    public View.OnClickListener itemClickListener = new SearchClickListener(this);

    private void moveCursorToEnd(EditText et) {
        CharSequence text = searchInput.getText();

        // The cursor position lives in the text's Selection spans, so it is set to text.length(),
        // just after the last character.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    // 搜索商品
    final void searchProducts(String key) {
        String url = ApiUrls.getUrl("product/getProductList?");
        // The key is encoded twice, so for the key "a b" the query carries searchKey=a%2Bb, which
        // the server must decode twice.
        url += "searchKey=" + URLEncoder.encode(URLEncoder.encode(key));
        // Load-more raises currentPage before calling here, so each call asks for the next page of
        // the same key.
        url += "&currentPage=" + currentPage;
        httpHelper.get(url, new SearchCallback(this));
    }

    // 初始化VIew
    private void initViews() {
        resultListView = (XListView) findViewById(R.id.search_view_lv);
        resultListView.setXListViewListener(this);
        resultListView.setCanRefresh(true);
        resultListView.setOnItemClickListener(this);
        searchAdapter = new ProductAdapter(this, this.itemClickListener);
        resultListView.setAdapter(searchAdapter);

        searchInput = (EditText) findViewById(R.id.search_view_input_et);
        cancelButton = (Button) findViewById(R.id.search_view_cancle_tv);
        clearButton = (Button) findViewById(R.id.search_view_clear_input_content_btn);
        contentBgLayout = (FrameLayout) findViewById(R.id.search_view_content_bg_fl);
        toSearchButton = (Button) findViewById(R.id.search_view_to_search_ol_btn);
        contentLayout = (LinearLayout) findViewById(R.id.search_view_content_ll);
        noDataLayout = (FrameLayout) findViewById(R.id.search_view_no_data_fl);
        noDataButton = (Button) findViewById(R.id.search_view_no_data_btn);

        // An alpha of 245 out of 255 leaves the background drawable almost opaque.
        contentBgLayout.getBackground().setAlpha(245);
        // The watcher is attached before any text is set, so programmatic changes from the clear
        // button and onActivityResult also reach it.
        searchInput.addTextChangedListener(this.textWatcher);
        cancelButton.setOnClickListener(this);
        contentBgLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        noDataButton.setOnClickListener(this);
        toSearchButton.setOnClickListener(this);

        moveCursorToEnd(searchInput);
    }

    // 加入收藏
    final void addCollection(String productId) {
        String url = ApiUrls.getUrl("member/account/addCollection?");
        url += "&productId=" + productId;
        url += "&token=" + session.getToken();
        httpHelper.get(url, new SearchCollectCallback(this));
    }

    // 加入购物车
    final void addToCart(String productInfo) {
        String url = ApiUrls.getUrl("member/cart/addCartProduct?");
        // productInfo is appended as given, with no URL encoding.
        url += "&productInfo=" + productInfo;
        url += "&token=" + session.getToken();
        httpHelper.get(url, new SearchAddCarCallback(this));
    }

    // 刷新
    @Override
    public void onRefresh() {
    }

    // 处理加载更多
    @Override
    public void onLoadMore() {
        // The page is advanced first, then the search repeats with the last stored searchKey.
        currentPage++;
        try {
            searchProducts(searchKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns a new key in the new_search_key extra. Setting it fires the text
        // watcher, and the cursor then moves to its end.
        switch (requestCode) {
            case 1:
                searchInput.setText(data.getStringExtra("new_search_key"));
                moveCursorToEnd(searchInput);
                break;
        }
    }

    // 点击
    @Override
    public void onClick(View v) {
        // Cancel and background taps both finish with RESULT_CANCELED, and the clear button only
        // empties the input. noDataButton and toSearchButton are also wired to this method but
        // match no case, so they do nothing here.
        switch (v.getId()) {
            case R.id.search_view_cancle_tv:
                setResult(RESULT_CANCELED);
                finish();
                // Calling overridePendingTransition right after finish() replaces the exit
                // animation with a fade-out, while the screen underneath uses no_change.
                overridePendingTransition(R.anim.no_change, R.anim.fade_out);
                break;
            case R.id.search_view_clear_input_content_btn:
                searchInput.setText("");
                break;
            case R.id.search_view_content_bg_fl:
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.no_change, R.anim.fade_out);
                break;
        }
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);

        SearchActivity.instance = this;

        initViews();
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points at this object, so destroying an older
        // search screen never wipes the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are shifted by one: position 1 is productList index 0, so position 0 is
        // not a product row. productList must already hold the results.
        String productId = productList.get(position - 1).getProductId();
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("p_id", productId);
        startActivity(intent);
    }

    // 后退关闭此view
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key event finishes with RESULT_CANCELED and an empty intent, and
        // returning true consumes it. Other keys and repeated back events go to the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.fade_out);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
