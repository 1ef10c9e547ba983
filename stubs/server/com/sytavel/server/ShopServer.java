/*
 * Stand-in for the app's shop server (shared/API.md), and for the SMS gateway and the bank it talks
 * to: SMS codes are logged to stdout, and the bank's page and its "paid" answer are served here.
 */
package com.sytavel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sytavel.server.ShopData.Account;
import com.sytavel.server.ShopData.CartLine;
import com.sytavel.server.ShopData.Category;
import com.sytavel.server.ShopData.Collection;
import com.sytavel.server.ShopData.Line;
import com.sytavel.server.ShopData.Named;
import com.sytavel.server.ShopData.Order;
import com.sytavel.server.ShopData.Payment;
import com.sytavel.server.ShopData.Product;
import com.sytavel.server.ShopData.Promotion;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.sytavel.server.ShopData.money;

/**
 * A small working shop on 127.0.0.1: accounts, sessions, SMS codes, tokens, carts, orders,
 * collections and balances live in memory, seeded from shop-data.json, and every reply is computed
 * from that state. Each instance has its own state.
 */
public class ShopServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<Integer, String> STATES = Map.of(
            1, "待付款", 3, "货到付款", 4, "待发货", 6, "待收货", 7, "已完成");

    private final HttpServer http;
    private final ShopData shop = ShopData.load();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Orders the bank stand-in counts as paid. */
    private final Set<String> bankPaid = new HashSet<>();
    /** Each request's method and URI, as an access log keeps them. */
    private final List<String> requestLog = new ArrayList<>();
    private int nextId = 1;
    private int nextOrderId;

    /** A failed call: answered with code "0" and this message. */
    @SuppressWarnings("serial")
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public ShopServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        accounts.put(shop.customer.phone, shop.customer);
        for (Order order : shop.customer.orders) {
            nextOrderId = Math.max(nextOrderId, Integer.parseInt(order.orderId));
        }
        nextOrderId++;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The access log: "GET /login?..." or "POST /login" for each request so far. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** The bank stand-in: marks the order paid, so member/membernotify reports it paid. */
    public synchronized void markPaid(String orderId) {
        bankPaid.add(orderId);
    }

    public static void main(String[] args) {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Shop server stand-in listening on " + server.url());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        int semicolon = path.indexOf(';');
        if (semicolon >= 0) {
            path = path.substring(0, semicolon);
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        int status = 200;
        String type = "application/json;charset=UTF-8";
        String body;
        try {
            if (path.equals("bank/pay")) {
                type = "text/html;charset=UTF-8";
                body = bankPage(query.get("orderId"));
            } else {
                Map<String, Object> reply = route(path, query);
                if (reply == null) {
                    status = 404;
                    reply = failure("接口不存在");
                }
                body = GSON.toJson(reply);
            }
        } catch (Fail e) {
            body = GSON.toJson(failure(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(failure("服务器错误"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                query.put(decode(eq < 0 ? part : part.substring(0, eq)),
                        eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Map<String, Object> route(String path, Map<String, String> q) {
        if (path.startsWith("member/")) {
            Account account = tokens.get(q.get("token"));
            if (account == null) {
                throw new Fail("请先登录");
            }
            return member(path, q, account);
        }
        return switch (path) {
            case "index/getCurrentJSessionId" -> ok("成功", List.of(randomId()));
            case "kaptcha/send" -> sendCode(q.get("mobile"), false);
            case "register" -> register(q);
            case "login" -> login(q.get("userName"), q.get("password"));
            case "kaptcha/resetPassword/send" -> sendCode(q.get("mobile"), true);
            case "index/resetPassword" -> resetPassword(q);
            case "index/getRotationImages" -> ok("成功", shop.banners);
            case "index/getFloorData" -> floors();
            case "product/getProductCategories" -> topCategories();
            case "product/getClassifyNavByCategoryId" -> classifyNav(q.get("categoryId"));
            case "product/getProductList" -> productList(q);
            case "index/getPromotionData" -> promotions(q);
            case "index/getDetailData" -> detail(q.get("productId"));
            default -> null;
        };
    }

    private Map<String, Object> member(String path, Map<String, String> q, Account a) {
        return switch (path) {
            case "member/account/changePassword/send" -> sendCode(a.phone);
            case "member/account/changePassword" -> changePassword(q, a);
            case "member/account/getPersonalData" -> personalData(a);
            case "member/cart/addCartProduct" -> addToCart(q.get("productInfo"), a);
            case "member/cart/getCartProductList" -> cartList(a);
            case "member/cart/deleteCartProduct" -> deleteCartLines(q.get("cartIds"), a);
            case "member/cart/getCartProductSettlementInfo" -> settlement(q.get("cartIds"), a);
            case "member/cart/addOrder" -> addOrder(q, a);
            case "member/order/getOrderConfirmInfo" -> confirmInfo(order(q.get("orderId"), a), a);
            case "member/order/confirmBuy" -> confirmBuy(order(q.get("orderId"), a), q.get("useBalanceType"), a);
            case "member/pay" -> pay(order(q.get("orderId"), a));
            case "member/membernotify" -> paymentNotify(order(q.get("orderId"), a));
            case "member/order/getOrderInfoList" -> orderList(q, a);
            case "member/order/getOrderDetail" -> orderDetail(order(q.get("orderId"), a), a);
            case "member/order/returnProduct" ->
                    returnProduct(order(q.get("orderId"), a), q.get("productId"), q.get("returnInfo"));
            case "member/account/addCollection" -> addCollection(q.get("productId"), a);
            case "member/account/getMyCollections" -> collections(q, a);
            case "member/account/cancleCollection" -> cancelCollection(q.get("collectionId"), a);
            case "member/product/getBoughtProductList" -> boughtProducts(q, a);
            case "member/account/getBalance" -> ok("成功", List.of(obj("balance", money(a.balance))));
            case "member/account/getBalancePayments" -> balancePayments(q, a);
            default -> null;
        };
    }

    // ---- replies ----

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String msg, List<?> data) {
        return obj("code", "1", "msg", msg, "data", data);
    }

    private static Map<String, Object> failure(String msg) {
        return obj("code", "0", "msg", msg, "data", List.of());
    }

    /** One page of ten from all rows, with the page count; a page past the end is empty. */
    private static Map<String, Object> paged(List<?> rows, Map<String, String> q) {
        int page = Math.max(1, number(q.getOrDefault("currentPage", "1")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        List<?> data = rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
        Map<String, Object> reply = ok(data.isEmpty() ? "暂无数据" : "成功", data);
        int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        reply.put("page", obj("totalPages", String.valueOf(pages)));
        return reply;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Fail("参数错误");
        }
    }

    private static Named orderState(int state) {
        return new Named(String.valueOf(state), STATES.getOrDefault(state, "未知"));
    }

    private static Named productState(Order order, Line line) {
        if (line.returned) {
            return new Named("8", "退货中");
        }
        return order.orderType == 7 ? new Named("6", "已收货") : orderState(order.orderType);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private Product product(String id) {
        Product p = shop.product(id);
        if (p == null) {
            throw new Fail("商品不存在");
        }
        return p;
    }

    private static String picture(Product p) {
        return p.pictures.get(0);
    }

    // ---- accounts ----

    /** Sends a code to a new phone (registering) or to a registered one (password reset). */
    private Map<String, Object> sendCode(String mobile, boolean registered) {
        if (!registered) {
            checkNewPhone(mobile);
        } else if (!accounts.containsKey(mobile)) {
            throw new Fail("该手机号未注册");
        }
        return sendCode(mobile);
    }

    private void checkNewPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        if (accounts.containsKey(phone)) {
            throw new Fail("手机号已注册");
        }
    }

    /** The SMS gateway stand-in: makes a 6-digit code for the phone and logs it. */
    private Map<String, Object> sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[SMS stand-in] to " + phone + ": 验证码 " + code);
        return ok("验证码已发送", List.of());
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
    }

    private static void checkPasswords(String password, String confirm) {
        if (password == null || password.isEmpty()) {
            throw new Fail("请输入密码");
        }
        if (!password.equals(confirm)) {
            throw new Fail("两次密码不一致");
        }
    }

    private Map<String, Object> register(Map<String, String> q) {
        String phone = q.get("phone");
        checkNewPhone(phone);
        checkCode(phone, q.get("messageCaptcha"));
        checkPasswords(q.get("password"), q.get("confirmPassword"));
        if (!"true".equals(q.get("agree"))) {
            throw new Fail("请同意注册协议");
        }
        Account a = new Account();
        a.phone = phone;
        a.password = q.get("password");
        a.memberName = phone;
        a.gradeName = "普通会员";
        a.memberStatusType = new Named("1", "未认证会员");
        accounts.put(phone, a);
        return ok("注册成功", List.of());
    }

    private Map<String, Object> login(String phone, String password) {
        Account a = accounts.get(phone);
        if (a == null || !a.password.equals(password)) {
            throw new Fail("用户名或密码错误");
        }
        String token = randomId();
        tokens.put(token, a);
        return ok("登录成功", List.of(token));
    }

    private Map<String, Object> resetPassword(Map<String, String> q) {
        Account a = accounts.get(q.get("phone"));
        if (a == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(a.phone, q.get("kaptchaCode"));
        checkPasswords(q.get("newPassword"), q.get("confirmNewPassword"));
        a.password = q.get("newPassword");
        return ok("密码重置成功", List.of());
    }

    /** The app sends the account's phone as oldPassword. */
    private Map<String, Object> changePassword(Map<String, String> q, Account a) {
        if (!a.phone.equals(q.get("oldPassword"))) {
            throw new Fail("手机号不正确");
        }
        checkCode(a.phone, q.get("kaptchaCode"));
        checkPasswords(q.get("newPassword"), q.get("confirmNewPassword"));
        a.password = q.get("newPassword");
        return ok("密码修改成功", List.of());
    }

    private Map<String, Object> personalData(Account a) {
        return ok("成功", List.of(obj("memberName", a.memberName, "gradeName", a.gradeName,
                "phone", a.phone, "memberEmail", a.memberEmail, "storeArea", a.storeArea,
                "fullAddress", a.fullAddress, "memberStatusType", a.memberStatusType)));
    }

    // ---- catalogue ----

    private List<Product> productsUnder(Category top) {
        List<Product> found = new ArrayList<>();
        for (Product p : shop.products) {
            if (shop.topOf(p.categoryId) == top) {
                found.add(p);
            }
        }
        return found;
    }

    private Map<String, Object> floors() {
        List<Object> floors = new ArrayList<>();
        for (Category top : shop.categories) {
            List<Object> items = new ArrayList<>();
            for (Product p : productsUnder(top)) {
                if (items.size() < 6) {
                    items.add(obj("productId", p.productId, "productName", p.productName,
                            "picture110", List.of(picture(p)), "currentPrice", money(p.currentPrice),
                            "unit", p.unit));
                }
            }
            floors.add(obj("categoryName", top.menuName, "productPhoVOList", items));
        }
        return ok("成功", floors);
    }

    private Map<String, Object> topCategories() {
        List<Object> rows = new ArrayList<>();
        for (Category top : shop.categories) {
            rows.add(obj("categoryId", top.categoryId, "menuName", top.menuName));
        }
        return ok("成功", rows);
    }

    private Map<String, Object> classifyNav(String categoryId) {
        Category top = shop.topOf(categoryId);
        if (top == null || !top.categoryId.equals(categoryId)) {
            throw new Fail("分类不存在");
        }
        List<Object> subs = new ArrayList<>();
        for (Category sub : top.children) {
            subs.add(obj("categoryId", sub.categoryId, "menuName", sub.menuName));
        }
        return ok("成功", List.of(obj("categoryId", top.categoryId, "menuName", top.menuName, "list", subs)));
    }

    /** A sub-category's products (or a top category's), or those matching searchKey (encoded twice). */
    private Map<String, Object> productList(Map<String, String> q) {
        String categoryId = q.get("categoryId");
        String key = decode(q.get("searchKey"));
        if (categoryId == null && key == null) {
            throw new Fail("缺少分类或搜索关键字");
        }
        List<Object> rows = new ArrayList<>();
        for (Product p : shop.products) {
            boolean match = categoryId != null
                    ? p.categoryId.equals(categoryId) || shop.topOf(p.categoryId).categoryId.equals(categoryId)
                    : p.productName.contains(key) || p.adInfo.contains(key);
            if (match) {
                rows.add(obj("productId", p.productId, "productName", p.productName,
                        "picturePath", picture(p), "adInfo", p.adInfo, "currentPrice", money(p.currentPrice),
                        "standardName", p.standardName, "unit", p.unit));
            }
        }
        return paged(rows, q);
    }

    private Map<String, Object> promotions(Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        for (Promotion promotion : shop.promotions) {
            Product p = product(promotion.productId);
            rows.add(obj("productId", p.productId, "productName", p.productName, "maxPicture", picture(p),
                    "promotionPrice", money(promotion.promotionPrice), "unit", p.unit,
                    "promotionStartTime", promotion.promotionStartTime,
                    "promotionEndTime", promotion.promotionEndTime));
        }
        return paged(rows, q);
    }

    private Map<String, Object> detail(String productId) {
        Product p = product(productId);
        return ok("成功", List.of(obj("productId", p.productId, "productName", p.productName,
                "adInfo", p.adInfo, "currentPrice", money(p.currentPrice), "unit", p.unit,
                "standardName", p.standardName, "inventoryCount", String.valueOf(p.inventoryCount),
                "picture110", p.pictures, "introduce", p.introduce)));
    }

    // ---- cart and checkout ----

    /** productInfo is "id_count" or "id" (count 1); the count is added to that product's line. */
    private Map<String, Object> addToCart(String productInfo, Account a) {
        if (productInfo == null) {
            throw new Fail("请选择商品");
        }
        String[] parts = productInfo.split("_");
        Product p = product(parts[0]);
        int count = parts.length > 1 ? number(parts[1]) : 1;
        if (count < 1) {
            throw new Fail("数量不正确");
        }
        for (CartLine line : a.cart) {
            if (line.productId.equals(p.productId)) {
                line.number += count;
                return ok("已加入购物车", List.of());
            }
        }
        CartLine line = new CartLine();
        line.cartId = newId();
        line.productId = p.productId;
        line.number = count;
        a.cart.add(line);
        return ok("已加入购物车", List.of());
    }

    private Map<String, Object> cartList(Account a) {
        List<Object> rows = new ArrayList<>();
        for (CartLine line : a.cart) {
            Product p = product(line.productId);
            rows.add(obj("cartId", line.cartId, "productId", p.productId, "productName", p.productName,
                    "currentPrice", money(p.currentPrice), "standardName", p.standardName, "unit", p.unit,
                    "number", String.valueOf(line.number), "picturePath", picture(p)));
        }
        return ok(rows.isEmpty() ? "购物车是空的" : "成功", rows);
    }

    /** The account's cart lines named in a comma list of cart ids; any other id fails. */
    private List<CartLine> cartLines(String cartIds, Account a) {
        List<CartLine> found = new ArrayList<>();
        for (String id : cartIds == null ? new String[0] : cartIds.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            CartLine match = a.cart.stream().filter(line -> line.cartId.equals(id.trim())).findFirst()
                    .orElseThrow(() -> new Fail("购物车中没有该商品"));
            if (!found.contains(match)) {
                found.add(match);
            }
        }
        if (found.isEmpty()) {
            throw new Fail("请选择商品");
        }
        return found;
    }

    private Map<String, Object> deleteCartLines(String cartIds, Account a) {
        a.cart.removeAll(cartLines(cartIds, a));
        return ok("删除成功", List.of());
    }

    private Map<String, Object> settlement(String cartIds, Account a) {
        List<Object> bt = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (CartLine line : cartLines(cartIds, a)) {
            Product p = product(line.productId);
            BigDecimal lineTotal = p.currentPrice.multiply(BigDecimal.valueOf(line.number));
            total = total.add(lineTotal);
            ("BT".equals(p.standardName) ? bt : others).add(obj("cartId", line.cartId,
                    "productId", p.productId, "productName", p.productName, "standardName", p.standardName,
                    "originalPrice", money(p.currentPrice), "currentPrice", money(p.currentPrice),
                    "number", String.valueOf(line.number), "totalPrice", money(lineTotal),
                    "productPriceType", "1", "purchaseProductId", p.productId, "picturePath", picture(p),
                    "detailPath", p.pictures.get(p.pictures.size() - 1), "unit", p.unit));
        }
        return ok("成功", List.of(obj("consigneeName", a.memberName, "consigneePhone", a.phone,
                "detailedAddress", a.fullAddress, "totalPrice", money(total),
                "btOrderList", bt, "orderList", others)));
    }

    private Map<String, Object> addOrder(Map<String, String> q, Account a) {
        String payType = q.get("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new Fail("请选择支付方式");
        }
        List<CartLine> lines = cartLines(q.get("cartIds"), a);
        Order order = new Order();
        order.orderId = String.valueOf(nextOrderId++);
        order.createTime = now();
        order.payType = payType;
        order.isInvoice = q.get("isInvoice");
        for (CartLine cartLine : lines) {
            Line line = new Line();
            line.productId = cartLine.productId;
            line.number = cartLine.number;
            line.price = product(cartLine.productId).currentPrice;
            order.lines.add(line);
        }
        a.cart.removeAll(lines);
        a.orders.add(order);
        return ok("下单成功", List.of(obj("orderId", order.orderId)));
    }

    // ---- orders and payment ----

    private static Order order(String orderId, Account a) {
        for (Order order : a.orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        throw new Fail("订单不存在");
    }

    private Map<String, Object> confirmInfo(Order order, Account a) {
        BigDecimal due = order.due();
        Named useBalance = a.balance.compareTo(due) >= 0
                ? new Named("2", "必须使用余额") : new Named("1", "可使用余额");
        return ok("成功", List.of(obj("payableTotalPrice", money(due), "accountBalance", money(a.balance),
                "totalPrice", money(order.total()), "deliveryAddress", a.fullAddress,
                "useBalanceType", useBalance)));
    }

    /** Cash on delivery → state 3; else the balance pays what it can when asked or when it covers all. */
    private Map<String, Object> confirmBuy(Order order, String useBalanceType, Account a) {
        if (order.orderType != 1) {
            throw new Fail("订单状态不正确");
        }
        String msg = "请继续支付";
        if ("2".equals(order.payType)) {
            order.orderType = 3;
            msg = "下单成功，货到付款";
        } else if ("2".equals(useBalanceType) || a.balance.compareTo(order.due()) >= 0) {
            BigDecimal amount = a.balance.min(order.due());
            if (amount.signum() > 0) {
                a.balance = a.balance.subtract(amount);
                order.paid = order.paid.add(amount);
                a.balancePayments.add(new Payment(now(), amount.negate(), a.balance));
            }
            if (order.due().signum() <= 0) {
                order.orderType = 4;
                msg = "支付成功";
            }
        }
        return ok(msg, List.of(obj("orderType", orderState(order.orderType))));
    }

    private Map<String, Object> pay(Order order) {
        if (order.orderType != 1 || !"1".equals(order.payType)) {
            throw new Fail("订单状态不正确");
        }
        Map<String, Object> reply = ok("请前往银行支付",
                List.of(obj("paymentUrl", url() + "bank/pay?orderId=" + order.orderId)));
        reply.put("code", "1103");
        return reply;
    }

    /** Asks the bank stand-in whether the order was paid. */
    private Map<String, Object> paymentNotify(Order order) {
        if (!bankPaid.contains(order.orderId)) {
            throw new Fail("订单尚未支付");
        }
        if (order.orderType == 1) {
            order.paid = order.total();
            order.orderType = 4;
        }
        return ok("订单已支付", List.of());
    }

    /** The bank stand-in's page for one order. */
    private String bankPage(String orderId) {
        Order found = accounts.values().stream().flatMap(a -> a.orders.stream())
                .filter(order -> order.orderId.equals(orderId)).findFirst().orElse(null);
        String text = found == null ? "订单不存在"
                : "订单 " + orderId + (bankPaid.contains(orderId) ? " 已支付" : " 等待支付")
                + "，金额 ¥" + money(found.due());
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>网上银行</title></head>"
                + "<body><h3>网上银行（模拟）</h3><p>" + text + "</p></body></html>";
    }

    private Map<String, Object> orderList(Map<String, String> q, Account a) {
        String orderType = q.getOrDefault("orderType", "0");
        Set<Integer> states = new HashSet<>();
        for (String s : orderType.split(",")) {
            states.add(number(s));
        }
        List<Object> rows = new ArrayList<>();
        List<Order> newestFirst = new ArrayList<>(a.orders);
        Collections.reverse(newestFirst);
        for (Order order : newestFirst) {
            if (!states.contains(0) && !states.contains(order.orderType)) {
                continue;
            }
            List<Object> products = new ArrayList<>();
            for (Line line : order.lines) {
                Product p = product(line.productId);
                products.add(obj("productId", p.productId, "productName", p.productName,
                        "picturePath", picture(p), "amountTaxSellPrice", money(line.price), "unit", p.unit,
                        "number", String.valueOf(line.number), "orderProductStatus", productState(order, line)));
            }
            rows.add(obj("orderDetailId", order.orderId, "createTime", order.createTime,
                    "totalNumber", String.valueOf(order.count()), "payables", money(order.total()),
                    "orderType", orderState(order.orderType), "productList", products));
        }
        return paged(rows, q);
    }

    private Map<String, Object> orderDetail(Order order, Account a) {
        List<Object> products = new ArrayList<>();
        for (Line line : order.lines) {
            Product p = product(line.productId);
            products.add(obj("productId", p.productId, "productName", p.productName,
                    "picturePath", picture(p), "totalPrice", money(line.total()), "unit", p.unit,
                    "standardName", p.standardName, "number", String.valueOf(line.number),
                    "tranCoding", order.orderType >= 6 ? "ZS" + order.orderId + p.productId : "",
                    "orderProductStatus", productState(order, line)));
        }
        return ok("成功", List.of(obj("memberName", a.memberName, "memberPhone", a.phone,
                "memberAddress", a.fullAddress, "totalprice", money(order.total()),
                "orderType", orderState(order.orderType), "productList", products)));
    }

    /** A received product of a completed order goes to state 8; returnInfo arrives encoded twice. */
    private Map<String, Object> returnProduct(Order order, String productId, String returnInfo) {
        for (Line line : order.lines) {
            if (line.productId.equals(productId)) {
                if (order.orderType != 7 || line.returned) {
                    throw new Fail("该商品不能退货");
                }
                line.returned = true;
                line.returnInfo = decode(returnInfo);
                return ok("退货申请已提交", List.of());
            }
        }
        throw new Fail("订单中没有该商品");
    }

    // ---- collections, often bought, purse ----

    private Map<String, Object> addCollection(String productId, Account a) {
        Product p = product(productId);
        for (Collection c : a.collections) {
            if (c.productId.equals(p.productId)) {
                throw new Fail("已收藏过该商品");
            }
        }
        Collection c = new Collection();
        c.collectingId = newId();
        c.productId = p.productId;
        a.collections.add(c);
        return ok("收藏成功", List.of());
    }

    private Map<String, Object> collections(Map<String, String> q, Account a) {
        List<Object> rows = new ArrayList<>();
        for (Collection c : a.collections) {
            Product p = product(c.productId);
            rows.add(obj("collectingId", c.collectingId, "productId", p.productId,
                    "productName", p.productName, "picturePath", picture(p),
                    "amountTaxSellPrice", money(p.currentPrice), "unit", p.unit));
        }
        return paged(rows, q);
    }

    private Map<String, Object> cancelCollection(String collectionId, Account a) {
        for (Collection c : a.collections) {
            if (c.collectingId.equals(collectionId)) {
                a.collections.remove(c);
                return ok("已取消收藏", List.of());
            }
        }
        throw new Fail("收藏不存在");
    }

    /** Products of the account's orders past state 1, numbers summed, most bought first. */
    private Map<String, Object> boughtProducts(Map<String, String> q, Account a) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Order order : a.orders) {
            if (order.orderType != 1) {
                for (Line line : order.lines) {
                    counts.merge(line.productId, line.number, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((x, y) -> y.getValue() - x.getValue());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries) {
            Product p = product(e.getKey());
            rows.add(obj("productId", p.productId, "productName", p.productName,
                    "picturePath", picture(p), "number", String.valueOf(e.getValue())));
        }
        return paged(rows, q);
    }

    private Map<String, Object> balancePayments(Map<String, String> q, Account a) {
        List<Object> rows = new ArrayList<>();
        for (int i = a.balancePayments.size() - 1; i >= 0; i--) {
            Payment pay = a.balancePayments.get(i);
            rows.add(obj("createTime", pay.createTime, "price", money(pay.price), "balance", money(pay.balance)));
        }
        return paged(rows, q);
    }
}
