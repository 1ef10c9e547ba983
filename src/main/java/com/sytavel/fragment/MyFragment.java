package com.sytavel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytavel.R;
import com.sytavel.activity.AllOrderActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.MyCollectionActivity;
import com.sytavel.activity.OftenActivity;
import com.sytavel.activity.PurseActivity;
import com.sytavel.activity.SafeActivity;
import com.sytavel.bean.LoginBean;
import com.sytavel.config.ApiUrls;

import java.lang.ref.WeakReference;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView settingText;
    private ImageView avatarImage;
    @SuppressWarnings("FieldCanBeLocal")
    TextView phoneText, levelText;
    private ImageView vipImage;
    private RelativeLayout allOrderLayout;
    private RadioButton pendingPaymentRadio, pendingShipmentRadio, pendingReceiptRadio, refundRadio;
    private Button exitButton;
    private LinearLayout favoriteLayout, frequentListLayout, safeLayout, purseLayout, serviceLayout;

    Handler handler = new UserInfoHandler(this);
    private class UserInfoCallback implements HttpUtil.HttpCallback {
        @Override
        public void onProgress(int progress) {
        }
        @Override
        public void onResult(String result) {
            if (!TextUtils.isEmpty(result) && !"error".equalsIgnoreCase(result)) {
                Message msg = handler.obtainMessage();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }
    }

    private static class UserInfoHandler extends Handler {
        private final WeakReference<MyFragment> task;
        UserInfoHandler(MyFragment mainFragment) {
            task = new WeakReference<>(mainFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            MyFragment mainFragment = task.get();
            LoginBean userInfo;
            JSONObject jsonObject = JSON.parseObject((String) msg.obj);
            if (jsonObject.get("result").equals("error")) {
                mainFragment.showToast(jsonObject.getString("message"));
            } else {
                userInfo = JSON.parseObject(((String) msg.obj), LoginBean.class);
                LoginBean.DataBean user = userInfo.getData();
                mainFragment.session.saveUserInfo(user.getMobile(), user.getName(), user.getWomom(),
                        user.getCurrentMemberClass(), user.getCurrentLeaderLevel());
                mainFragment.avatarImage.setBackgroundResource(R.mipmap.my_girl);
                mainFragment.phoneText.setText(mainFragment.session.getMobile());
                if (user.getName() != null && !TextUtils.isEmpty(user.getName())) {
                    mainFragment.levelText.setText(user.getName());
                } else {
                    mainFragment.levelText.setText("九折客户");
                }
                switch (user.getCurrentMemberClass()) {
                    case "1":
                        mainFragment.vipImage.setImageResource(R.drawable.vip_level);
                        break;
                    case "2":
                        mainFragment.vipImage.setImageResource(R.drawable.vipcustomer_level);
                        break;
                }
            }
            mainFragment.loadingDialog.dismiss();
        }
    }

    private void loadPersonalData() {
        String url = ApiUrls.getUrl("member/account/getPersonalData?") + "token=" + session.getToken();
        httpClient.get(url, new UserInfoCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        settingText = (TextView) rootView.findViewById(R.id.set);
        avatarImage = (ImageView) rootView.findViewById(R.id.head);
        phoneText = (TextView) rootView.findViewById(R.id.phone);
        vipImage = (ImageView) rootView.findViewById(R.id.isvip);
        allOrderLayout = (RelativeLayout) rootView.findViewById(R.id.all_order);
        pendingPaymentRadio = (RadioButton) rootView.findViewById(R.id.dai_fukuan);
        pendingShipmentRadio = (RadioButton) rootView.findViewById(R.id.dai_fahuo);
        pendingReceiptRadio = (RadioButton) rootView.findViewById(R.id.dai_shouhuo);
        refundRadio = (RadioButton) rootView.findViewById(R.id.tuikuan);
        exitButton = (Button) rootView.findViewById(R.id.exit_btn);
        favoriteLayout = (LinearLayout) rootView.findViewById(R.id.shoucang);
        frequentListLayout = (LinearLayout) rootView.findViewById(R.id.qingdan);
        safeLayout = (LinearLayout) rootView.findViewById(R.id.anquan);
        purseLayout = (LinearLayout) rootView.findViewById(R.id.qianbao);
        serviceLayout = (LinearLayout) rootView.findViewById(R.id.kefu);
        levelText = (TextView) rootView.findViewById(R.id.level);
        purseLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        frequentListLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        settingText.setOnClickListener(this);
        allOrderLayout.setOnClickListener(this);
        pendingPaymentRadio.setOnClickListener(this);
        pendingShipmentRadio.setOnClickListener(this);
        pendingReceiptRadio.setOnClickListener(this);
        refundRadio.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        try {
            loadPersonalData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoucang:
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.all_order:
                Intent allIntent = new Intent(getActivity(), AllOrderActivity.class);
                allIntent.putExtra("chanel_id", "0");
                startActivity(allIntent);
                break;
            case R.id.dai_fukuan:
                Intent dfkIntent = new Intent(getActivity(), AllOrderActivity.class);
                dfkIntent.putExtra("chanel_id", "1");
                startActivity(dfkIntent);
                break;
            case R.id.dai_fahuo:
                Intent dfhIntent = new Intent(getActivity(), AllOrderActivity.class);
                dfhIntent.putExtra("chanel_id", "4");
                startActivity(dfhIntent);
                break;
            case R.id.dai_shouhuo:
                Intent dshIntent = new Intent(getActivity(), AllOrderActivity.class);
                dshIntent.putExtra("chanel_id", "6");
                startActivity(dshIntent);
                break;
            case R.id.tuikuan:
                Intent tkIntent = new Intent(getActivity(), AllOrderActivity.class);
                tkIntent.putExtra("chanel_id", "7");
                startActivity(tkIntent);
                break;
            case R.id.qianbao:
                Intent ptintent = new Intent(getActivity(), PurseActivity.class);
                startActivity(ptintent);
                break;
            case R.id.qingdan:
                Intent intenta = new Intent(getActivity(), OftenActivity.class);
                startActivity(intenta);
                break;
            case R.id.anquan:
                Intent intents = new Intent(getActivity(), SafeActivity.class);
                startActivity(intents);
                break;
            case R.id.kefu:
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "05550100000"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.exit_btn:
                session.clear();
                MainActivity.selectTab(0);
                Intent clearShopIntent = new Intent();
                clearShopIntent.setAction("action.shop.clear");
                getActivity().sendBroadcast(clearShopIntent);
                break;
        }
    }
}
