/*
 * Shows the account page: it builds the view, loads personal data from the server each time the
 * fragment resumes, and sends taps on its rows and buttons to other screens. Every clickable view
 * shares this fragment as its single OnClickListener, and onClick dispatches on the view id. The
 * order shortcuts all open AllOrderActivity and differ only in the chanel_id extra. Its values 0,
 * 1, 4, 6 and 7 are the same ids MyOrderFragment gives its five tabs. The logout button clears the
 * session and announces the logout by broadcast.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.AllOrderActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.MyCollectionActivity;
import com.sytavel.activity.OftenActivity;
import com.sytavel.activity.PurseActivity;
import com.sytavel.activity.SafeActivity;
import com.sytavel.common.ApiUrls;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView settingText;
    /**
     * phoneText and levelText are package-visible and are looked up in onCreateView, but nothing
     * in this class writes to them.
     */
    @SuppressWarnings("FieldCanBeLocal")
    TextView phoneText, levelText;
    private RelativeLayout allOrderLayout;
    private RadioButton pendingPaymentRadio, pendingShipmentRadio, pendingReceiptRadio, refundRadio;
    private Button exitButton;
    private LinearLayout favoriteLayout, frequentListLayout, safeLayout, purseLayout, serviceLayout;

    /**
     * The handler is created with a reference to this fragment when the fragment is constructed,
     * before any view exists.
     */
    Handler handler = new UserInfoHandler(this);

    private void loadPersonalData() {
        // The path already ends in '?', so the final URL has the form
        // ...getPersonalData?token=<token>. The token is appended without URL encoding. The reply
        // goes to MyFragmentCallback, which also receives this fragment.
        String url = ApiUrls.getUrl("member/account/getPersonalData?") + "token=" + session.getToken();
        httpClient.get(url, new MyFragmentCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        settingText = (TextView) rootView.findViewById(R.id.set);
        phoneText = (TextView) rootView.findViewById(R.id.phone);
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
        // One listener instance serves all twelve clickable views, so any view registered here
        // needs a matching case in onClick or its tap does nothing.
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
        // This runs on every resume, so the data is fetched again whenever the fragment comes
        // back. Any exception from building or sending the request is printed and swallowed so
        // that super.onResume still runs.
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
                // chanel_id "0" maps to MyOrderFragment's first tab, which is also where unknown
                // values land.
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
                // "4" maps to the third tab (index 2), and the child list for that id asks for
                // order types 4 and 5 together.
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
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to start the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "05550100000"));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
            case R.id.exit_btn:
                // Logout runs in this order: clear the session, switch the main screen to its
                // first tab, then broadcast "action.shop.clear" to any receiver registered for
                // that action. No activity is started.
                session.clear();
                MainActivity.selectTab(0);
                Intent clearShopIntent = new Intent();
                clearShopIntent.setAction("action.shop.clear");
                getActivity().sendBroadcast(clearShopIntent);
                break;
        }
    }
}
