// Stand-in for the app's account/cloud server (account API, CarCloud FAction calls, file downloads), written from the app's calls.
package com.zaltetix.jointota_android.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes by path only: /api/*, /system/user/profile/* (code "200" = success, {code,msg,data,token}),
 * /CarCloud_APP|WAP|Special (FAction, {Result,Message,FObject}) and GET /files/* (files it serves).
 * A user's appLoginType: 0 = password only, 4 = TOTP second factor (206 bound / 207 bind first),
 * 2 = email code second factor (204, the code is sent at once). One session per user: a login
 * replaces the user's earlier token, and heartBeat4App answers 500 for any other token.
 */
public final class AccountServer {
    public static final int APP_FTYPE = 12;

    public static final class User {
        public final long userId;
        public final String userName;
        public String password, email, phone = "", nickName, deptId = "100", deptName = "Default", contactPerson = "";
        public int appLoginType;
        public String totpSecret;      // Base32; bound, or pending until the first good code
        public boolean totpBound;
        public final Map<Integer, Integer> apps = new LinkedHashMap<>(); // appPermissionsId -> status
        public String loginDate, loginIp;
        public final String createTime = now();

        User(long userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }

    public static final class Upload {
        public final String action, fileName;
        public final Map<String, String> fields;
        public final byte[] content;

        Upload(String action, Map<String, String> fields, String fileName, byte[] content) {
            this.action = action;
            this.fields = fields;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private record Code(String value, long expires) {}
    private record Asset(String id, String mac, int typeId) {}
    private record Ota(String guid, Asset asset, String authCode, String name, String description, String path, String time) {}
    private record DeptKey(String deptId, String assetId, int type, String path) {}
    private record Part(String name, String fileName, byte[] data) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "account-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();      // token -> userName
    private final Map<String, Code> codes = new HashMap<>();         // email/phone -> live code
    private final Map<String, String> lastCodes = new HashMap<>();   // email/phone -> last code sent
    private final Map<Integer, String> assetTypes = new LinkedHashMap<>();
    private final Map<String, Asset> assets = new LinkedHashMap<>();
    private final List<Ota> otaFiles = new ArrayList<>();
    private final List<DeptKey> deptKeys = new ArrayList<>();
    private final Set<String> otaNotAllowed = new HashSet<>();   // paths (from addOtaFile) listed with FIsAllowUpgrade 0
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> audits = new ArrayList<>(), cancellations = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private Map<String, Object> appVersion;
    private long codeTtlMillis = 5 * 60_000;
    private long nextUserId = 1;

    private AccountServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 = any free port (see getPort). */
    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    /**
     * Serves another stand-in (the device's Wi-Fi host, the chat service) on the same address: the
     * address setting sends every host to this one server, and paths under pathPrefix go to handler.
     */
    public void mount(String pathPrefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(pathPrefix, handler);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- data set up by the caller ----

    /** Adds a user holding the given app permissions (ids 47..62) with status 1. */
    public synchronized User addUser(String userName, String password, String email, int... appPermissionIds) {
        User u = new User(nextUserId++, userName);
        u.password = password;
        u.email = email;
        u.nickName = userName;
        for (int id : appPermissionIds) u.apps.put(id, 1);
        users.put(userName, u);
        return u;
    }

    public synchronized User getUser(String userName) { return users.get(userName); }

    /** Gives the user a bound TOTP secret (Base32). */
    public synchronized void setTotpSecret(String userName, String base32Secret) {
        User u = users.get(userName);
        u.totpSecret = base32Secret;
        u.totpBound = true;
    }

    /** The user's TOTP secret, bound or pending (made by login code 207 or checkFirstBindTotp), or null. */
    public synchronized String getTotpSecret(String userName) { return users.get(userName).totpSecret; }

    /** The last code this server "sent" to an email address or phone number. */
    public synchronized String lastCodeSentTo(String address) { return lastCodes.get(address.toLowerCase(Locale.ROOT)); }

    public synchronized void setCodeTtlMillis(long millis) { codeTtlMillis = millis; }

    /** Ends the user's session: the next heartbeat with the old token gets code 500. */
    public synchronized void revokeTokens(String userName) { tokens.values().removeIf(userName::equals); }

    public synchronized void addAssetType(int id, String name) { assetTypes.put(id, name); }

    /** Registers an asset (device ID and MAC) of a known type; validateAsset4Android accepts either. */
    public synchronized void addAsset(String assetId, String mac, int assetTypeId) {
        if (!assetTypes.containsKey(assetTypeId)) throw new IllegalArgumentException("Unknown asset type " + assetTypeId);
        assets.put(norm(assetId), new Asset(assetId, mac, assetTypeId));
    }

    /** The version QueryAdminAppVersion (FType 12) answers; a null version clears it. */
    public synchronized void setAppVersion(String appName, String version, boolean force, String url) {
        if (version == null) {
            appVersion = null;
            return;
        }
        appVersion = new LinkedHashMap<>();
        appVersion.put("FAppName", appName);
        appVersion.put("FAppVersion", version);
        appVersion.put("FIsForceUpgrade", force ? 1 : 0);
        appVersion.put("FAppUrl", url);
    }

    /** Adds a firmware file for a registered asset, listed for its MAC with this auth code; returns its path. */
    public synchronized String addOtaFile(String assetId, String authCode, String fileName, String description, byte[] content) {
        Asset a = assets.get(norm(assetId));
        if (a == null) throw new IllegalArgumentException("Unknown asset " + assetId);
        String guid = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE), path = "/files/ota/" + guid + "/" + fileName;
        files.put(path, content);
        otaFiles.add(new Ota(guid, a, authCode, fileName, description, path, now()));
        return path;
    }

    /** Lists the file at this path (from addOtaFile) with FIsAllowUpgrade 1 or 0. */
    public synchronized void setOtaAllowed(String path, boolean allowed) {
        if (allowed) otaNotAllowed.remove(path); else otaNotAllowed.add(path);
    }

    /** Stops serving the file at this path (from addOtaFile/addDeptAssetKey): its download then gets 404. */
    public synchronized void removeFile(String path) { files.remove(path); }

    /** Adds a department asset key (type 1 key, 2 CA, 3 client cert) for selectDeptAssetKeys; returns its path. */
    public synchronized String addDeptAssetKey(String deptId, String assetId, int type, byte[] content) {
        String path = "/files/keys/" + deptId + "/" + assetId + "/" + type + ".pem";
        files.put(path, content);
        deptKeys.add(new DeptKey(deptId, assetId, type, path));
        return path;
    }

    public synchronized List<Map<String, String>> getRegistrationAudits() { return new ArrayList<>(audits); }

    public synchronized List<Map<String, String>> getCancellations() { return new ArrayList<>(cancellations); }

    public synchronized List<Upload> getUploads() { return new ArrayList<>(uploads); }

    /** "METHOD /path" or "METHOD /path FAction" for each request, oldest first. */
    public synchronized List<String> getRequestLog() { return new ArrayList<>(requestLog); }

    /** RFC 6238 code (HMAC-SHA1, 30 s step, 6 digits) of a Base32 secret at the given time. */
    public static String totp(String base32Secret, long timeMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32(base32Secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000).array());
            int o = h[h.length - 1] & 0xF;
            int bin = ((h[o] & 0x7F) << 24) | ((h[o + 1] & 0xFF) << 16) | ((h[o + 2] & 0xFF) << 8) | (h[o + 3] & 0xFF);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            if (path.startsWith("/files/") && method.equals("GET")) {
                byte[] f;
                synchronized (this) {
                    requestLog.add(method + " " + path);
                    f = files.get(path);
                }
                send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new LinkedHashMap<>();
            Part file = null;
            if (type.startsWith("multipart/")) {
                for (Part part : multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))
                    if (part.fileName == null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                    else file = part;
            } else if (type.contains("json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!method.equals(name.equals("updatePwdByEmail") ? "PUT" : "POST")) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (this) {
                requestLog.add(method + " " + path + (p.containsKey("FAction") ? " " + p.get("FAction") : ""));
                reply = name.startsWith("CarCloud_") ? faction(name, p, file, base)
                        : account(name, p, base, ex.getRemoteAddress().getAddress().getHostAddress());
            }
            if (reply == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    // ---- account API: {code, msg, data, token} ----

    private Map<String, Object> account(String name, Map<String, String> p, String base, String ip) {
        User u = byId(p.get("userId"));
        switch (name) {
            case "validateAsset4Android": {
                Asset a = findAsset(p.get("verificationCode"));
                if (u == null) return reply("500", "Unknown user", null);
                if (a == null) return reply("500", "Asset not registered: " + p.get("verificationCode"), null);
                return ok(map("assetId", a.id, "mac", a.mac, "assetTypeId", a.typeId, "assetTypeName", assetTypes.get(a.typeId)));
            }
            case "addRegistrationAudit": {
                for (String k : List.of("deptName", "email", "applicationReasons"))
                    if (blank(p.get(k))) return reply("500", k + " is required", null);
                if (byEmail(p.get("email")) != null) return reply("500", "This email already has an account", null);
                audits.add(new LinkedHashMap<>(p));
                return ok(null);
            }
            case "loginVerification4App": {
                User v = checkPassword(p);
                if (v == null) return reply("500", "Wrong user name or password", null);
                if (v.appLoginType != 0) return reply("500", "This account logs in with MFA", null);
                return loggedIn(v, ip);
            }
            case "loginVerification4AppByMFA":
                return loginMfa(p, ip);
            case "sendEmail": {
                User v = byEmail(p.get("address"));
                if (v == null) return reply("500", "No account has this email", null);
                sendCode(v.email);
                return ok(null);
            }
            case "sendVCode": {
                if (u == null) return reply("500", "Unknown user", null);
                String to = "2".equals(p.get("appLoginType")) ? u.email : u.phone;
                if (blank(to)) return reply("500", "No address to send the code to", null);
                sendCode(to);
                return ok(null);
            }
            case "resetPwd":
                if (u == null || blank(p.get("password"))) return reply("500", "Unknown user or empty password", null);
                u.password = p.get("password");
                return ok(null);
            case "selectUserInfoByUserName": {
                User v = users.get(p.get("userName"));
                return ok(v == null ? null : userJson(v, null));
            }
            case "updateAppLoginType":
                if (u == null) return reply("500", "Unknown user", null);
                u.appLoginType = Integer.parseInt(p.getOrDefault("appLoginType", "0"));
                return ok(null);
            case "checkFirstBindTotp": {
                // code = QR of a pending secret (made here) while the user has to bind; none once bound.
                if (u == null) return reply("500", "Unknown user", null);
                if (!u.totpBound && u.totpSecret == null) u.totpSecret = newSecret();
                return ok(map("code", u.totpBound ? null : QrCode.pngDataUri(otpauth(u))));
            }
            case "bindTotp":
                if (u == null || u.totpSecret == null) return reply("500", "No TOTP secret to bind", null);
                if (!totpOk(u.totpSecret, p.get("code"))) return reply("500", "Wrong TOTP code", null);
                u.totpBound = true;
                return ok(null);
            case "unBindTotp":
                if (u == null) return reply("500", "Unknown user", null);
                u.totpSecret = null;
                u.totpBound = false;
                return ok(null);
            case "heartBeat4App": {
                String who = tokens.get(p.get("token"));
                if (who == null || !who.equals(p.get("username"))) return reply("500", "Session expired, please log in again", null);
                return ok(null);
            }
            case "updatePwdByEmail": {
                User v = users.get(p.get("userName"));
                if (v == null || !v.email.equalsIgnoreCase(String.valueOf(p.get("address")))) return reply("500", "User and email do not match", null);
                if (blank(p.get("newPassword"))) return reply("500", "Empty password", null);
                if (!takeCode(v.email, p.get("code"))) return reply("500", "Wrong or expired code", null);
                v.password = p.get("newPassword");
                return ok(null);
            }
            case "selectDeptAssetKeys":
                return ok(deptKeys.stream()
                        .filter(k -> k.deptId.equals(p.get("deptId")) && k.assetId.equalsIgnoreCase(String.valueOf(p.get("assetId"))))
                        .map(k -> map("type", k.type, "assetId", k.assetId, "fileUrl", base + k.path))
                        .collect(Collectors.toList()));
            case "addAccountCancellation":
                if (u == null || !u.userName.equals(p.get("userName"))) return reply("500", "Unknown user", null);
                cancellations.add(new LinkedHashMap<>(p));
                return ok(null);
            default:
                return null;
        }
    }

    private Map<String, Object> loginMfa(Map<String, String> p, String ip) {
        User u = checkPassword(p);
        if (u == null) return reply("500", "Wrong user name or password", null);
        if (u.appLoginType == 0) return loggedIn(u, ip);
        switch (p.getOrDefault("appLoginType", "0")) {
            case "4":
                if (u.totpSecret == null || !totpOk(u.totpSecret, p.get("code"))) return reply("500", "Wrong TOTP code", null);
                u.totpBound = true;
                return loggedIn(u, ip);
            case "2":
                if (!takeCode(u.email, p.get("code"))) return reply("500", "Wrong or expired email code", null);
                return loggedIn(u, ip);
            default:
                if (u.appLoginType == 2) {
                    sendCode(u.email);
                    return reply("204", "A code was sent to your email", userJson(u, null));
                }
                if (u.totpBound) return reply("206", "Enter the TOTP code", userJson(u, null));
                if (u.totpSecret == null) u.totpSecret = newSecret();
                return reply("207", "Bind TOTP first", userJson(u, QrCode.pngDataUri(otpauth(u))));
        }
    }

    private Map<String, Object> loggedIn(User u, String ip) {
        revokeTokens(u.userName);
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        String token = new java.math.BigInteger(1, b).toString(16);
        tokens.put(token, u.userName);
        u.loginDate = now();
        u.loginIp = ip;
        Map<String, Object> r = ok(userJson(u, null));
        r.put("token", token);
        return r;
    }

    private static Map<String, Object> ok(Object data) { return reply("200", "success", data); }

    private static Map<String, Object> reply(String code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The user fields of UserInfo / PsdResetRes (no password); code carries the bind QR for 207. */
    private Map<String, Object> userJson(User u, String code) {
        List<Map<String, Object>> apps = new ArrayList<>();
        int row = 1;
        for (Map.Entry<Integer, Integer> a : u.apps.entrySet())
            apps.add(map("appPermissionsId", a.getKey(), "id", (int) u.userId * 100 + row++, "name", "app" + a.getKey(), "status", a.getValue(), "userId", u.userId));
        return map("admin", false, "assetList", new ArrayList<>(), "avatar", "", "contactPerson", u.contactPerson,
                "createBy", "admin", "createTime", u.createTime, "delFlag", "0", "dept", map("deptId", u.deptId, "deptName", u.deptName),
                "deptId", u.deptId, "email", u.email, "loginDate", u.loginDate, "loginIp", u.loginIp, "nickName", u.nickName,
                "password", "", "phonenumber", u.phone, "postIds", null, "registrationAuditId", null, "remark", "", "roleId", null,
                "roleIds", null, "roles", new ArrayList<>(), "sex", "0", "status", "0", "updateBy", "", "updateTime", null,
                "useDate", null, "userAppList", apps, "userId", u.userId, "userName", u.userName, "code", code, "appLoginType", u.appLoginType);
    }

    // ---- CarCloud FAction calls: {Result, Message, FObject} ----

    private Map<String, Object> faction(String endpoint, Map<String, String> p, Part file, String base) {
        String action = p.getOrDefault("FAction", "");
        String home = switch (action) {
            case "QueryAdminAppVersion" -> "CarCloud_APP";
            case "QueryOTAFileByMacAndAuthCode", "QueryOTAFileInfoByFAssetID", "QueryOTAFileInfoByFAssetTypeID" -> "CarCloud_WAP";
            case "UploadBleATFile", "UploadWifiFile" -> "CarCloud_Special";
            default -> "";
        };
        if (!home.equals(endpoint)) return result("500", "Unknown FAction '" + action + "' on " + endpoint, null);
        switch (action) {
            case "QueryAdminAppVersion":
                return result("200", "", appVersion != null && String.valueOf(APP_FTYPE).equals(p.get("FType")) ? List.of(appVersion) : List.of());
            case "QueryOTAFileByMacAndAuthCode": {
                Asset asset = findAsset(p.get("FMAC"));   // the app sends the MAC, or the typed asset ID
                List<Ota> forMac = otaFiles.stream().filter(o -> o.asset == asset).collect(Collectors.toList());
                List<Ota> found = forMac.stream().filter(o -> o.authCode.equals(p.get("FCode"))).collect(Collectors.toList());
                if (!forMac.isEmpty() && found.isEmpty()) return result("500", "Wrong auth code", null);
                return result("200", "", otaJson(found, base));
            }
            case "QueryOTAFileInfoByFAssetID":
                return result("200", "", otaJson(otaFiles.stream().filter(o -> norm(o.asset.id).equals(norm(p.get("FAssetID")))).collect(Collectors.toList()), base));
            case "QueryOTAFileInfoByFAssetTypeID":
                return result("200", "", otaJson(otaFiles.stream().filter(o -> String.valueOf(o.asset.typeId).equals(p.get("FAssetTypeID"))).collect(Collectors.toList()), base));
            default: {
                if (file == null || file.data.length == 0) return result("500", "No file uploaded", null);
                String path = "/files/uploads/" + (uploads.size() + 1) + "/" + URLEncoder.encode(file.fileName, StandardCharsets.UTF_8);
                files.put(path, file.data);
                uploads.add(new Upload(action, new LinkedHashMap<>(p), file.fileName, file.data));
                return result("200", "", base + path);
            }
        }
    }

    private List<Map<String, Object>> otaJson(List<Ota> list, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ota o : list) {
            out.add(map("Cfy", 0, "FAssetID", o.asset.id, "FAssetTypeID", o.asset.typeId, "FAssetTypeName", assetTypes.get(o.asset.typeId),
                    "FBle", 1, "FCreateTime", o.time, "FDescription", o.description, "FGUID", o.guid, "FIsAllowUpgrade", otaNotAllowed.contains(o.path) ? 0 : 1,
                    "FIsSubAsset", 0, "FName", o.name, "FPath", base + o.path, "FUpdateTime", null));
        }
        return out;
    }

    private static Map<String, Object> result(String code, String message, Object data) {
        return map("Result", code, "Message", message, "FObject", data);
    }

    // ---- helpers ----

    private User byId(String id) {
        return users.values().stream().filter(u -> String.valueOf(u.userId).equals(id)).findFirst().orElse(null);
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private User checkPassword(Map<String, String> p) {
        User u = users.get(p.get("username"));
        return u != null && u.password.equals(p.get("password")) ? u : null;
    }

    private Asset findAsset(String code) {
        String c = norm(code);
        Asset a = assets.get(c);
        return a != null ? a : assets.values().stream().filter(x -> norm(x.mac).equals(c)).findFirst().orElse(null);
    }

    private void sendCode(String to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000)), key = to.toLowerCase(Locale.ROOT);
        codes.put(key, new Code(code, System.currentTimeMillis() + codeTtlMillis));
        lastCodes.put(key, code);
    }

    /** Checks a sent code; a good code is used up. */
    private boolean takeCode(String to, String code) {
        String key = to.toLowerCase(Locale.ROOT);
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis() || !c.value.equals(code)) return false;
        codes.remove(key);
        return true;
    }

    private static boolean totpOk(String secret, String code) {
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++)
            if (totp(secret, now + step * 30_000L).equals(code)) return true;
        return false;
    }

    private static String otpauth(User u) {
        String label = URLEncoder.encode(u.userName, StandardCharsets.UTF_8).replace("+", "%20");
        return "otpauth://totp/JointOTA:" + label + "?secret=" + u.totpSecret + "&issuer=JointOTA";
    }

    private static String newSecret() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 32; i++) s.append(B32.charAt(RANDOM.nextInt(32)));
        return s.toString();
    }

    private static byte[] base32(String s) {
        s = s.toUpperCase(Locale.ROOT).replaceAll("[=\\s]", "");
        byte[] out = new byte[s.length() * 5 / 8];
        int buf = 0, bits = 0, n = 0;
        for (char ch : s.toCharArray()) {
            int v = B32.indexOf(ch);
            if (v < 0) throw new IllegalArgumentException("Not Base32: " + s);
            buf = (buf << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buf >>> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0 || start > body.length) break;
            int head = indexOf(body, crlf2, start);
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            parts.add(new Part(name.find() ? name.group(1) : "", file.find() ? file.group(1) : null, Arrays.copyOfRange(body, head + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String norm(String s) {
        return s == null ? "" : s.replaceAll("[:\\-\\s]", "").toUpperCase(Locale.ROOT);
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    /** Start command: AccountServer [port] [user:password:email ...]; each user gets apps 47..62. */
    public static void main(String[] args) throws IOException {
        AccountServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            String[] f = args[i].split(":", 3);
            s.addUser(f[0], f[1], f.length > 2 ? f[2] : f[0] + "@example.com", java.util.stream.IntStream.rangeClosed(47, 62).toArray());
        }
        System.out.println("AccountServer listening on " + s.getBaseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
