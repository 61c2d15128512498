// Stand-in for the shop's server (README.md, "Stand-ins (stubs/)"): the app's form-POST calls under /api/, run on
// in-memory state seeded from seed.json, plus the placeholder images, payment and invoice pages it links to
// and a delivery page (GET /deliver/<orderNumber>) standing in for the driver who marks an order delivered.
package com.talronia.rawaya.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOYd/IRVsQwtCQAFB+SQQDTVUIAAAAASUVORK5CYII=");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Type PLACES = new TypeToken<List<Map<String, String>>>() {}.getType();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Cart> carts = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> places = new ArrayList<>();
    private final List<Map<String, String>> inbox = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    private static final class User { String id, phone, countryCode = "", code, firstName = "", lastName = "", email = ""; }

    private record Row(String id, String productId, String totalQty, List<Map<String, String>> places) {}

    private final class Cart { final String id = next(); List<Row> rows = new ArrayList<>(); String coupon; }

    private static final class Order {
        String number, userId, cartId, methodId, statusId, created, rating = "0", ratingText = "", repeat = "0", dueDate = "";
        Map<String, Object> totals;
        List<Row> rows;
        final List<String[]> history = new ArrayList<>();
        final List<String> receipts = new ArrayList<>(), photos = new ArrayList<>();
    }

    private static final class Status extends LinkedHashMap<String, Object> {
        Status(String response, String message) { put("message", message); put("response", response); }
        Status with(String key, Object value) { put(key, value); return this; }
    }

    private final class Req {
        final Map<String, String> params;
        final String lang;
        final User user;

        Req(Map<String, String> params) {
            this.params = params;
            lang = "2".equals(params.get("langId")) ? "ar" : "en";
            User u = users.get(p("phone").isEmpty() ? p("userMobile") : p("phone"));
            user = u != null && u.code != null && u.code.equals(p("confirmationCode")) ? u : null;
        }

        String p(String key) { return params.getOrDefault(key, "").trim(); }
        String cartKey() { return user != null ? "u" + user.id : "d" + p("deviceId"); }
        Cart cart() { return carts.computeIfAbsent(cartKey(), k -> new Cart()); }

        JsonElement out(JsonElement e) {
            if (e.isJsonArray()) {
                JsonArray a = new JsonArray();
                e.getAsJsonArray().forEach(x -> a.add(out(x)));
                return a;
            }
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject(), c = new JsonObject();
                if (o.has("ar")) return o.get(lang);
                o.entrySet().forEach(en -> { if (!en.getKey().startsWith("_")) c.add(en.getKey(), out(en.getValue())); });
                return c;
            }
            return e.isJsonPrimitive() && e.getAsString().startsWith("img:") ? new JsonPrimitive(img(e.getAsString().substring(4) + ".png")) : e;
        }

        String s(JsonElement e) { return out(e).getAsString(); }
        String text(String key, Object... args) { return String.format(s(seed.getAsJsonObject("texts").get(key)), args); }
        Status ok(String key, Object... args) { return new Status("1", text(key, args)); }
        Status no(String key, Object... args) { return new Status("0", text(key, args)); }
    }

    private ShopServer(int port) throws IOException {
        try (var in = new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        double vat = d(str(seed, "vatPercent"));
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            seed.getAsJsonObject("productDefaults").entrySet().forEach(en -> { if (!p.has(en.getKey())) p.add(en.getKey(), en.getValue()); });
            p.addProperty("vatValue", m(d(str(p, "packagePrice")) * vat / 100));
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            seed.getAsJsonObject("categoryDefaults").entrySet().forEach(en -> c.add(en.getKey(), en.getValue()));
            c.addProperty("productsCount", String.valueOf(filter("products", "_categoryId", str(c, "categoryId")).size()));
        }
        seed.getAsJsonArray("places").forEach(e -> places.add(e.getAsJsonObject()));

        routes.put("client_site_setting", r -> r.out(seed.get("settings")));
        routes.put("registration_countries/index", r -> r.out(seed.get("countries")));
        routes.put("categories/index", r -> r.out(seed.get("categories")));
        routes.put("orders_status/index", r -> r.out(seed.get("statuses")));
        routes.put("payment_methods/index", r -> r.out(seed.get("paymentMethods")));
        routes.put("bank_accounts/index", r -> r.out(seed.get("banks")));
        routes.put("Tickets_category", r -> r.out(seed.get("tickets")));
        routes.put("shipping/service_cities", r -> r.out(seed.get("cities")));
        routes.put("products", r -> r.out(array(page(filter("products", "_categoryId", r.p("categoryId")), r.p("page"), 20))));
        routes.put("Gift_cards", r -> r.out(array(page(filter("giftCards", null, null), r.p("page"), (int) d(str(seed, "giftCardsPerPage"))))));
        routes.put("Static_pages/index", r -> seed.getAsJsonObject("pages").has(r.p("pageId"))
                ? r.out(seed.getAsJsonObject("pages").get(r.p("pageId"))) : r.no("page_unknown"));
        routes.put("login/index", this::login);
        routes.put("confirmation_code/send_code", this::sendCode);
        routes.put("confirmation_code/index", this::confirm);
        routes.put("update_profile_data/index", this::updateProfile);
        routes.put("Delete_user", this::deleteUser);
        routes.put("logout/index", this::logout);
        routes.put("places", this::places);
        routes.put("Add_mosque_place", this::addMosque);
        routes.put("user_shopping_cart/index", this::addToCart);
        routes.put("get_user_shopping_cart", this::cart);
        routes.put("delete_from_shopping_cart/index", this::deleteFromCart);
        routes.put("add_coupon_code/index", this::coupon);
        routes.put("shopping_cart_total_price/index", this::cartTotal);
        routes.put("create_order/index", this::createOrder);
        routes.put("check_cart_exist", r -> Map.of("response", "1", "status",
                carts.values().stream().anyMatch(c -> c.id.equals(r.p("cartId")) && !c.rows.isEmpty())));
        routes.put("update_cart_giftcard", this::giftCard);
        routes.put("follow_orders/index", this::orderLog);
        routes.put("order_details/index", this::orderDetails);
        routes.put("order_details/upload_bank_statement", this::uploadReceipt);
        routes.put("order_details/rate_order", this::rate);
        routes.put("Re_order", this::reorder);
        routes.put("Add_ticket", r -> r.p("title").isEmpty() ? r.no("no_title") : store(r, "ticket_saved"));
        routes.put("contact_us", r -> List.of("name", "userPhone", "title", "comment").stream().anyMatch(k -> r.p(k).isEmpty())
                ? r.no("required") : store(r, "contact_saved"));

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return host() + "/api/"; }

    /** The code last sent by "SMS" to this phone, or null. */
    public synchronized String codeFor(String phone) { return codes.get(phone); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        if (path.startsWith("/img/")) {
            body = uploads.getOrDefault(path.substring(5), PNG);
            type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
        } else if (path.matches("/(pay|invoice|deliver)/.*")) {
            body = page(path).getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, String> params = form(new String(x.getRequestBody().readAllBytes(), UTF_8));
            params.putAll(form(x.getRequestURI().getRawQuery()));
            Function<Req, Object> handler = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            Object reply;
            try {
                reply = handler != null ? handler.apply(new Req(params)) : new Status("0", "Unknown call " + path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Status("0", String.valueOf(e));
                code = 500;
            }
            if (handler == null) code = 404;
            body = GSON.toJson(reply).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private String page(String path) {
        String number = path.substring(path.lastIndexOf('/') + 1);
        Order o = orders.stream().filter(it -> it.number.equals(number)).findFirst().orElse(null);
        if (o == null) return "<html><body><h1>Unknown order</h1></body></html>";
        if (path.startsWith("/invoice/")) {
            StringBuilder b = new StringBuilder("<html><body><h1>Invoice " + number + "</h1><p>Tax number "
                    + str(seed.getAsJsonObject("settings"), "taxNumber") + "</p><table>");
            for (String k : List.of("totalCost", "couponDiscount", "shippingCost", "paymentTaxCost", "totalBeforeVat", "vatValue", "finalTotalCost"))
                b.append("<tr><td>").append(k).append("</td><td>").append(o.totals.get(k)).append("</td></tr>");
            return b.append("</table></body></html>").toString();
        }
        if (path.startsWith("/deliver/")) {
            if (List.of("2", "4", "8").contains(o.statusId)) {
                history(o, "1", "delivered");
                o.photos.add(img("delivery-" + number + ".png"));
            }
            return "<html><body><h1>Order " + number + " is delivered</h1></body></html>";
        }
        // Just loading the pay page moves an order in status "3" to "2" and empties its cart. No
        // payment is collected, unlike a real payment page.
        if ("3".equals(o.statusId)) {
            history(o, "2", "paid");
            clearCart(o.cartId);
        }
        return "<html><body><h1>Order " + number + " is paid</h1></body></html>";
    }

    // members

    private Object login(Req r) {
        if (r.p("phone").isEmpty()) return r.no("empty_phone");
        boolean known = users.containsKey(r.p("phone"));
        send(r.p("phone"));
        return new Status("1", "").with("newUser", known ? "0" : "1");
    }

    private Object sendCode(Req r) {
        if (r.p("phone").isEmpty()) return r.no("empty_phone");
        send(r.p("phone"));
        return r.ok("code_sent");
    }

    private void send(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        // The code is only printed to standard output here, and no SMS is sent. codeFor gives
        // tests the same code.
        System.out.println("SMS to " + phone + ": " + code);
    }

    private Object confirm(Req r) {
        String phone = r.p("phone");
        if (phone.isEmpty() || !r.p("confirmationCode").equals(codes.get(phone))) return r.no("wrong_code");
        codes.remove(phone);
        User u = users.computeIfAbsent(phone, k -> new User());
        if (u.id == null) u.id = next();
        u.phone = phone;
        u.code = r.p("confirmationCode");
        u.countryCode = r.p("countryCode");
        Cart guest = carts.remove("d" + r.p("deviceId"));
        if (guest != null) carts.computeIfAbsent("u" + u.id, k -> new Cart()).rows.addAll(guest.rows);
        JsonObject country = find("countries", "regCountryKey", u.countryCode);
        Map<String, Object> user = map("userId", u.id, "userFirstName", u.firstName, "userlastName", u.lastName, "userMail", u.email,
                "password", "", "passwordConfirm", "", "countryCode", u.countryCode, "userMobile", u.phone, "userCustomerGroupId", "1",
                "userCredit", "0", "userRewardPoints", "0", "userCountry", country == null ? "" : r.s(country.get("regCountryName")),
                "userCountryId", country == null ? "" : str(country, "regCountryId"), "userRegion", "", "userRegionId", "",
                "userMailList", "0", "userBankAccounts", List.of());
        if (country != null) user.put("countryInfo", r.out(country));
        return List.of(user);
    }

    private Object updateProfile(Req r) {
        if (r.user == null) return r.no("sign_in");
        if (r.p("firstName").isEmpty() || r.p("lastName").isEmpty()) return r.no("no_name");
        r.user.firstName = r.p("firstName");
        r.user.lastName = r.p("lastName");
        if (!r.p("email").isEmpty()) r.user.email = r.p("email");
        return r.ok("profile_saved");
    }

    private Object deleteUser(Req r) {
        if (r.user == null) return r.no("sign_in");
        users.remove(r.user.phone);
        carts.remove(r.cartKey());
        return r.ok("user_deleted");
    }

    private Object logout(Req r) {
        if (r.user != null) r.user.code = null;
        return r.ok("signed_out");
    }

    private Object store(Req r, String reply) {
        inbox.add(new HashMap<>(r.params));
        return r.ok(reply);
    }

    // places

    private Object places(Req r) {
        double lat = d(r.p("latitude")), lng = d(r.p("longitude")), max = d(str(seed.getAsJsonObject("settings"), "locatorMaxDistance"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (JsonObject pl : places) {
            double plat = pl.get("lat").getAsDouble(), plng = pl.get("lng").getAsDouble(), dist = Math.round(distance(lat, lng, plat, plng));
            if (dist > max) continue;
            String id = str(pl, "id"), name = r.s(pl.get("name")), address = r.s(pl.get("address"));
            Map<String, Object> at = map("lat", plat, "lng", plng);
            near.add(map("geometry", map("location", at, "viewport", map("northeast", at, "southwest", at)), "icon", img("mosque.png"),
                    "id", id, "name", name, "photos", List.of(), "placeId", id, "placeName", name, "pagesCount", "1",
                    "opening_hours", map("open_now", true), "plus_code", map("compound_code", "", "global_code", ""), "rating", 0.0,
                    "reference", id, "scope", "APP", "types", List.of("mosque"), "user_ratings_total", 0, "vicinity", address,
                    "lat", String.valueOf(plat), "lng", String.valueOf(plng), "distance", dist, "address", address, "phone", "",
                    "image", img("mosque-" + id + ".png"), "product_qty", 0, "productModifiedQty", 0, "reciever_name", "",
                    "giver_name", "", "reciever_phone", "", "reciever_country_code", "", "shipping_notes", "", "deliver_to", "1"));
        }
        if (near.isEmpty()) return new Status("2", r.text("no_mosques"));
        near.sort((a, b) -> Double.compare((double) a.get("distance"), (double) b.get("distance")));
        return near;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Object addMosque(Req r) {
        if (r.p("name").isEmpty() || d(r.p("latitude")) == 0 || d(r.p("longitude")) == 0) return r.no("bad_place");
        JsonObject city = find("cities", "cityId", r.p("cityId")), pl = new JsonObject();
        pl.addProperty("id", next());
        pl.addProperty("name", r.p("name"));
        pl.addProperty("lat", d(r.p("latitude")));
        pl.addProperty("lng", d(r.p("longitude")));
        pl.add("address", city == null ? new JsonPrimitive("") : city.get("cityName"));
        places.add(pl);
        return r.ok("mosque_added");
    }

    // cart

    private Object addToCart(Req r) {
        if (find("products", "productId", r.p("productId")) == null) return r.no("no_product");
        List<Map<String, String>> chosen = r.p("places").isEmpty() ? null : GSON.fromJson(r.p("places"), PLACES);
        if (chosen == null || chosen.isEmpty()) return r.no("no_places");
        r.cart().rows.add(new Row(next(), r.p("productId"), r.p("totalQty"), chosen));
        return r.ok("added_cart");
    }

    private Object cart(Req r) {
        Cart c = r.cart();
        if (c.rows.isEmpty()) return r.no("empty_cart");
        List<Object> items = new ArrayList<>();
        for (Row row : c.rows) items.add(item(r, row));
        Map<String, Object> reply = map("cartId", c.id, "stores", List.of(map("storeId", "1",
                "storeName", r.s(seed.getAsJsonObject("settings").get("site_name")), "cartItems", items)), "cobonStatus", c.coupon == null);
        reply.putAll(totals(r, c, null, 1));
        reply.remove("shippingCosts");
        return reply;
    }

    private Map<String, Object> item(Req r, Row row) {
        JsonObject p = find("products", "productId", row.productId), cat = find("categories", "categoryId", str(p, "_categoryId"));
        List<Object> at = new ArrayList<>();
        for (Map<String, String> pl : row.places) {
            JsonObject card = find("giftCards", "id", pl.getOrDefault("giftCardId", ""));
            at.add(map("placeId", g(pl, "placeId"), "placeTypeId", "1", "placeName", g(pl, "place_name"), "qty", g(pl, "qty"),
                    "extraQty", "0", "shipping_notes", g(pl, "shipping_notes"), "reciever_name", g(pl, "reciever_name"),
                    "giver_name", g(pl, "giver_name"), "reciever_phone", g(pl, "reciever_phone"),
                    "giftCardName", card == null ? "" : r.s(card.get("gift_card_name")),
                    "giftCardImage", card == null ? "" : r.s(card.get("gift_card_image")), "gift_checked", false,
                    "deliver_to", g(pl, "deliver_to")));
        }
        double total = rowTotal(row);
        return map("cartRowId", row.id, "shoppingType", "product", "itemId", row.productId, "itemName", r.s(p.get("productName")),
                "catName", r.s(cat.get("categoryName")), "catId", str(cat, "categoryId"), "countryCheck", r.s(seed.get("currency")),
                "itemPrice", str(p, "packagePrice"), "itemTotalPrice", m(total), "itemImage", r.s(p.get("productImage")),
                "identifier", r.s(p.get("productidentifier")), "itemDescription", r.s(p.get("productDescription")),
                "quantityOrdered", String.valueOf((long) qty(row)), "totalExtraQty", "0", "extraQtyIdentifier", "", "rewardPoints", "0",
                "optionalFields", List.of(), "discount_type", "", "vatValue", m(total * d(str(seed, "vatPercent")) / 100),
                "vatPercent", str(seed, "vatPercent"), "itemOldPrice", "", "itemOldTotalPrice", "", "allowSubscribe", "1",
                "gift_checked", false, "places", at);
    }

    private Object deleteFromCart(Req r) {
        return r.cart().rows.removeIf(row -> row.id.equals(r.p("cartRowId"))) ? r.ok("removed") : r.no("not_found");
    }

    private Object coupon(Req r) {
        Cart c = r.cart();
        if (c.rows.isEmpty()) return r.no("empty_cart");
        JsonObject cp = find("coupons", "_code", r.p("couponCode").toUpperCase(Locale.ROOT));
        String problem = couponProblem(cp, items(c));
        if (problem != null) return r.no(problem, cp == null ? "" : str(cp, "minAmount") + " " + r.s(seed.get("currency")));
        c.coupon = str(cp, "_code");
        Map<String, Object> t = totals(r, c, null, 1);
        t.keySet().removeAll(List.of("currency", "itemsDiscount", "paymentTaxCost", "shippingCosts", "shipment", "wrappingCost"));
        for (String k : List.of("discountType", "minAmount", "startTime", "endTime", "cartExtraQty", "supportFreeShipping")) t.put(k, str(cp, k));
        return t;
    }

    private static String couponProblem(JsonObject cp, double items) {
        if (cp == null) return "coupon_unknown";
        String today = LocalDate.now().toString();
        if (today.compareTo(str(cp, "startTime")) < 0 || today.compareTo(str(cp, "endTime")) > 0) return "coupon_expired";
        return items < d(str(cp, "minAmount")) ? "coupon_min" : null;
    }

    private Object cartTotal(Req r) {
        Cart c = r.cart();
        if (c.rows.isEmpty()) return r.no("empty_cart");
        JsonObject method = find("paymentMethods", "methodId", r.p("paymentMethodId"));
        if (method == null) return r.no("no_method");
        Map<String, Object> t = totals(r, c, method, 1);
        t.keySet().removeAll(List.of("discount", "shippingCost", "shipment"));
        return t;
    }

    private double qty(Row row) {
        double sum = row.places.stream().mapToDouble(pl -> d(g(pl, "qty"))).sum();
        return sum > 0 ? sum : d(row.totalQty);
    }

    private double rowTotal(Row row) {
        JsonObject p = find("products", "productId", row.productId);
        return r2(d(str(p, "packagePrice")) * qty(row) / d(str(p, "productPackage")));
    }

    private double items(Cart c) { return c.rows.stream().mapToDouble(this::rowTotal).sum(); }

    private Map<String, Object> totals(Req r, Cart c, JsonObject method, int times) {
        double items = items(c), spots = c.rows.stream().mapToInt(row -> row.places.size()).sum();
        JsonObject cp = c.coupon == null ? null : find("coupons", "_code", c.coupon);
        if (couponProblem(cp, items) != null) cp = null;
        double off = cp == null ? 0 : r2("1".equals(str(cp, "discountType")) ? items * d(str(cp, "discount")) / 100 : Math.min(items, d(str(cp, "discount"))));
        double ship = cp != null && "1".equals(str(cp, "supportFreeShipping")) ? 0 : spots * d(str(seed, "shippingPerPlace"));
        double fee = method == null ? 0 : r2(d(str(method, "methodExtraFees")) + (items - off + ship) * d(str(method, "methodExtraPercent")) / 100);
        double before = items - off + ship + fee, vat = r2(before * d(str(seed, "vatPercent")) / 100);
        return map("currency", r.s(seed.get("currency")), "totalCost", m(items * times), "itemsDiscount", "0", "discount", "0",
                "couponDiscount", m(off * times), "paymentTaxCost", m(fee * times), "totalBeforeVat", m(before * times),
                "finalTotalCost", m((before + vat) * times), "shippingCost", m(ship * times), "shippingCosts", m(ship * times),
                "shipment", m(ship * times), "wrappingCost", "0", "vatValue", m(vat * times), "vatPercent", str(seed, "vatPercent"));
    }

    private Object giftCard(Req r) {
        Cart c = r.cart();
        JsonObject card = find("giftCards", "id", r.p("giftCardId"));
        String rowId = r.p("cartRowId");
        Map<String, String> spot = null;
        for (Row row : c.rows)
            if (row.id.equals(rowId) || rowId.isEmpty() && row.productId.equals(r.p("productId")))
                for (Map<String, String> pl : row.places) if (spot == null && g(pl, "placeId").equals(r.p("placeId"))) spot = pl;
        if (card == null || spot == null || !r.p("cartId").isEmpty() && !r.p("cartId").equals(c.id)) return r.no("not_found");
        spot.put("giftCardId", str(card, "id"));
        if (!r.p("receiverName").isEmpty()) spot.put("reciever_name", r.p("receiverName"));
        if (!r.p("receiverPhone").isEmpty()) spot.put("reciever_phone", r.p("receiverPhone"));
        return r.ok("gift_saved").with("gift_card_image", r.s(card.get("gift_card_image")));
    }

    private void clearCart(String cartId) { carts.replaceAll((k, c) -> c.id.equals(cartId) ? new Cart() : c); }

    // orders

    private Object createOrder(Req r) {
        if (r.user == null) return r.no("sign_in");
        Cart c = r.cart();
        if (c.rows.isEmpty()) return r.no("empty_cart");
        JsonObject method = find("paymentMethods", "methodId", r.p("paymentMethodId"));
        if (method == null) return r.no("no_method");
        boolean bank = "3".equals(str(method, "methodId")), online = method.get("_online").getAsBoolean();
        if (bank && find("banks", "bankId", r.p("bankId")) == null) return r.no("no_bank");
        Order o = new Order();
        o.number = next();
        o.userId = r.user.id;
        o.cartId = c.id;
        o.methodId = str(method, "methodId");
        o.rows = new ArrayList<>(c.rows);
        o.created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        int times = 1;
        if ("1".equals(r.p("toBeRepeated"))) {
            times = Math.max(1, (int) d(r.p("repeate_times")));
            o.repeat = String.valueOf(times);
            o.dueDate = Instant.ofEpochSecond((long) d(r.p("ordersStartTime"))).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        }
        o.totals = totals(r, c, method, times);
        history(o, online ? "3" : bank ? "4" : "2", "received");
        orders.add(o);
        if (!online) clearCart(c.id);
        return r.ok("order_created", o.number).with("paymentURL", online ? host() + "/pay/" + o.number : "")
                .with("cartId", c.id).with("orderId", o.number);
    }

    private void history(Order o, String statusId, String note) {
        o.statusId = statusId;
        o.history.add(new String[]{LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), statusId, note});
    }

    private Order order(Req r, String number) {
        return r.user == null ? null : orders.stream().filter(o -> o.number.equals(number) && o.userId.equals(r.user.id)).findFirst().orElse(null);
    }

    private Object orderLog(Req r) {
        if (r.user == null) return r.no("sign_in");
        List<Order> mine = new ArrayList<>(orders.stream().filter(o -> o.userId.equals(r.user.id)).toList());
        if (mine.isEmpty()) return r.no("no_orders");
        Collections.reverse(mine);
        List<Object> log = new ArrayList<>();
        for (Order o : page(mine, r.p("page"), (int) d(str(seed, "pageSize")))) {
            JsonObject st = find("statuses", "statusId", o.statusId);
            log.add(map("orderNumber", o.number, "orderTotal", o.totals.get("totalCost"), "orderFinalTotal", o.totals.get("finalTotalCost"),
                    "orderCreateDate", o.created, "orderStatus", r.s(st.get("statusTitle")), "orderStatusId", o.statusId,
                    "orderStatusImage", r.s(st.get("statusImage")), "orderRating", o.rating, "mainOrderId", "0"));
        }
        return log;
    }

    private Object orderDetails(Req r) {
        Order o = order(r, r.p("orderNumber"));
        if (o == null) return r.no(r.user == null ? "sign_in" : "not_found");
        JsonObject method = find("paymentMethods", "methodId", o.methodId);
        List<Object> products = new ArrayList<>(), history = new ArrayList<>();
        for (Row row : o.rows) {
            JsonObject p = find("products", "productId", row.productId);
            for (Map<String, String> pl : row.places) {
                JsonObject x = r.out(p).getAsJsonObject();
                double price = r2(d(str(p, "packagePrice")) * d(g(pl, "qty")) / d(str(p, "productPackage")));
                JsonObject spot = places.stream().filter(it -> str(it, "id").equals(g(pl, "placeId"))).findFirst().orElse(null);
                for (String k : List.of("qty", "place_name", "deliver_to", "reciever_name", "reciever_phone")) x.addProperty(k, g(pl, k));
                x.addProperty("quantity", g(pl, "qty"));
                x.addProperty("productPrice", m(price));
                x.addProperty("vatValue", m(price * d(str(seed, "vatPercent")) / 100));
                x.addProperty("shipping_lat", spot == null ? "" : str(spot, "lat"));
                x.addProperty("shipping_lng", spot == null ? "" : str(spot, "lng"));
                products.add(x);
            }
        }
        for (String[] h : o.history)
            history.add(map("orderStatusDate", h[0], "orderStatus", r.s(find("statuses", "statusId", h[1]).get("statusTitle")), "orderStatusNote", r.text(h[2])));
        Map<String, Object> t = o.totals;
        return map("orderNumber", o.number, "orderTotal", t.get("totalCost"), "orderFinalTotal", t.get("finalTotalCost"),
                "orderCreateDate", o.created, "orderPaymentMethod", r.s(method.get("methodName")), "orderShippingCost", t.get("shippingCost"),
                "orderWrappingCost", t.get("wrappingCost"), "orderDiscount", t.get("itemsDiscount"), "orderCouponDiscount", t.get("couponDiscount"),
                "bankStatement", o.receipts.isEmpty() ? "" : o.receipts.get(o.receipts.size() - 1), "bankStatementList", o.receipts,
                "orderNote", "", "orderCurrentStatus", r.s(find("statuses", "statusId", o.statusId).get("statusTitle")),
                "orderCurrentStatusId", o.statusId, "shippingType", "1", "orderRating", o.rating, "ratingText", o.ratingText,
                "orderProducts", products, "orderHistory", history, "branchName", "", "vatValue", t.get("vatValue"),
                "vatPercent", t.get("vatPercent"), "currency", r.s(seed.get("currency")), "orderPaymentMethodId", o.methodId,
                "isSubscribedFirstOrder", "0".equals(o.repeat) ? 0 : 1, "mainOrderId", "0", "repeateTimes", o.repeat, "dueDate", o.dueDate,
                "orderImages", o.photos, "invoiceQrCode", img("qr-" + o.number + ".png"), "fatoora", host() + "/invoice/" + o.number,
                "taxNumber", str(seed.getAsJsonObject("settings"), "taxNumber"), "orderGiftCard", "");
    }

    private Object uploadReceipt(Req r) {
        Order o = order(r, r.p("orderNumber"));
        if (o == null) return r.no("not_found");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.p("image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) return r.no("no_image");
        String name = "receipt-" + o.number + "-" + (o.receipts.size() + 1) + ".jpg";
        uploads.put(name, image);
        o.receipts.add(img(name));
        history(o, o.statusId, "receipt");
        return r.ok("receipt_saved");
    }

    private Object rate(Req r) {
        Order o = order(r, r.p("orderNumber"));
        if (o == null) return r.no("not_found");
        int stars = (int) d(r.p("orderRate"));
        if (stars < 1 || stars > 5) return r.no("bad_rate");
        o.rating = String.valueOf(stars);
        o.ratingText = r.p("ratingText");
        return r.ok("rated");
    }

    private Object reorder(Req r) {
        Order o = order(r, r.p("orderId"));
        if (o == null) return r.no("not_found");
        for (Row row : o.rows)
            r.cart().rows.add(new Row(next(), row.productId, row.totalQty, row.places.stream().map(pl -> (Map<String, String>) new HashMap<>(pl)).toList()));
        return r.ok("reordered");
    }

    // helpers

    private String next() { return String.valueOf(++seq); }

    private String host() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    private String img(String file) { return host() + "/img/" + file; }

    private List<JsonObject> filter(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(list).forEach(e -> { if (key == null || str(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject()); });
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        List<JsonObject> found = filter(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static <T> List<T> page(List<T> all, String page, int size) {
        int from = Math.min(all.size(), (Math.max(1, (int) d(page)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return m;
    }

    private static String str(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsString() : ""; }

    private static String g(Map<String, String> m, String key) { return m.getOrDefault(key, ""); }

    private static double d(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /** An amount with two decimals; zero as "0", which the app takes for no amount. */
    private static String m(double v) { return v == 0 ? "0" : String.format(Locale.US, "%.2f", v); }
}
