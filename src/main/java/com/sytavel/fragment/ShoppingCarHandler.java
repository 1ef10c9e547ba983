/*
 * Applies the shopping-cart replies posted to ShoppingCarFragment's handler. Code 0 is the cart
 * list: it is parsed into the static ShoppingCarFragment.cartData and handed to the adapter
 * whatever the result, and the reply's code and item count set the loading view, the failure view
 * and pull-to-load-more. Code 1 is a delete result: on success the shared total price, its label
 * and the select-all box are reset before the list is reloaded.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sytavel.adapter.ShopCarAdapter;
import com.sytavel.config.AppConfig;
import com.sytavel.bean.DeleteShopcarBean;
import com.sytavel.bean.ShopCarBean;

import java.lang.reflect.Type;

class ShoppingCarHandler extends Handler {
    final ShoppingCarFragment fragment;
    ShoppingCarHandler(ShoppingCarFragment fragment) { this.fragment = fragment; }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Refresh is stopped first, so the pull-down indicator ends for every outcome
                // below.
                fragment.listView.stopRefresh();
                String cartListData = (String)msg.obj;
                System.out.println(cartListData);
                Type cartType = new ShopCarBeanType(this).getType();
                ShoppingCarFragment.cartData = BaseFragment.gson.fromJson(cartListData, cartType);
                if (ShoppingCarFragment.cartData.getCode().equals("1")) {
                    if (ShoppingCarFragment.cartData.getData().size()>0) {
                        // 如果有数据，就直接赋值到购物车对象中，这样适配器就会去渲染
                        fragment.adapter.setCart(ShoppingCarFragment.cartData);
                        // 重置已选择产品列表
                        fragment.adapter.resetChecked();
                        // 比较数量，判断是否需要启用上拉加载
                        if (AppConfig.totalCount>ShoppingCarFragment.cartData.getData().size()) {
                            // Pull-up is turned off when AppConfig.totalCount exceeds the items
                            // received (for example 20 against 10) and turned on when it does not
                            // (for example 10 against 10).
                            fragment.listView.setPullLoadEnable(false);
                        } else {
                            fragment.listView.setPullLoadEnable(true);
                        }
                        // 隐藏加载中和加载失败视图
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.loadFailView.setVisibility(View.GONE);
                    }
                    else {
                        // 展现购物车视图
                        fragment.loadingView.setVisibility(View.GONE);
                        // An empty but successful reply hides the failure view too, so the empty
                        // list is what stays shown.
                        fragment.loadFailView.setVisibility(View.GONE);
                        // 如果购物车列表里没有数据直接清空列表
                        fragment.adapter.setCart(ShoppingCarFragment.cartData);
                        fragment.listView.setPullLoadEnable(false);
                    }
                }
                else {
                    // 展现加载失败视图
                    fragment.loadingView.setVisibility(View.GONE);
                    // Any code other than 1 shows the server message in the failure view.
                    fragment.loadFailView.setVisibility(View.VISIBLE);
                    fragment.errorText.setText(ShoppingCarFragment.cartData.getMsg());
                    // 如果请求失败了也就清空列表
                    fragment.adapter.setCart(ShoppingCarFragment.cartData);
                    fragment.listView.setPullLoadEnable(false);
                }
                break;

            case 1:
                // 首先关闭加载对话框
                fragment.loadingDialog.cancel();
                // The delete reply is parsed as a DeleteShopcarBean. Only code 1 resets the totals
                // and reloads the list, but its message is toasted either way.
                String delete = (String)msg.obj;
                Type deleteType = new DeleteShopcarBeanType(this).getType();
                DeleteShopcarBean deleteBean = BaseFragment.gson.fromJson(delete, deleteType);
                if (deleteBean.getCode().equals("1")) {
                    try {
                        // 重置总价并重新加载列表
                        ShopCarAdapter.totalPrice = 0.00f;
                        ShoppingCarFragment.totalPriceView.setText("0.00");
                        ShoppingCarFragment.selectAllBox.setChecked(false);
                        fragment.loadCartList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 展示删除的结果
                fragment.showToast(deleteBean.getMsg());
                break;
        }
        // Every message, including unknown codes, is passed on to the base Handler.
        super.handleMessage(msg);
    }
}
