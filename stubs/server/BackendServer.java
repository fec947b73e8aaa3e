/*
 * Stand-in for the app's HTTP backends, which cannot be reached here: the earbuds app's API
 * (app.api.ApiService, base URL property yinpage.api.url, path /app/), the vendor's web endpoints
 * (http.HttpRequester home/index/a and b, yinpage.web.url, /index.php/), the AI module's account API
 * (ai.client.UserApiService, ai.user.url, /ai/), the chat and image API (ai.client.AzureApiService,
 * ai.azure.url, /azure/), the speech cloud's summary API (ai.client.IflyAiSolService, ai.ifly.url,
 * /ifly/), the licence server (ai.client.LicenseApiService, ai.license.url, /license-server/: it always
 * refuses) and WeChat's token call (WXEntryActivity, wechat.api.url, /wechat/: it refuses, no sign-in
 * service is rebuilt). Uploads, firmware and content files are served under /files/. Everything is kept
 * in memory; the server listens on a free port of 127.0.0.1.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The backends' stand-in. new BackendServer() binds a free port, start() serves, stop() ends it;
 * useAsBackend() points the app's base URL properties here. Verification codes it issued are read
 * with getVerifyCode(account).
 */
public final class BackendServer {

    /** The app's answer codes (com.selviro.yinpage.data.response.ResponseCode). */
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = 1001;
    public static final int ACCOUNT_EXISTS = 1002;
    public static final int ACCOUNT_NOT_EXIST = 1003;
    public static final int PASSWORD_ERROR = 1004;
    public static final int VCODE_ERROR = 1005;
    public static final int VCODE_EXPIRED = 1006;
    public static final int TOKEN_INVALID = 1007;
    /** The licence server's refusal. */
    public static final int LICENSE_REFUSED = 2001;

    /** How long an issued verification code stays valid. */
    public static final long CODE_VALIDITY_MS = 5 * 60 * 1000L;

    private static final String[] PROPERTIES = {
            "yinpage.api.url", "app/", "yinpage.web.url", "index.php/", "ai.user.url", "ai/",
            "ai.azure.url", "azure/", "ai.ifly.url", "ifly/", "ai.license.url", "license-server/",
            "wechat.api.url", "wechat/"};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private Account current;
    private int nextUid = 10001;
    private int nextId = 1;

    private final Map<String, StoredFile> files = new HashMap<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> questions = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> whiteNoise = new ArrayList<>();
    private final List<JsonObject> buyChannels = new ArrayList<>();
    private final JsonObject company = new JsonObject();
    private final Map<String, JsonObject> firmware = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private String latestAppVersion = "";

    private static final class Account {
        String uid;
        String account;
        String countryCode;
        String password;
        String nickName;
        String iconUrl = "";
        String sex = "";
        String birth = "";
        String location = "";
        String email = "";
        final List<JsonObject> feedback = new ArrayList<>();
    }

    private static final class Code {
        final String value;
        final String type;
        final long issued;

        Code(String value, String type, long issued) {
            this.value = value;
            this.type = type;
            this.issued = issued;
        }
    }

    private static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        byte[] body;
        String contentType;
    }

    /** Binds a free port of 127.0.0.1. */
    public BackendServer() throws IOException {
        this(0);
    }

    /** Binds the given port of 127.0.0.1 (0: a free one). */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        company.addProperty("id", "1");
        company.addProperty("contactPhone", "");
        company.add("buyChannels", new JsonArray());
        company.addProperty("afterSalesPolicy", "");
        company.addProperty("officialWebsite", "");
        company.addProperty("lang", "");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Sets the app's base URL system properties to this server (read when the app's clients load). */
    public void useAsBackend() {
        for (int i = 0; i < PROPERTIES.length; i += 2) {
            System.setProperty(PROPERTIES[i], getUrl() + PROPERTIES[i + 1]);
        }
    }

    /** The last verification code issued to the account and not used yet, or null. */
    public synchronized String getVerifyCode(String account) {
        Code code = codes.get(account);
        return code == null ? null : code.value;
    }

    public synchronized void setLatestAppVersion(String version) {
        latestAppVersion = version;
    }

    /** Stores a file, served under the URL it returns. */
    public synchronized String putFile(String name, String contentType, byte[] data) {
        String key = (nextId++) + "_" + name.replaceAll("[^0-9A-Za-z._-]", "_");
        files.put(key, new StoredFile(contentType, data));
        return getUrl() + "files/" + key;
    }

    public synchronized void addBanner(String image, String url) {
        JsonObject banner = new JsonObject();
        banner.addProperty("id", String.valueOf(nextId++));
        banner.addProperty("image", image);
        banner.addProperty("url", url);
        banners.add(banner);
    }

    public synchronized void addVideo(String name, String image, String filePath, String pid) {
        JsonObject video = new JsonObject();
        video.addProperty("id", String.valueOf(nextId++));
        video.addProperty("name", name);
        video.addProperty("image", image);
        video.addProperty("filePath", filePath);
        video.addProperty("pid", pid);
        videos.add(video);
    }

    public synchronized void addQuestion(String question, String questionPage, String pid) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(nextId++));
        entry.addProperty("question", question);
        entry.addProperty("questionPage", questionPage);
        entry.addProperty("pid", pid);
        questions.add(entry);
    }

    /** A product of the shop and instruction lists. */
    public synchronized void addProduct(String pid, int productId, String name, List<String> images, String instructionsPage) {
        JsonObject product = new JsonObject();
        product.addProperty("pid", pid);
        product.addProperty("productId", productId);
        product.addProperty("name", name);
        product.add("image", gson.toJsonTree(images));
        product.addProperty("instructionsPage", instructionsPage);
        products.add(product);
    }

    /** A white noise track (its audio is stored and served); recommended ones head the list. */
    public synchronized void addWhiteNoise(String cateName, String name, String image, String fileName,
                                           byte[] audio, int duration, boolean recommended) {
        JsonObject music = new JsonObject();
        music.addProperty("id", String.valueOf(nextId++));
        music.addProperty("name", name);
        music.addProperty("image", image);
        music.addProperty("filePath", putFile(fileName, "audio/mpeg", audio));
        music.addProperty("cateName", cateName);
        music.addProperty("duration", duration);
        music.addProperty("recommended", recommended);
        whiteNoise.add(music);
    }

    public synchronized void setCompany(String contactPhone, String afterSalesPolicy, String officialWebsite, String lang) {
        company.addProperty("contactPhone", contactPhone);
        company.addProperty("afterSalesPolicy", afterSalesPolicy);
        company.addProperty("officialWebsite", officialWebsite);
        company.addProperty("lang", lang);
    }

    public synchronized void addBuyChannel(String channelName, String channelUrl) {
        JsonObject channel = new JsonObject();
        channel.addProperty("channelName", channelName);
        channel.addProperty("channelUrl", channelUrl);
        buyChannels.add(channel);
    }

    /** The firmware of a product: the file is stored and served, firmware/info names it. */
    public synchronized void addFirmware(int productId, String version, String updateDesc, String fileName, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("name", fileName);
        file.addProperty("version", version);
        file.addProperty("url", putFile(fileName, "application/octet-stream", data));
        file.addProperty("size", data.length);
        file.addProperty("md5", hex(digest("MD5", data)));
        JsonObject info = new JsonObject();
        info.addProperty("firmwareVersion", version);
        info.addProperty("firmwareUpdateDesc", updateDesc);
        JsonArray list = new JsonArray();
        list.add(file);
        info.add("firmwareList", list);
        firmware.put(String.valueOf(productId), info);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            String path = request.path;
            if (path.startsWith("/files/") && "GET".equals(request.method)) {
                StoredFile file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType, file.data);
                }
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = route(request);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(Request r) {
        String p = r.path;
        String key = r.method + " " + p;
        if (p.startsWith("/app/") || p.startsWith("/ai/")) {
            String sub = p.substring(p.indexOf('/', 1) + 1);
            return account(r.method + " " + sub, r);
        }
        switch (key) {
            case "POST /index.php/home/index/b": {
                JsonObject data = new JsonObject();
                data.addProperty("serverTime", System.currentTimeMillis() / 1000L);
                return ok(data);
            }
            case "POST /index.php/home/index/a": {
                JsonObject data = new JsonObject();
                data.addProperty("version", latestAppVersion);
                return ok(data);
            }
            case "POST /azure/openai/deployments/chat/chat/completions":
                return chatCompletion(JsonParser.parseString(text(r.body)).getAsJsonObject());
            case "POST /azure/openai/deployments/image/images/generations":
                return imageGeneration(JsonParser.parseString(text(r.body)).getAsJsonObject());
            case "POST /ifly/summary/text":
                return textSummary(JsonParser.parseString(text(r.body)).getAsJsonObject());
            case "POST /ifly/summary/task":
                return summaryTask(JsonParser.parseString(text(r.body)).getAsJsonObject());
            case "POST /license-server/license/deviceList":
                return fail(LICENSE_REFUSED, "no licence is granted");
            case "POST /license-server/license/verify":
            case "POST /license-server/license/bind": {
                JsonObject refusal = fail(LICENSE_REFUSED, "no licence is granted");
                refusal.add("licenseType", JsonNull.INSTANCE);
                return refusal;
            }
            case "GET /wechat/sns/oauth2/access_token": {
                JsonObject refusal = new JsonObject();
                refusal.addProperty("errcode", 40029);
                refusal.addProperty("errmsg", "invalid code");
                return refusal;
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts, profile, content

    private JsonElement account(String key, Request r) {
        Map<String, String> f = r.form;
        switch (key) {
            case "POST user/sendVerifyCode": {
                String account = f.get("account");
                String type = f.get("type");
                if (blank(account) || blank(type)) {
                    return fail(PARAM_ERROR, "account and type are needed");
                }
                if ("1".equals(type) && accounts.containsKey(account)) {
                    return fail(ACCOUNT_EXISTS, "account exists");
                }
                if ("2".equals(type) && !accounts.containsKey(account)) {
                    return fail(ACCOUNT_NOT_EXIST, "account does not exist");
                }
                String value = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(account, new Code(value, type, System.currentTimeMillis()));
                return ok(null);
            }
            case "POST user/register": {
                String account = f.get("account");
                if (blank(account) || blank(f.get("password")) || blank(f.get("vcode"))) {
                    return fail(PARAM_ERROR, "account, code and password are needed");
                }
                if (accounts.containsKey(account)) {
                    return fail(ACCOUNT_EXISTS, "account exists");
                }
                JsonObject codeError = useCode(account, "1", f.get("vcode"));
                if (codeError != null) {
                    return codeError;
                }
                Account a = new Account();
                a.uid = String.valueOf(nextUid++);
                a.account = account;
                a.countryCode = f.getOrDefault("countryCode", "");
                a.password = f.get("password");
                a.nickName = "user" + (account.length() > 4 ? account.substring(account.length() - 4) : account);
                if (account.contains("@")) {
                    a.email = account;
                }
                accounts.put(account, a);
                return ok(null);
            }
            case "POST user/login": {
                Account a = accounts.get(f.get("account"));
                // A phone number is known under the country code that it was registered with
                // (the login sends it as areaCode); an e-mail is known alone.
                if (a == null || !f.get("account").contains("@")
                        && !a.countryCode.equals(f.getOrDefault("areaCode", ""))) {
                    return fail(ACCOUNT_NOT_EXIST, "account does not exist");
                }
                if (!a.password.equals(f.get("password"))) {
                    return fail(PASSWORD_ERROR, "wrong password");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                current = a;
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.add("userInfo", userInfo(a));
                return ok(data);
            }
            case "POST user/thirdLogin":
                return fail(TOKEN_INVALID, "no WeChat sign-in service here");
            case "POST user/resetPassword": {
                String account = f.get("account");
                Account a = accounts.get(account);
                if (blank(f.get("password")) || !f.get("password").equals(f.get("confirmPassword"))) {
                    return fail(PARAM_ERROR, "passwords differ");
                }
                if (a == null) {
                    return fail(ACCOUNT_NOT_EXIST, "account does not exist");
                }
                JsonObject codeError = useCode(account, "2", f.get("vcode"));
                if (codeError != null) {
                    return codeError;
                }
                a.password = f.get("password");
                return ok(null);
            }
            case "GET user/info": {
                String uid = r.query.get("uid");
                Account a = blank(uid) ? current : byUid(uid);
                if (a == null) {
                    return fail(ACCOUNT_NOT_EXIST, "account does not exist");
                }
                JsonObject data = new JsonObject();
                data.add("userInfo", userInfo(a));
                return ok(data);
            }
            case "GET order/info": {
                String status = orders.get(r.query.get("orderId"));
                if (status == null) {
                    return fail(PARAM_ERROR, "no such order");
                }
                JsonObject data = new JsonObject();
                data.addProperty("orderId", r.query.get("orderId"));
                data.addProperty("status", status);
                return ok(data);
            }
            case "GET feedback/list": {
                if (current == null) {
                    return fail(TOKEN_INVALID, "not logged in");
                }
                return ok(gson.toJsonTree(current.feedback));
            }
            case "GET company/status": {
                JsonObject data = company.deepCopy();
                data.add("buyChannels", gson.toJsonTree(buyChannels));
                return ok(data);
            }
            case "GET product/shopList":
            case "GET home/instructions":
                return ok(gson.toJsonTree(products));
            case "GET home/banners":
                return ok(gson.toJsonTree(banners));
            case "GET content/videos":
                return ok(page(videos, r.query));
            case "GET content/questions":
                return ok(page(questions, r.query));
            case "GET content/whiteNoise":
                return ok(whiteNoiseList());
            case "GET firmware/info": {
                String productId = r.query.get("productId");
                JsonObject info = firmware.get(productId);
                if (info == null) {
                    return fail(PARAM_ERROR, "no firmware for this product");
                }
                JsonObject data = new JsonObject();
                for (JsonObject product : products) {
                    if (String.valueOf(product.get("productId").getAsInt()).equals(productId)) {
                        data = product.deepCopy();
                    }
                }
                for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
                return ok(data);
            }
            case "POST upload/picture":
            case "POST user/uploadPicture": {
                Object[] part = imagePart(r);
                if (part == null) {
                    return fail(PARAM_ERROR, "no image part");
                }
                JsonObject data = new JsonObject();
                data.addProperty("path", putFile((String) part[0], (String) part[1], (byte[]) part[2]));
                return ok(data);
            }
            default:
                break;
        }
        // The rest acts on the logged-in account.
        if (current == null) {
            return key.startsWith("POST ") && isAccountCall(key) ? fail(TOKEN_INVALID, "not logged in") : null;
        }
        Account a = current;
        switch (key) {
            case "POST user/logout":
                current = null;
                return ok(null);
            case "POST user/deleteAccount":
                accounts.values().removeIf(a::equals);
                current = null;
                return ok(null);
            case "POST user/changePassword":
                if (blank(f.get("newPassword"))) {
                    return fail(PARAM_ERROR, "new password is needed");
                }
                if (!a.password.equals(f.get("oldPassword"))) {
                    return fail(PASSWORD_ERROR, "wrong password");
                }
                a.password = f.get("newPassword");
                return ok(null);
            case "POST user/changePhone":
            case "POST user/bindPhone": {
                String phone = f.get("phone");
                if (blank(phone)) {
                    return fail(PARAM_ERROR, "phone is needed");
                }
                if (accounts.containsKey(phone) && accounts.get(phone) != a) {
                    return fail(ACCOUNT_EXISTS, "account exists");
                }
                JsonObject codeError = useCode(phone, "3", f.get("vcode"));
                if (codeError != null) {
                    return codeError;
                }
                // The e-mail stays a key of the account: it is found by its e-mail and its phone.
                if (!a.account.equals(a.email)) {
                    accounts.remove(a.account);
                }
                a.account = phone;
                a.countryCode = f.getOrDefault("countryCode", a.countryCode);
                accounts.put(phone, a);
                return ok(null);
            }
            case "POST user/updateEmail": {
                String email = f.get("email");
                if (blank(email)) {
                    return fail(PARAM_ERROR, "email is needed");
                }
                JsonObject codeError = useCode(email, "3", f.get("vcode"));
                if (codeError != null) {
                    return codeError;
                }
                accounts.remove(a.email);
                accounts.put(email, a);
                a.email = email;
                return ok(null);
            }
            case "POST user/updateAvatar":
                return set(a, "avatar", f);
            case "POST user/updateNickname":
                return set(a, "nickname", f);
            case "POST user/updateGender":
                return set(a, "gender", f);
            case "POST user/updateBirthday":
                return set(a, "birthday", f);
            case "POST user/updateAddress":
                return set(a, "address", f);
            case "POST feedback/submit":
            case "POST user/feedback": {
                if (blank(f.get("details"))) {
                    return fail(PARAM_ERROR, "details are needed");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("id", String.valueOf(nextId++));
                entry.addProperty("pid", f.getOrDefault("deviceCode", ""));
                entry.addProperty("type", f.getOrDefault("type", ""));
                entry.addProperty("content", f.get("details"));
                entry.addProperty("contact", f.getOrDefault("contact", ""));
                JsonArray images = new JsonArray();
                for (String url : f.getOrDefault("imgUrls", "").split(";")) {
                    if (!url.trim().isEmpty()) {
                        images.add(url.trim());
                    }
                }
                entry.add("imageList", images);
                entry.addProperty("addDate", String.valueOf(System.currentTimeMillis() / 1000L));
                a.feedback.add(0, entry);
                return ok(null);
            }
            case "POST order/create": {
                // No payment provider stands in: the order is kept and stays unpaid.
                String orderId = "order" + (nextId++);
                orders.put(orderId, "0");
                JsonObject data = new JsonObject();
                data.addProperty("orderId", orderId);
                data.add("payData", JsonNull.INSTANCE);
                return ok(data);
            }
            default:
                return null;
        }
    }

    private static boolean isAccountCall(String key) {
        return key.startsWith("POST user/") || key.startsWith("POST feedback/") || key.startsWith("POST order/");
    }

    private JsonObject set(Account a, String field, Map<String, String> f) {
        String value = f.get(field);
        if (blank(value)) {
            return fail(PARAM_ERROR, field + " is needed");
        }
        switch (field) {
            case "avatar":
                a.iconUrl = value;
                break;
            case "nickname":
                a.nickName = value;
                break;
            case "gender":
                a.sex = value;
                break;
            case "birthday":
                a.birth = value;
                break;
            default:
                a.location = value;
                break;
        }
        return ok(null);
    }

    /** Checks and uses up the code issued to the account for that type; null when it is right. */
    private JsonObject useCode(String account, String type, String value) {
        Code code = codes.get(account);
        if (code == null || !code.type.equals(type) || !code.value.equals(value)) {
            return fail(VCODE_ERROR, "wrong verification code");
        }
        if (System.currentTimeMillis() - code.issued > CODE_VALIDITY_MS) {
            codes.remove(account);
            return fail(VCODE_EXPIRED, "verification code expired");
        }
        codes.remove(account);
        return null;
    }

    private Account byUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject userInfo(Account a) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", a.uid);
        info.addProperty("userName", a.account);
        info.addProperty("nickName", a.nickName);
        info.addProperty("iconUrl", a.iconUrl);
        info.addProperty("sex", a.sex);
        info.addProperty("birth", a.birth);
        info.addProperty("location", a.location);
        info.addProperty("email", a.email);
        info.addProperty("countryCode", a.countryCode);
        return info;
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> query) {
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int size = Math.max(1, parseInt(query.get("size"), 10));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("pageSize", size);
        data.addProperty("total", all.size());
        data.add("allData", items);
        return data;
    }

    private JsonObject whiteNoiseList() {
        JsonArray recommend = new JsonArray();
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject entry : whiteNoise) {
            String cateName = entry.get("cateName").getAsString();
            JsonObject category = categories.get(cateName);
            if (category == null) {
                category = new JsonObject();
                category.addProperty("cateId", String.valueOf(categories.size() + 1));
                category.addProperty("cateName", cateName);
                category.add("musicList", new JsonArray());
                categories.put(cateName, category);
            }
            JsonObject music = new JsonObject();
            for (String name : new String[]{"id", "name", "image", "filePath", "duration"}) {
                music.add(name, entry.get(name));
            }
            music.add("cateId", category.get("cateId"));
            category.getAsJsonArray("musicList").add(music);
            if (entry.get("recommended").getAsBoolean()) {
                recommend.add(music);
            }
        }
        JsonObject data = new JsonObject();
        data.add("recommendList", recommend);
        data.add("bottomList", gson.toJsonTree(new ArrayList<>(categories.values())));
        return data;
    }

    // ---------------------------------------------------------------- summaries, chat and images

    private JsonObject chatCompletion(JsonObject body) {
        JsonArray messages = body.has("messages") ? body.getAsJsonArray("messages") : new JsonArray();
        String system = "";
        String question = "";
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            String role = m.has("role") ? m.get("role").getAsString() : "";
            String content = m.has("content") && !m.get("content").isJsonNull() ? m.get("content").getAsString() : "";
            if ("system".equals(role)) {
                system = content;
            } else if ("user".equals(role)) {
                question = content;
            }
        }
        String answer;
        // Azure OpenAI writes the reply with a deployed model. Here the reply is picked by a
        // keyword instead. If the system message contains summar (case ignored), the user text
        // after its first colon goes to TextSummarizer.summarize with 3; with no colon, the whole
        // user text does. Every other system message sends the user text to TextSummarizer.reply.
        if (system.toLowerCase(Locale.ROOT).contains("summar")) {
            int colon = question.indexOf(':');
            answer = TextSummarizer.summarize(colon >= 0 ? question.substring(colon + 1) : question, 3);
        } else {
            answer = TextSummarizer.reply(question);
        }
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", answer);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finishReason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject response = new JsonObject();
        response.addProperty("id", "chatcmpl-" + (nextId++));
        response.add("choices", choices);
        return response;
    }

    private JsonObject imageGeneration(JsonObject body) {
        String prompt = body.has("prompt") && !body.get("prompt").isJsonNull() ? body.get("prompt").getAsString().trim() : "";
        JsonObject item = new JsonObject();
        // Azure OpenAI draws the image with a model and hosts it. Here TextSummarizer.drawPng
        // renders a PNG from the trimmed prompt, and this server stores it and serves it under
        // /files/. The prompt is returned unchanged as the revised one.
        item.addProperty("url", putFile("image.png", "image/png", TextSummarizer.drawPng(prompt)));
        item.addProperty("revisedPrompt", prompt);
        JsonArray data = new JsonArray();
        data.add(item);
        JsonObject response = new JsonObject();
        response.addProperty("created", System.currentTimeMillis() / 1000L);
        response.add("data", data);
        return response;
    }

    private JsonObject textSummary(JsonObject body) {
        String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString() : "";
        if (text.trim().isEmpty() && body.has("paragraphs") && body.get("paragraphs").isJsonArray()) {
            StringBuilder joined = new StringBuilder();
            for (JsonElement e : body.getAsJsonArray("paragraphs")) {
                JsonElement ws = e.getAsJsonObject().get("ws");
                if (ws != null && !ws.isJsonNull()) {
                    joined.append(ws.getAsString()).append('\n');
                }
            }
            text = joined.toString();
        }
        if (text.trim().isEmpty()) {
            return fail(PARAM_ERROR, "no text to summarise");
        }
        JsonObject data = new JsonObject();
        data.addProperty("full_text_summary", TextSummarizer.summarize(text, 3));
        data.addProperty("mind_map", TextSummarizer.mindMap(text));
        return ok(data);
    }

    /** The task is done at once; its summary travels in message. */
    private JsonObject summaryTask(JsonObject body) {
        String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString() : "";
        if (text.trim().isEmpty()) {
            return fail(PARAM_ERROR, "no text to summarise");
        }
        JsonObject data = new JsonObject();
        data.addProperty("message", TextSummarizer.summarize(text, 3));
        data.addProperty("taskId", "task" + (nextId++));
        data.addProperty("status", "done");
        return ok(data);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static JsonObject ok(JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", SUCCESS);
        response.addProperty("message", "success");
        response.add("data", data == null ? JsonNull.INSTANCE : data);
        return response;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("errorCode", code);
        response.addProperty("message", message);
        response.add("data", JsonNull.INSTANCE);
        return response;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = exchange.getRequestURI().getRawPath();
        parsePairs(exchange.getRequestURI().getRawQuery(), r.query);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            r.body = out.toByteArray();
        }
        r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(text(r.body), r.form);
        }
        return r;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The "image" part of a multipart body: {file name, content type, bytes}, or null. */
    private static Object[] imagePart(Request r) {
        if (r.contentType == null || !r.contentType.contains("boundary=")) {
            return null;
        }
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(r.body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                return null;
            }
            String headers = new String(r.body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int next = indexOf(r.body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
            if (next < 0) {
                return null;
            }
            if (headers.contains("name=\"image\"")) {
                String fileName = "image";
                int at = headers.indexOf("filename=\"");
                if (at >= 0) {
                    fileName = headers.substring(at + 10, headers.indexOf('"', at + 10));
                }
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                byte[] data = new byte[next - headersEnd - 4];
                System.arraycopy(r.body, headersEnd + 4, data, 0, data.length);
                return new Object[]{fileName, type, data};
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    static byte[] png(int width, int height, int[] rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int c = rgb[y * width + x];
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.writeBytes("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] into, int at, int value) {
        into[at] = (byte) (value >>> 24);
        into[at + 1] = (byte) (value >>> 16);
        into[at + 2] = (byte) (value >>> 8);
        into[at + 3] = (byte) value;
    }
}
