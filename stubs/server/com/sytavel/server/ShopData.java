/*
 * Stand-in for the app's shop server: the in-memory model of the shop, seeded from shop-data.json
 * (catalogue, banners, promotions and one existing customer with balance records and past orders).
 */
package com.sytavel.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The shop's state as read from the data file; the server changes it in memory. */
class ShopData {
    List<Category> categories;
    List<String> banners;
    List<Product> products;
    List<Promotion> promotions;
    Account customer;

    /** Reads a fresh copy of the seed data from the class path root. */
    static ShopData load() {
        try (Reader in = new InputStreamReader(
                ShopData.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8)) {
            ShopData data = new Gson().fromJson(in, ShopData.class);
            for (Order order : data.customer.orders) {
                for (Line line : order.lines) {
                    line.price = data.product(line.productId).currentPrice;
                }
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Product product(String id) {
        for (Product p : products) {
            if (p.productId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The top category with this id, or the top category holding this sub-category. */
    Category topOf(String categoryId) {
        for (Category top : categories) {
            if (top.categoryId.equals(categoryId)) {
                return top;
            }
            for (Category sub : top.children) {
                if (sub.categoryId.equals(categoryId)) {
                    return top;
                }
            }
        }
        return null;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static class Category {
        String categoryId, menuName;
        List<Category> children = new ArrayList<>();
    }

    static class Product {
        String productId, categoryId, productName, adInfo, unit, standardName, introduce;
        BigDecimal currentPrice;
        int inventoryCount;
        List<String> pictures;
    }

    static class Promotion {
        String productId, promotionStartTime, promotionEndTime;
        BigDecimal promotionPrice;
    }

    static class Named {
        String value, name;

        Named(String value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    static class Account {
        String phone, password, memberName, gradeName;
        String memberEmail = "", storeArea = "", fullAddress = "";
        Named memberStatusType;
        BigDecimal balance = BigDecimal.ZERO;
        List<Payment> balancePayments = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<CartLine> cart = new ArrayList<>();
        List<Collection> collections = new ArrayList<>();
    }

    /** A balance movement: price is signed (top-ups positive, payments negative), balance is after it. */
    static class Payment {
        String createTime;
        BigDecimal price, balance;

        Payment(String createTime, BigDecimal price, BigDecimal balance) {
            this.createTime = createTime;
            this.price = price;
            this.balance = balance;
        }
    }

    static class Order {
        String orderId, createTime, isInvoice;
        int orderType = 1;
        /** "1" online, "2" cash on delivery. */
        String payType = "1";
        /** What has been paid so far (by balance or bank). */
        BigDecimal paid = BigDecimal.ZERO;
        List<Line> lines = new ArrayList<>();

        BigDecimal total() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Line line : lines) {
                sum = sum.add(line.total());
            }
            return sum;
        }

        BigDecimal due() {
            return total().subtract(paid);
        }

        int count() {
            int n = 0;
            for (Line line : lines) {
                n += line.number;
            }
            return n;
        }
    }

    static class Line {
        String productId, returnInfo;
        int number;
        BigDecimal price;
        boolean returned;

        BigDecimal total() {
            return price.multiply(BigDecimal.valueOf(number));
        }
    }

    static class CartLine {
        String cartId, productId;
        int number;
    }

    static class Collection {
        String collectingId, productId;
    }
}
