/*
 * Stand-in for the app's server, which can't be had here: a small working replacement on
 * com.sun.net.httpserver with Gson, its state in memory, seeded from seed.json beside it. It
 * answers each call of the app's ApiInterface with the JSON the app's models read, and serves
 * the placeholder logo images in logo/ beside it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class ApiServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String baseUrl, logos;
    private final Map<String, Object> settings;
    private final Map<String, Integer> points;
    private final List<Map<String, Object>> terms, giftCards, moreApps;
    private final List<User> users = new ArrayList<>();
    private final Random random = new Random();

    private ApiServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        this.baseUrl = baseUrl;
        logos = uri.getPath() + "logo/";
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            JsonObject seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            settings = GSON.fromJson(seed.get("settings"), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            points = GSON.fromJson(seed.get("points"), new TypeToken<LinkedHashMap<String, Integer>>() { }.getType());
            terms = GSON.fromJson(seed.get("terms"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            giftCards = GSON.fromJson(seed.get("gift_cards"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            moreApps = GSON.fromJson(seed.get("more_apps"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            List<Map<String, String>> seedUsers = GSON.fromJson(seed.get("users"), new TypeToken<List<Map<String, String>>>() { }.getType());
            for (Map<String, String> seedUser : seedUsers) {
                User user = addUser(seedUser.get("user_phone_number"), seedUser.get("user_password"), "", "");
                user.status = seedUser.get("user_status");
            }
        }
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext(uri.getPath(), this::handle);
    }

    /**
     * Starts a fresh server on the host, port and path of baseUrl.
     */
    public static ApiServer start(String baseUrl) throws IOException {
        ApiServer server = new ApiServer(baseUrl);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(logos)) {
            try (InputStream in = ApiServer.class.getResourceAsStream("/logo/" + path.substring(logos.length()))) {
                send(exchange, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : in.readAllBytes());
            }
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        send(exchange, answer == null ? 404 : 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private Object answer(String call, Map<String, String> form) {
        switch (call) {
            case "login":
                return login(form);
            case "register":
                return register(form);
            case "terms_conditions":
                return ok("data", terms);
            case "gift_cards":
                return ok("more_data", withLogo(giftCards, "gift_card_logo"));
            default:
                break;
        }
        if (!List.of("more_apps", "more_apps_install", "gift_card_redeem", "game_points", "settings", "wallet").contains(call)) {
            return null;
        }
        User user = find(u -> u.id, form.get("user_id"));
        if (user == null) {
            return error("no_user");
        }
        switch (call) {
            case "more_apps":
                return moreApps(user);
            case "more_apps_install":
                return moreAppsInstall(user, form.get("app_package_name"));
            case "gift_card_redeem":
                return redeem(user, form.get("gift_card_id"), form.get("user_detail"));
            case "game_points":
                return gamePoints(user, form.get("type"));
            case "settings":
                return settings(user);
            default:
                return wallet(user);
        }
    }

    private Map<String, Object> login(Map<String, String> form) {
        User user = find(u -> u.phone, form.get("user_phone_number"));
        if (user == null || !user.password.equals(form.get("user_password"))) {
            return error("invalid");
        }
        return ok("data", user.data());
    }

    /**
     * A new user gets the welcome coins, and the owner of a valid referral code gets the bonus.
     */
    private Map<String, Object> register(Map<String, String> form) {
        String phone = form.get("user_phone_number");
        if (phone == null || phone.isEmpty() || find(u -> u.phone, phone) != null) {
            return error("already_registered");
        }
        User user = addUser(phone, form.get("user_password"), form.get("user_device_id"), form.get("user_imei_number"));
        user.credit("join", number(settings.get("site_welcome_coin")));
        String code = form.getOrDefault("user_referral_code", "");
        for (User referrer : users) {
            if (referrer != user && referrer.referralCode.equalsIgnoreCase(code)) {
                referrer.credit("referral", number(settings.get("refferal_bonus")));
            }
        }
        return ok("data", user.data());
    }

    private Map<String, Object> moreApps(User user) {
        List<Map<String, Object>> apps = withLogo(moreApps, "logo");
        for (Map<String, Object> row : apps) {
            row.put("app_install_count", user.claimedApps.contains(row.get("app_package_name")) ? "1" : "0");
        }
        return ok("more_data", apps);
    }

    /**
     * Copies of the rows, each logo path turned into the full address that this server serves it on.
     */
    private List<Map<String, Object>> withLogo(List<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            copy.put(field, baseUrl + row.get(field));
            copies.add(copy);
        }
        return copies;
    }

    private Map<String, Object> moreAppsInstall(User user, String packageName) {
        for (Map<String, Object> app : moreApps) {
            if (app.get("app_package_name").equals(packageName) && user.claimedApps.add(packageName)) {
                user.credit("more_apps", number(app.get("points")));
                return earned(user);
            }
        }
        return error("not_claimable");
    }

    /**
     * Once a day, for a card the user's points cover.
     */
    private Map<String, Object> redeem(User user, String giftCardId, String userDetail) {
        LocalDate today = LocalDate.now();
        if (today.equals(user.redeemedOn)) {
            return error("already_redeemed");
        }
        for (Map<String, Object> card : giftCards) {
            if (card.get("gift_card_id").equals(giftCardId)) {
                int cost = number(card.get("gift_card_points"));
                if (userDetail == null || userDetail.isEmpty()) {
                    return error("no_user_detail");
                }
                if (user.total() < cost) {
                    return error("not_enough_points");
                }
                user.credit("redeem", -cost);
                user.redeemedOn = today;
                return earned(user);
            }
        }
        return error("no_card");
    }

    /**
     * A task's points, once a day.
     */
    private Map<String, Object> gamePoints(User user, String type) {
        LocalDate today = LocalDate.now();
        if (type == null || !points.containsKey(type) || today.equals(user.done.get(type))) {
            return error("not_claimable");
        }
        user.done.put(type, today);
        user.credit("task", points.get(type));
        return earned(user);
    }

    /**
     * The site settings with the user's total and today's flags: is_ + the task type with '_' for
     * spaces, 1 when done today.
     */
    private Map<String, Object> settings(User user) {
        LocalDate today = LocalDate.now();
        Map<String, Object> answer = new LinkedHashMap<>(settings);
        for (String type : points.keySet()) {
            answer.put("is_" + type.replace(' ', '_'), today.equals(user.done.get(type)) ? 1 : 0);
        }
        answer.put("is_redeem_today", today.equals(user.redeemedOn) ? 1 : 0);
        answer.put("total_points", String.valueOf(user.total()));
        answer.put("status", "ok");
        return answer;
    }

    private Map<String, Object> wallet(User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        answer.put("join_points", String.valueOf(user.sum("join")));
        answer.put("task_points", String.valueOf(user.sum("task")));
        answer.put("refferal_points", String.valueOf(user.sum("referral")));
        answer.put("more_apps_point", String.valueOf(user.sum("more_apps")));
        answer.put("entertainment_point", String.valueOf(user.sum("entertainment")));
        return answer;
    }

    private User addUser(String phone, String password, String deviceId, String imei) {
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.phone = phone;
        user.password = password == null ? "" : password;
        user.deviceId = deviceId;
        user.imei = imei;
        user.status = "1";
        user.created = LocalDate.now().toString();
        do {
            user.referralCode = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
        } while (find(u -> u.referralCode, user.referralCode) != null);
        users.add(user);
        return user;
    }

    /**
     * The user whose field, read by key, equals value.
     */
    private User find(Function<User, String> key, String value) {
        for (User user : users) {
            if (Objects.equals(key.apply(user), value)) {
                return user;
            }
        }
        return null;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static Map<String, Object> ok(String key, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        answer.put(key, data);
        return answer;
    }

    private static Map<String, Object> error(String type) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "error");
        answer.put("type", type);
        return answer;
    }

    private static Map<String, Object> earned(User user) {
        Map<String, Object> answer = ok("type", "points");
        answer.put("user_earned_points", String.valueOf(user.total()));
        return answer;
    }

    private static class User {
        String id, phone, password, deviceId, imei, status, created, referralCode;
        LocalDate redeemedOn;
        final Map<String, LocalDate> done = new HashMap<>();
        final Set<Object> claimedApps = new HashSet<>();
        final List<Object[]> ledger = new ArrayList<>();

        void credit(String kind, int amount) {
            ledger.add(new Object[]{kind, amount});
        }

        int sum(String kind) {
            int sum = 0;
            for (Object[] entry : ledger) {
                if (kind == null || kind.equals(entry[0])) {
                    sum += (Integer) entry[1];
                }
            }
            return sum;
        }

        int total() {
            return sum(null);
        }

        Map<String, Object> data() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", id);
            data.put("user_phone_number", phone);
            data.put("user_referral_code", referralCode);
            data.put("user_device_id", deviceId);
            data.put("user_imei_number", imei);
            data.put("user_status", status);
            data.put("user_create_date", created);
            return data;
        }
    }
}
