/*
 * Settlement screen for checking out cart items whose ids arrive in the "model" extra. onCreate
 * builds the views and a date-time picker, then loadSettlement requests the settlement info with
 * those ids and the session token; a tap on the failure layout retries the same request. The next
 * button turns payType into a flag and asks for confirmation through a dialog. submitOrder and
 * confirmOrder carry the addOrder and confirmBuy requests, each answered by its own callback
 * object. Both ends of the time range share one picker dialog, and timeIndex records which end it
 * is serving.
 */
package com.sytavel.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.CartItemAdapter;
import com.sytavel.bean.CreateOrderBean;
import com.sytavel.bean.GetCarInfoBean;
import com.sytavel.common.ApiUrls;
import com.sytavel.common.UserSession;
import com.sytavel.net.HttpClient;
import com.sytavel.view.LoadingDialog;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChooseInfoActivity extends FragmentActivity implements
        View.OnClickListener, com.jzxiang.pickerview.c.a {
    private Button backButton;
    private TextView titleText;
    LinearLayout loadingLayout;
    LinearLayout loadFailLayout;
    TextView errorText;

    private Button nextButton;

    ListView productList;
    CartItemAdapter productAdapter;

    TextView spCountText;

    TextView consigneeText;

    TextView payAmountText;

    TextView phoneText;

    TextView addressText;

    LoadingDialog loadingDialog;

    TimePickerDialog timePickerDialog;

    private Button beginTimeButton;

    private Button endTimeButton;

    private TextView beginTimeText;

    private TextView endTimeText;

    ScrollView scrollView;

    LinearLayout bottomBar;

    CreateOrderBean orderBean;

    private UserSession session;

    private HttpClient httpHelper;

    /**
     * Holds 0 while the begin time is being picked and 1 for the end time; onClick sets it before
     * opening the shared picker, and a() reads it to decide where the result goes.
     */
    private int timeIndex = 0;

    CheckBox checkInvoice;

    private CheckBox checkOnline, checkOffline;
    
    RelativeLayout yesnoHdLayout,yesnoZfLayout;

    private RelativeLayout yesnoFpLayout;


    GetCarInfoBean carInfo;

    String payType;

    /**
     * Two renderings of the same instant in the default time zone: the dashed form is shown on
     * screen, and the 12-digit compact form is what gets stored in beginTime and endTime.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMddHHmm");

    /**
     * Stays empty until a time is picked for that end.
     */
    String beginTime = "";

    String endTime = "";
    
    Gson gson;
    
    String model = "";
    
    Handler handler = new ChooseInfoHandler(this);

    private void loadSettlement(String ids) {

        // ids goes into the query as passed, without URL encoding, and the token is read from the
        // session at call time.
        httpHelper.get(ApiUrls.getUrl("member/cart/getCartProductSettlementInfo?")
                + "cartIds=" + ids + "&token=" + session.getToken(),
                new ChooseInfoLoadCallback(this));
    }

    void confirmOrder(String orderId, String mark) {
        // mark is sent as useBalanceType; nothing is encoded, so orderId and mark must already be
        // query-safe.
        httpHelper.get(ApiUrls.getUrl("member/order/confirmBuy?") + "orderId="
                + orderId + "&useBalanceType=" + mark + "&token="
                + session.getToken(), new ChooseInfoConfirmBuyCallback(this));
    }

    final void submitOrder(String consignee, String phone, String type,
                           String address, String orderId) {

        // isInvoice is always sent as 0 here, and the orderId argument travels as cartIds; type is
        // sent as payType and also handed to the callback.
        httpHelper.get(
                ApiUrls.getUrl("member/cart/addOrder?") + "payType="
                        + type + "&isInvoice=0&cartIds=" + orderId
                        + "&token=" + session.getToken(),
                new ChooseInfoCallback(this, type));

    }

    /**
     * The flag is only captured here and passed to the positive button's listener; the negative
     * button gets a listener of its own.
     */
    private void showConfirmDialog(final String payFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ChooseInfoActivity.this);
        builder.setTitle("是否确认提交订单");
        builder.setMessage("确认提交");
        builder.setPositiveButton("确认", new ChooseInfoSubmitListener(this, payFlag));
        builder.setNegativeButton("取消", new ChooseInfoCancelListener(this));
        builder.create().show();
    }


    public String formatDisplayTime(long millseconds) {
        Date date = new Date(millseconds);
        return dateFormat.format(date);
    }

    @Override
    public void a(TimePickerDialog timePickerView, long millseconds) {
        // The same instant is formatted twice: once for the label and once for the value kept for
        // later requests.
        String text = formatDisplayTime(millseconds);
        String time = formatCompactTime(millseconds);
        if (timeIndex == 0) {
            beginTimeText.setText(text);
            beginTime = time;
        } else {
            endTimeText.setText(text);
            endTime = time;
        }
    }

    public String formatCompactTime(long millseconds) {
        Date date = new Date(millseconds);
        return compactDateFormat.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_time_begin:
                timeIndex = 0;
                timePickerDialog.show(getSupportFragmentManager(), "all");
                break;
            case R.id.choose_time_end:
                timeIndex = 1;
                timePickerDialog.show(getSupportFragmentManager(), "all");
                break;
            case R.id.yesno_fp:
                // The whole row toggles the box, so the tap target is the row rather than the
                // small box.
                if (checkInvoice.isChecked()) {
                    checkInvoice.setChecked(false);
                } else {
                    checkInvoice.setChecked(true);
                }
                break;
            case R.id.yesno_zf:
                if (checkOnline.isChecked()) {
                    checkOnline.setChecked(false);
                } else {
                    checkOnline.setChecked(true);
                }
                break;
            case R.id.yeson_hd:
                if (checkOffline.isChecked()) {
                    checkOffline.setChecked(false);
                } else {
                    checkOffline.setChecked(true);
                }
                break;
            case R.id.next:
                String flag = "";
                // payType "1" maps to flag "0", and any other value, for example "2", maps to "1";
                // payType must be non-null by this point or equals() throws.
                if (payType.equals("1")) {
                    flag = "0";
                } else {
                    flag = "1";
                }
                showConfirmDialog(flag);
                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.view_load_fail:
                // The screen switches back to the loading state before retrying, so the fail
                // layout does not stay up while the request is in flight.
                loadingLayout.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);
                try {
                    loadSettlement(model);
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
        setContentView(R.layout.activity_choose_info);
        // The extra holds the ids that loadSettlement later sends as cartIds, and the retry path
        // reuses it.
        model = getIntent().getStringExtra("model");
        System.out.println(model);

        loadingDialog = new LoadingDialog(
                this,
                getResources().getIdentifier("MyDialog", "style",
                        getPackageName()));

        // This class extends FragmentActivity rather than BaseActivity, so it builds its own
        // helper instances instead of using BaseActivity's statics.
        gson = new Gson();
        httpHelper = new HttpClient();

        session = new UserSession(this);

        backButton = (Button) findViewById(R.id.title_left_btn);
        backButton.setBackgroundResource(R.drawable.icon_back_white);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_textview);
        titleText.setText("结算信息");

        loadingLayout = (LinearLayout) findViewById(R.id.view_loading);
        loadFailLayout = (LinearLayout) findViewById(R.id.view_load_fail);
        errorText = (TextView) findViewById(R.id.txt_neterr);
        // A tap on the failure layout retries the settlement load through onClick.
        loadFailLayout.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.sc);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        payAmountText = (TextView) findViewById(R.id.yfmoney);

        yesnoFpLayout = (RelativeLayout) findViewById(R.id.yesno_fp);
        yesnoFpLayout.setOnClickListener(this);

        checkInvoice = (CheckBox) findViewById(R.id.check_fp);

        yesnoZfLayout = (RelativeLayout) findViewById(R.id.yesno_zf);
        checkOnline = (CheckBox) findViewById(R.id.check_online);
        // The box itself ignores taps; its state changes only through the setChecked calls in
        // onClick.
        checkOnline.setClickable(false);

        yesnoHdLayout = (RelativeLayout) findViewById(R.id.yeson_hd);
        checkOffline = (CheckBox) findViewById(R.id.check_offline);
        checkOffline.setClickable(false);

        consigneeText = (TextView) findViewById(R.id.sjr);

        phoneText = (TextView) findViewById(R.id.dianhua);

        addressText = (TextView) findViewById(R.id.dizhi);

        spCountText = (TextView) findViewById(R.id.sp_count);

        productList = (ListView) findViewById(R.id.splist);
        productAdapter = new CartItemAdapter(this);
        productList.setAdapter(productAdapter);

        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(this);

        // time range: from now until ten years ahead
        timePickerDialog = new com.jzxiang.pickerview.f()
                .a(this).a("取消").b("确认").c("选择时间")
                .d("年").e("月").f("日").g("时")
                .h("分").a(false)
                .a(System.currentTimeMillis())
                .b(System.currentTimeMillis() + 315360000000L).c(System.currentTimeMillis())
                .a(getResources().getColor(R.color.green)).a(Type.ALL)
                .b(getResources().getColor(R.color.timetimepicker_default_text_color))
                .c(getResources().getColor(R.color.green)).d(12)
                .a();

        // Both buttons open the same picker; the click handler tells them apart by id and sets
        // timeIndex.
        beginTimeButton = (Button) findViewById(R.id.choose_time_begin);
        beginTimeButton.setOnClickListener(this);
        endTimeButton = (Button) findViewById(R.id.choose_time_end);
        endTimeButton.setOnClickListener(this);

        beginTimeText = (TextView) findViewById(R.id.begin_txt);
        endTimeText = (TextView) findViewById(R.id.end_txt);

        // The catch only covers exceptions thrown synchronously while the request is built and
        // sent, not a failed response.
        try {
            loadSettlement(model);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }
}
