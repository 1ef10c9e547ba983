/*
 * Shopping-cart screen: it loads the cart list with the session token, shows it in an XListView
 * through ShopCarAdapter, and keeps a select-all box and total price in step with the adapter's
 * static checked map and totalPrice. The cart data, total view and select-all box are static, so
 * updateTotal works without a fragment instance. A broadcast receiver for action.shop.car and
 * action.shop.clear is registered in onCreate and unregistered in onDestroy. A tap opens an item's
 * detail, a long press asks to delete it, and the checkout button passes the checked cart ids to
 * ChooseInfoActivity.
 */
package com.sytavel.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.ChooseInfoActivity;
import com.sytavel.activity.DetailActivity;
import com.sytavel.adapter.ShopCarAdapter;
import com.sytavel.common.ApiUrls;
import com.sytavel.bean.ShopCarBean;
import com.sytavel.util.AppUtils;
import com.sytavel.view.XListView;
import com.sytavel.view.XListViewListener;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * The type Shopping car fragment.
 * 购物车主页面
 */
public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListViewListener {
    private View rootView;
    private Button titleLeftButton;
    private TextView titleView;
    private RelativeLayout bottomBar;
    private Button checkoutButton;

    /**
     * Package-visible, like loadingView, loadFailView, errorText and adapter, so the callback and
     * handler classes in this package can reach them.
     */
    XListView listView;
    /**
     * The total price.
     */
    static TextView totalPriceView;
    /**
     * The select all box.
     */
    static CheckBox selectAllBox;
    /**
     * The Cart data.
     */
    static ShopCarBean cartData;
    /**
     * The Loading layout.
     */
    LinearLayout loadingView, loadFailView;
    TextView errorText;
    /**
     * Created in onCreateView; onClick notifies it after rewriting the checked map so rows redraw
     * their boxes.
     */
    ShopCarAdapter adapter;
    /**
     * Created with the fragment instance, so it already exists before onCreateView starts the
     * first request.
     */
    Handler handler = new ShoppingCarHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both cart actions share one receiver, registered before any view exists and kept until
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.shop.car");
        filter.addAction("action.shop.clear");
        // Registered on the activity, so onDestroy must unregister it from that same activity.
        getActivity().registerReceiver(cartReceiver, filter);
    }

    /**
     * This field initialiser runs at construction, so the receiver already exists by the time
     * onCreate registers it.
     */
    private BroadcastReceiver cartReceiver = new ShopCarReceiver(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        titleLeftButton = (Button) rootView.findViewById(R.id.title_left_btn);
        titleLeftButton.setVisibility(View.GONE);
        titleView = (TextView) rootView.findViewById(R.id.title_textview);
        titleView.setText("购物车");
        loadingView = (LinearLayout) rootView.findViewById(R.id.view_loading);
        loadFailView = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        errorText = (TextView) rootView.findViewById(R.id.txt_neterr);
        adapter = new ShopCarAdapter(getActivity());
        listView = (XListView) rootView.findViewById(R.id.main_lv_list);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        // Pull-up loading stays off, so only onRefresh reloads the list.
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        // Replaced on each view creation; onClick, updateTotal and the item listeners all index
        // cartData.getData(), so it must hold the loaded list before they run.
        cartData = new ShopCarBean();
        selectAllBox = (CheckBox) rootView.findViewById(R.id.checkBox2);
        selectAllBox.setOnClickListener(this);
        totalPriceView = (TextView) rootView.findViewById(R.id.counts);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        bottomBar.setOnClickListener(this);
        checkoutButton = (Button) rootView.findViewById(R.id.jiesuan);
        checkoutButton.setOnClickListener(this);
        try {
            // Only exceptions thrown while building or sending the request are caught here; the
            // reply arrives later through CarListCallback.
            loadCartList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the activity would keep delivering
        // to a destroyed fragment.
        getActivity().unregisterReceiver(cartReceiver);
    }

    /**
     * When count is non-zero, select-all is checked only if every index from 0 up to the cart size
     * is true in the adapter's map, so 3 items with index 1 unchecked leave it cleared. A count of
     * 0 always clears it, and in both branches the given total string is shown unchanged.
     */
    public static void updateTotal(int count, String total) {
        if (count != 0) {
            boolean isEnable = true;
            for (int i = 0; i < cartData.getData().size(); i++) {
                // The map returns a Boolean; a missing entry unboxes to null and throws
                // NullPointerException.
                if (!ShopCarAdapter.getCheckedMap().get(i)) {
                    isEnable = false;
                    break;
                }
            }
            selectAllBox.setChecked(isEnable);
            totalPriceView.setText(total);
        } else {
            selectAllBox.setChecked(false);
            totalPriceView.setText(total);
        }
    }

    /**
     * Sends a GET carrying the given cart id and the session token; CarDeleteCallback receives the
     * reply.
     */
    final void deleteProduct(String id) {
        String url = ApiUrls.getUrl("member/cart/deleteCartProduct?");
        url += "cartIds=" + id;

        url += "&token=" + session.getToken();


        httpClient.get(url, new CarDeleteCallback(this));
    }

    /**
     * A confirm dialog; the delete listener gets this fragment and the cart id, the cancel
     * listener only the fragment.
     */
    private void showDeleteDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("是否删除此商品");
        builder.setMessage("确认删除");
        builder.setPositiveButton("删除", new DeleteConfirmListener(this, id));
        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.create().show();
    }

    /**
     * The path already ends in '?', so the token parameter follows directly; the reply goes to
     * CarListCallback.
     */
    final void loadCartList() {
        String url = ApiUrls.getUrl("member/cart/getCartProductList?");
        url += "token=" + session.getToken();


        httpClient.get(url, new CarListCallback(this));
    }


    /**
     * Zeroes the adapter's static total and clears select-all before reloading; the checked map
     * itself is not reset here.
     */
    @Override
    public void onRefresh() {
        try {

            ShopCarAdapter.totalPrice = 0;
            totalPriceView.setText("0.00");
            selectAllBox.setChecked(false);
            loadCartList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // List positions run one ahead of cartData indices: position 1 reads item 0.
        intent.putExtra("p_id", cartData.getData().get(position - 1).getProductId());

        startActivity(intent);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same one-position offset; returning true consumes the long press so no item click
        // follows.
        showDeleteDialog(cartData.getData().get(position - 1).getCartId());
        return true;
    }

    @Override
    public void onClick(View v) {
        // At least one integer digit and exactly two decimals: 12.5 shows as "12.50", 0.456 as
        // "0.46".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        switch (v.getId()) {
            case R.id.checkBox2:
                // The box has already toggled when its click arrives, so isChecked gives the new
                // state.
                if (selectAllBox.isChecked()) {
                    // Marks every index checked and sets the total to the sum of quantity times
                    // current price: 2 × 3.50 plus 1 × 10 gives 17.00. The sum is recomputed and
                    // the adapter notified once per item, with the same result each time.
                    for (int i = 0; i < cartData.getData().size(); i++) {
                        HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
                        isSelected.put(i, true);
                        ShopCarAdapter.getCheckedMap().put(i, true);
                        float mappTotal = 0;
                        for (int i1 = 0; i1 < cartData.getData().size(); i1++) {
                            String money = cartData.getData().get(i1).getCurrentPrice();
                            // Price and quantity are strings; a non-numeric value throws
                            // NumberFormatException.
                            float price = Float.valueOf(money);
                            mappTotal += Float.valueOf(cartData.getData().get(i1).getNumber()) * price;
                        }
                        ShopCarAdapter.totalPrice = mappTotal;
                        totalPriceView.setText(fnum.format(mappTotal));
                        adapter.notifyDataSetChanged();

                    }


                } else {
                    // Unchecks every index and zeroes both the shared total and the shown total.
                    for (int i = 0; i < cartData.getData().size(); i++) {
                        HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
                        isSelected.put(i, false);
                        ShopCarAdapter.getCheckedMap().put(i, false);
                        ShopCarAdapter.totalPrice = 0;
                        totalPriceView.setText("0.00");
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case R.id.rl_bottom:
                // A tap on the bottom bar flips the box by hand, then applies the same select-all
                // or clear-all as a direct tap on the box.
                if (selectAllBox.isChecked()) {
                    selectAllBox.setChecked(false);
                } else {
                    selectAllBox.setChecked(true);
                }
                if (selectAllBox.isChecked()) {
                    for (int i = 0; i < cartData.getData().size(); i++) {
                        HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
                        isSelected.put(i, true);
                        ShopCarAdapter.getCheckedMap().put(i, true);
                        float mappTotal = 0;
                        for (int i1 = 0; i1 < cartData.getData().size(); i1++) {
                            String money = cartData.getData().get(i1).getCurrentPrice();
                            float price = Float.valueOf(money);
                            mappTotal += Float.valueOf(cartData.getData().get(i1).getNumber()) * price;
                        }
                        ShopCarAdapter.totalPrice = mappTotal;
                        totalPriceView.setText(fnum.format(mappTotal));


                        adapter.notifyDataSetChanged();

                    }
                } else {
                    for (int i = 0; i < cartData.getData().size(); i++) {
                        HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
                        isSelected.put(i, false);
                        ShopCarAdapter.getCheckedMap().put(i, false);
                        ShopCarAdapter.totalPrice = 0;
                        totalPriceView.setText("0.00");
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case R.id.jiesuan:
                // Checkout needs at least one checked index; any missing map entry up to the cart
                // size throws on unboxing.
                boolean isChosehexini = false;
                for (int i1 = 0; i1 < cartData.getData().size(); i1++) {
                    if (ShopCarAdapter.getCheckedMap().get(i1)) {
                        isChosehexini = true;
                    }
                }

                if (!isChosehexini) {
                    showToast("您还没有选择商品");
                } else {

                    // Joins the checked cart ids with commas in list order: checked ids 11 and 13
                    // give "11,13".
                    String modelids = "";
                    for (int i = 0; i < cartData.getData().size(); i++) {

                        if (ShopCarAdapter.getCheckedMap().get(i)) {
                            if (AppUtils.isEmpty(modelids)) {
                                modelids = cartData.getData().get(i).getCartId(); //购物车ID

                            } else {
                                modelids += "," + cartData.getData().get(i).getCartId();


                            }
                        }
                    }

                    // The joined ids are passed under the extra key "model".
                    Intent intent = new Intent(getActivity(), ChooseInfoActivity.class);

                    intent.putExtra("model", modelids);

                    startActivity(intent);


                }
                break;
            default:
                break;
        }
    }


}
