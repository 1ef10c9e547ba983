/*
 * Broadcast receiver that keeps ShoppingCarFragment in step with cart changes made elsewhere. The
 * action action.shop.car zeroes the shared total price, its label and the select-all box, then
 * reloads the cart list. The action action.shop.clear empties the adapter by giving it a null
 * cart.
 */
package com.sytavel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sytavel.adapter.ShopCarAdapter;
import com.sytavel.bean.ShopCarBean;

class ShopCarReceiver extends BroadcastReceiver {
    final ShoppingCarFragment fragment;
    ShopCarReceiver(ShoppingCarFragment fragment) { this.fragment = fragment; }
    @Override
    public void onReceive(Context context, Intent intent) {
        // 1. 获取接收过来的广播行为或者动作，判断如何处理这个广播
        String action = intent.getAction();
        // 2. 看是否是刷新购物车的操作
        if (action.equals("action.shop.car")) {
            try {
                // 先将购物车的金额清零，再重新加载购物车
                ShopCarAdapter.totalPrice = 0.00f;
                ShoppingCarFragment.totalPriceView.setText("0.00");
                ShoppingCarFragment.selectAllBox.setChecked(false);
                fragment.loadCartList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 3. 如果是清空的操作，应该清除购物车列表中的所有数据
        if (action.equals("action.shop.clear")) {
            // Both checks run, but an action matches at most one of them.
            fragment.adapter.setCart((ShopCarBean) null);
        }
    }
}
