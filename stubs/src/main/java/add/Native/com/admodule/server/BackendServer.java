package add.Native.com.admodule.server;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.Security;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Stands in for the app's backend server, which can't be had: one small HTTP server on 127.0.0.1
 * with in-memory state. start() takes a free port and points the server setting
 * (AndroidUtils.serverUrl) at it. Its routes are the paths that AndroidUtils.ap3ply34It gives for
 * the Constants arrays; a request's data is read with the key of its session header, and the
 * answer is a fresh 16-character key followed by the JSON encrypted with it (plain JSON for the
 * audio routes). Files (uploads, and the images and tones of the seed data in seed.json) are
 * served under the image prefixes; the terms page is a plain page at terms.html.
 */
public class BackendServer {

    private static final int PAGE = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final BigDecimal[] LEVEL_SHARES = {new BigDecimal("0.10"), new BigDecimal("0.05"),
            new BigDecimal("0.03"), new BigDecimal("0.02"), new BigDecimal("0.01")};

    private final HttpServer http;
    private final Map<String, Integer> routes = new HashMap<>();
    private final List<String> filePrefixes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject seed;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Video> videos = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final Set<String> blocks = new HashSet<>();
    private final List<JsonObject> ledger = new ArrayList<>();
    private final List<JsonObject> redeems = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 1;

    static class User {
        String id, name, email, phone, password, referrer, image = "";
        BigDecimal balance = BigDecimal.ZERO;
        long lastSeen;
    }

    static class Video {
        String id, userId, title, catId, media, thumb, created;
        int views;
        Set<String> likes = new HashSet<>();
    }

    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AndroidUtils.serverUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        int[] tags = {10001, 10002, 10004, 10005, 10006, 100010, 100011, 100012, 100013, 100014, 100015, 100016,
                100017, 100018, 100019, 100020, 100026, 100029, 100030, 100034, 100036, 100037, 100038, 100039,
                100040, 100041, 100042, 100045, 100046, 100047, 100048, 1000313};
        byte[][] urls = {Constants.URL_LOGIN, Constants.URL_SIGNUP, Constants.URL_TRANSACTION_HISTORY,
                Constants.URL_MAKE_REQUEST, Constants.URL_NOTIFICATIONS, Constants.URL_POST_VIDEO, Constants.URL_GET_VIDEO,
                Constants.URL_VIEW_VIDEO, Constants.URL_REPORT_VIDEO, Constants.URL_LIKE_VIDEO, Constants.URL_ADD_COIN,
                Constants.URL_MY_NETWORK, Constants.URL_MY_TEAM_BY_LEVEL, Constants.URL_ACTIVITY, Constants.URL_DELETE_POST,
                Constants.URL_APP_OFFER, Constants.URL_FORGOT_PASSWORD, Constants.URL_PROFILE_VIDEO,
                Constants.URL_BALANCE_NEW, Constants.URL_CATEGORY, Constants.URL_FOLLOW, Constants.URL_GET_FOLLOWERS,
                Constants.URL_GET_FOLLOWING, Constants.URL_GET_PUBLIC_VIDEO, Constants.URL_EDIT_PROFILE,
                Constants.URL_SEARCH_USER, Constants.URL_SEARCH_VIDEO, Constants.URL_SEND_GIFT, Constants.URL_GET_GIFT,
                Constants.URL_REPORT_USER, Constants.URL_DIRECT_JOINING, Constants.URL_CHANGE_PASSWORD};
        for (int i = 0; i < tags.length; i++) {
            routes.put(path(AndroidUtils.ap3ply34It(Constants.BASE_URL) + AndroidUtils.ap3ply34It(urls[i])), tags[i]);
        }
        routes.put(path(AndroidUtils.ap3ply34It(Constants.BASE_URL_1) + AndroidUtils.ap3ply34It(Constants.URL_AUDIO_CATEGORY)), 100043);
        routes.put(path(AndroidUtils.ap3ply34It(Constants.BASE_URL_1) + AndroidUtils.ap3ply34It(Constants.URL_AUDIO_DATA)), 100044);
        for (byte[] prefix : new byte[][]{Constants.VIDEO_THUMB, Constants.PROFILE_DEFAULT, Constants.VIDEO_DEFAULT}) {
            filePrefixes.add(path(AndroidUtils.ap3ply34It(prefix)));
        }
        seed = new JsonParser().parse(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : new String[]{"categories", "audio_categories", "apps"}) {
            for (JsonElement row : seed.getAsJsonArray(kind)) {
                JsonObject item = row.getAsJsonObject();
                files.put(kind + "_" + item.get("id").getAsString() + ".png", png(Color.decode(item.get("color").getAsString())));
            }
        }
        for (JsonElement row : seed.getAsJsonArray("audio")) {
            files.put("audio_" + row.getAsJsonObject().get("id").getAsString() + ".wav", tone(row.getAsJsonObject().get("tone").getAsInt()));
        }
        files.put("image.jpg", png(Color.GRAY));
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private static String path(String url) {
        return URI.create(url).getRawPath().replaceAll("/+", "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = path(exchange.getRequestURI().toString());
            for (String prefix : filePrefixes) {
                byte[] file = path.startsWith(prefix) ? files.get(path.substring(prefix.length())) : null;
                if (file != null) {
                    send(exchange, 200, file);
                    return;
                }
            }
            if (path.equals("/terms.html")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(exchange, 200, "<html><body><h1>Terms and conditions</h1><p>Use the app fairly.</p></body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Integer tag = routes.get(path);
            if (tag == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String[] fileName = new String[1];
            Map<String, byte[]> fields = type != null && type.startsWith("multipart/") ? multipart(body, type, fileName) : form(body);
            String key = exchange.getRequestHeaders().getFirst("session");
            Map<String, String> in = values(Security.decrypt(new String(fields.get("data"), StandardCharsets.UTF_8), key));
            JsonObject reply;
            synchronized (this) {
                User me = users.get(tokens.get(exchange.getRequestHeaders().getFirst("token")));
                if (me != null) {
                    me.lastSeen = System.currentTimeMillis();
                }
                reply = answer(tag, in, me, fields.get("file"), fileName[0]);
            }
            String json = reply.toString();
            if (tag == 100043 || tag == 100044) {
                send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
            } else {
                String replyKey = AndroidUtils.getSsn();
                send(exchange, 200, (replyKey + Security.encrypt(json, replyKey)).getBytes(StandardCharsets.US_ASCII));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, byte[]> form(byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.US_ASCII).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static Map<String, byte[]> multipart(byte[] body, String type, String[] fileName) {
        Map<String, byte[]> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                fileName[0] = file.group(1);
            }
            fields.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    /** The plain data: "k=v::k=v", or a map's text "{k=v, k=v}" on the audio routes. */
    private static Map<String, String> values(String plain) {
        boolean map = plain.startsWith("{") && plain.endsWith("}");
        Map<String, String> values = new HashMap<>();
        for (String pair : (map ? plain.substring(1, plain.length() - 1) : plain).split(map ? ", " : "::")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add((String) pairs[i], (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty((String) pairs[i], (Number) value);
            } else {
                object.addProperty((String) pairs[i], value == null ? "" : value.toString());
            }
        }
        return object;
    }

    private static JsonObject ok(String msg, Object data) {
        return data == null ? obj("status", "1", "msg", msg) : obj("status", "1", "msg", msg, "data", data);
    }

    private static JsonObject fail(String msg) {
        return obj("status", "0", "msg", msg);
    }

    private static <T> JsonArray page(List<T> items, Map<String, String> in, java.util.function.Function<T, JsonElement> shape) {
        JsonArray array = new JsonArray();
        int page = number(in.get("page"));
        for (int i = page * PAGE; i < items.size() && i < (page + 1) * PAGE; i++) {
            array.add(shape.apply(items.get(i)));
        }
        return array;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject answer(int tag, Map<String, String> in, User me, byte[] file, String fileName) {
        switch (tag) {
            case 10001: {
                for (User user : users.values()) {
                    if (user.email.equalsIgnoreCase(in.getOrDefault("email", ""))) {
                        return user.password.equals(in.get("password")) ? ok("Login successful", session(user)) : fail("Wrong password");
                    }
                }
                return fail("No account with this email");
            }
            case 10002: {
                String email = in.getOrDefault("email", "").trim();
                if (email.isEmpty() || in.getOrDefault("password", "").isEmpty()) {
                    return fail("Email and password are required");
                }
                for (User user : users.values()) {
                    if (user.email.equalsIgnoreCase(email)) {
                        return fail("This email is already registered");
                    }
                }
                User user = new User();
                user.id = String.valueOf(nextId++);
                user.name = in.getOrDefault("name", email);
                user.email = email;
                user.phone = in.getOrDefault("phone", "");
                user.password = in.get("password");
                user.referrer = users.containsKey(in.get("referral")) ? in.get("referral") : null;
                users.put(user.id, user);
                if (user.referrer != null) {
                    notify(user.referrer, user.name + " joined with your referral code");
                }
                return ok("Signup successful", session(user));
            }
            case 100026: {
                for (User user : users.values()) {
                    if (user.email.equalsIgnoreCase(in.getOrDefault("email", ""))) {
                        return ok("Password reset instructions were sent to " + user.email, null);
                    }
                }
                return fail("No account with this email");
            }
            case 100034:
                return ok("Categories", seed.getAsJsonArray("categories"));
            case 100039:
                return ok("Videos", page(videoList(in.get("type"), in.get("cat_id"), null), in, v -> bean(v, null)));
            case 100043:
                return ok("Audio categories", seed.getAsJsonArray("audio_categories"));
            case 100044: {
                List<JsonObject> tracks = new ArrayList<>();
                for (JsonElement row : seed.getAsJsonArray("audio")) {
                    JsonObject track = row.getAsJsonObject();
                    if (track.get("cat_id").getAsString().equals(in.get("cat_id"))) {
                        String id = track.get("id").getAsString();
                        tracks.add(obj("id", id, "title", track.get("title").getAsString(),
                                "audio_file", AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + "audio_" + id + ".wav",
                                "image", AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + "audio_categories_" + in.get("cat_id") + ".png"));
                    }
                }
                return ok("Audio", page(tracks, in, t -> t));
            }
        }
        if (me == null) {
            return fail("Invalid User");
        }
        switch (tag) {
            case 1000313:
                if (!me.password.equals(in.get("old_password"))) {
                    return fail("The old password is wrong");
                }
                if (in.getOrDefault("new_password", "").isEmpty()) {
                    return fail("The new password is empty");
                }
                me.password = in.get("new_password");
                return ok("Password changed", null);
            case 100030:
                return ok("Balance", me.balance.toPlainString());
            case 10004:
                return ok("History", "2".equals(in.get("type")) ? page(mine(redeems, me), in, r -> r) : page(mine(ledger, me), in, r -> r));
            case 10005: {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(in.get("amount"));
                } catch (Exception e) {
                    return fail("Invalid amount");
                }
                if (amount.compareTo(BigDecimal.ONE) < 0 || amount.compareTo(me.balance) > 0) {
                    return fail("Your balance is too low for this amount");
                }
                if (!in.getOrDefault("method", "").matches("[123]") || in.getOrDefault("detail", "").isEmpty()) {
                    return fail("Choose a payment method and give its detail");
                }
                me.balance = me.balance.subtract(amount);
                redeems.add(0, obj("user_id", me.id, "amount", amount.toPlainString(), "method", in.get("method"),
                        "detail", in.get("detail"), "status", "Pending", "created_date", now()));
                notify(me.id, "Your redeem request of " + amount.toPlainString() + " is pending");
                return ok("Your redeem request was received", null);
            }
            case 100020: {
                JsonArray apps = new JsonArray();
                for (JsonElement row : seed.getAsJsonArray("apps")) {
                    JsonObject app = row.getAsJsonObject().deepCopy();
                    app.addProperty("image", AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + "apps_" + app.get("id").getAsString() + ".png");
                    apps.add(app);
                }
                return ok("Apps", apps);
            }
            case 10006:
                return ok("Notifications", page(mine(notifications, me), in, n -> n));
            case 100010: {
                if (file == null) {
                    return fail("The video file is missing");
                }
                Video video = new Video();
                video.id = String.valueOf(nextId++);
                video.userId = me.id;
                video.title = in.getOrDefault("title", "");
                video.catId = in.get("cat_id");
                video.created = now();
                video.media = "video_" + video.id + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                video.thumb = "video_" + video.id + ".png";
                files.put(video.media, file);
                files.put(video.thumb, png(new Color(video.title.hashCode() & 0xFFFFFF)));
                videos.add(video);
                return ok("Your video was uploaded", bean(video, me));
            }
            case 100011:
                if ("7".equals(in.get("type"))) {
                    return ok("Videos", obj("videos", page(owned(me.id, me), in, v -> bean(v, me)), "follower", String.valueOf(followers(me.id).size()),
                            "following", String.valueOf(following(me.id).size()), "balance", me.balance.toPlainString()));
                }
                return ok("Videos", page(videoList(in.get("type"), in.get("cat_id"), me), in, v -> bean(v, me)));
            case 100029:
                return ok("Videos", obj("videos", page(owned(in.get("user_id"), me), in, v -> bean(v, me)),
                        "follower", String.valueOf(followers(in.get("user_id")).size()),
                        "following", String.valueOf(following(in.get("user_id")).size())));
            case 100012:
            case 100013:
            case 100014:
            case 100019:
            case 100045:
            case 100046: {
                Video video = null;
                for (Video each : videos) {
                    video = each.id.equals(in.get("post_id")) ? each : video;
                }
                return video == null ? fail("No such video") : onVideo(tag, video, in, me);
            }
            case 100015: {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(in.get("amount"));
                } catch (Exception e) {
                    return fail("Invalid amount");
                }
                if (amount.signum() <= 0 || in.getOrDefault("recaptcha", "").isEmpty()) {
                    return fail("The reward could not be verified");
                }
                me.balance = me.balance.add(amount);
                ledger.add(0, obj("user_id", me.id, "title", in.getOrDefault("title", "Reward"), "amount", amount.toPlainString(), "created_date", now()));
                return ok(amount.toPlainString() + " coins were added to your wallet", null);
            }
            case 100016: {
                JsonArray team = new JsonArray();
                int total = 0, active = 0;
                BigDecimal income = BigDecimal.ZERO;
                List<User> level = children(List.of(me));
                for (int i = 0; i < LEVEL_SHARES.length; i++, level = children(level)) {
                    int levelActive = 0;
                    BigDecimal earning = BigDecimal.ZERO;
                    for (User user : level) {
                        levelActive += isActive(user) ? 1 : 0;
                        for (JsonObject credit : mine(ledger, user)) {
                            earning = earning.add(credit.get("amount").getAsBigDecimal().multiply(LEVEL_SHARES[i]));
                        }
                    }
                    team.add(obj("total", level.size(), "active", levelActive, "earning", earning));
                    total += level.size();
                    active += levelActive;
                    income = income.add(earning);
                }
                return ok("Network", obj("total_team", total, "active_team", active, "exp_income", income, "team", team));
            }
            case 100017: {
                List<User> level = children(List.of(me));
                for (int i = 1; i < number(in.get("level")); i++) {
                    level = children(level);
                }
                return ok("Team", all(level, this::member));
            }
            case 100048:
                return ok("Direct joins", page(children(List.of(me)), in, this::member));
            case 100018:
                return ok("Active", null);
            case 100036: {
                User other = users.get(in.get("user_id"));
                if (other == null || other == me) {
                    return fail("No such user");
                }
                if ("1".equals(in.get("type"))) {
                    if (follows.add(me.id + ">" + other.id)) {
                        notify(other.id, me.name + " started following you");
                    }
                } else {
                    follows.remove(me.id + ">" + other.id);
                }
                return ok("1".equals(in.get("type")) ? "Following" : "Unfollowed",
                        obj("is_following", following(me.id).contains(other) ? 1 : 0, "follower", followers(other.id).size()));
            }
            case 100037:
            case 100038: {
                String id = in.getOrDefault("user_id", me.id);
                return ok("Users", page(tag == 100037 ? followers(id) : following(id), in, u -> person(u, me)));
            }
            case 100040: {
                me.name = in.getOrDefault("name", me.name);
                me.email = in.getOrDefault("email", me.email);
                me.phone = in.getOrDefault("phone", me.phone);
                if (file != null) {
                    me.image = "profile_" + me.id + "_" + System.currentTimeMillis() + ".jpg";
                    files.put(me.image, file);
                }
                return ok("Profile saved", profile(me));
            }
            case 100041: {
                String q = in.getOrDefault("q", "").toLowerCase();
                return ok("Users", page(filter(new ArrayList<>(users.values()), u -> u != me && !blocks.contains(me.id + ">" + u.id)
                        && (u.name.toLowerCase().contains(q) || u.email.toLowerCase().contains(q))), in, u -> person(u, me)));
            }
            case 100042: {
                String q = in.getOrDefault("q", "").toLowerCase();
                return ok("Videos", page(filter(visible(me), v -> v.title.toLowerCase().contains(q)
                        || users.get(v.userId).name.toLowerCase().contains(q)), in, v -> bean(v, me)));
            }
            case 100047: {
                User other = users.get(in.get("user_id"));
                if (other == null || other == me) {
                    return fail("No such user");
                }
                blocks.add(me.id + ">" + other.id);
                follows.remove(me.id + ">" + other.id);
                reports.add(obj("user_id", me.id, "reported_user", other.id, "reason", in.getOrDefault("reason", ""), "created_date", now()));
                return ok("The user was reported and blocked", null);
            }
        }
        return fail("Unknown request");
    }

    private JsonObject onVideo(int tag, Video video, Map<String, String> in, User me) {
        switch (tag) {
            case 100012:
                video.views++;
                return ok("Viewed", bean(video, me));
            case 100013:
                reports.add(obj("user_id", me.id, "post_id", video.id, "reason", in.getOrDefault("reason", ""), "created_date", now()));
                return ok("The video was reported", null);
            case 100014:
                if (!video.likes.remove(me.id)) {
                    video.likes.add(me.id);
                    if (!video.userId.equals(me.id)) {
                        notify(video.userId, me.name + " liked your video " + video.title);
                    }
                }
                return ok(video.likes.contains(me.id) ? "Liked" : "Unliked", bean(video, me));
            case 100019:
                if (!video.userId.equals(me.id)) {
                    return fail("Only its owner can delete a video");
                }
                videos.remove(video);
                return ok("The video was deleted", bean(video, me));
            case 100045:
                gifts.add(obj("user_id", me.id, "post_id", video.id, "day", now().substring(0, 10)));
                notify(video.userId, me.name + " sent a gift on your video " + video.title);
                return ok("Gift sent", giftCounts(video, me));
            default:
                return ok("Gifts", giftCounts(video, me));
        }
    }

    private JsonObject giftCounts(Video video, User me) {
        int total = 0, sent = 0, today = 0;
        for (JsonObject gift : gifts) {
            boolean onVideo = gift.get("post_id").getAsString().equals(video.id);
            boolean byMe = gift.get("user_id").getAsString().equals(me.id);
            total += onVideo ? 1 : 0;
            sent += onVideo && byMe ? 1 : 0;
            today += byMe && gift.get("day").getAsString().equals(now().substring(0, 10)) ? 1 : 0;
        }
        return obj("total_gift", String.valueOf(total), "you_sent", String.valueOf(sent), "ur_today_gifts", String.valueOf(today));
    }

    private JsonObject session(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        JsonObject profile = profile(user);
        profile.addProperty("token", token);
        return profile;
    }

    private static JsonObject profile(User user) {
        return obj("user_id", user.id, "name", user.name, "email", user.email, "phone", user.phone, "image", user.image,
                "balance", user.balance.toPlainString());
    }

    private void notify(String userId, String text) {
        notifications.add(0, obj("user_id", userId, "text", text, "created_date", now()));
    }

    /** Videos a viewer may see, newest first: not blocked by the viewer. */
    private List<Video> visible(User me) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos) {
            if (me == null || !blocks.contains(me.id + ">" + video.userId)) {
                list.add(0, video);
            }
        }
        return list;
    }

    /**
     * The list types: 0 recent, 1 popular or trending, 2 following when signed in (category when
     * not), 5 category, 8 for you (other people's videos that the viewer doesn't follow).
     */
    private List<Video> videoList(String type, String catId, User me) {
        List<Video> list = visible(me);
        if ("1".equals(type)) {
            list.sort((a, b) -> b.likes.size() * 10 + b.views - a.likes.size() * 10 - a.views);
        } else if ("5".equals(type) || ("2".equals(type) && me == null)) {
            list = filter(list, v -> v.catId != null && v.catId.equals(catId));
        } else if ("2".equals(type)) {
            list = filter(list, v -> follows.contains(me.id + ">" + v.userId));
        } else if ("8".equals(type)) {
            list = filter(list, v -> !v.userId.equals(me.id) && !follows.contains(me.id + ">" + v.userId));
        }
        return list;
    }

    private List<Video> owned(String userId, User me) {
        return filter(visible(me), v -> v.userId.equals(userId));
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static List<JsonObject> mine(List<JsonObject> rows, User user) {
        return filter(rows, r -> r.get("user_id").getAsString().equals(user.id));
    }

    private List<User> followers(String userId) {
        return filter(new ArrayList<>(users.values()), u -> follows.contains(u.id + ">" + userId));
    }

    private List<User> following(String userId) {
        return filter(new ArrayList<>(users.values()), u -> follows.contains(userId + ">" + u.id));
    }

    private List<User> children(List<User> parents) {
        return filter(new ArrayList<>(users.values()), u -> u.referrer != null && parents.contains(users.get(u.referrer)));
    }

    private static boolean isActive(User user) {
        return System.currentTimeMillis() - user.lastSeen < DAY;
    }

    private static <T> JsonArray all(List<T> items, java.util.function.Function<T, JsonElement> shape) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(shape.apply(item));
        }
        return array;
    }

    private JsonObject member(User user) {
        return obj("user_id", user.id, "name", user.name, "phone", user.phone, "is_active", isActive(user) ? "1" : "0");
    }

    private JsonObject person(User user, User me) {
        return obj("user_id", user.id, "email", user.email, "name", user.name, "image", user.image,
                "is_following", follows.contains(me.id + ">" + user.id) ? 1 : 0);
    }

    private JsonObject bean(Video video, User me) {
        User owner = users.get(video.userId);
        return obj("user_id", owner.id, "email", owner.email, "name", owner.name, "image", owner.image, "id", video.id,
                "title", video.title, "thumb", video.thumb, "media", video.media, "views", String.valueOf(video.views),
                "created_date", video.created, "likes", String.valueOf(video.likes.size()), "up", "0", "down", "0",
                "you_liked", me != null && video.likes.contains(me.id) ? 1 : 0, "your_vote", 0,
                "is_following", me != null && follows.contains(me.id + ">" + owner.id) ? 1 : 0);
    }

    private static byte[] png(Color color) {
        try {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a sine tone, as a 44.1 kHz stereo 16-bit WAV file. */
    private static byte[] tone(int hertz) {
        try {
            byte[] samples = new byte[44100 * 4];
            for (int i = 0; i < 44100; i++) {
                short sample = (short) (Math.sin(2 * Math.PI * hertz * i / 44100) * 8000);
                for (int channel = 0; channel < 2; channel++) {
                    samples[4 * i + 2 * channel] = (byte) sample;
                    samples[4 * i + 2 * channel + 1] = (byte) (sample >> 8);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), new AudioFormat(44100, 16, 2, true, false), 44100),
                    AudioFileFormat.Type.WAVE, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
