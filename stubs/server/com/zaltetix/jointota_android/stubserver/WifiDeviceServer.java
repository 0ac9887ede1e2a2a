// A stand-in for the device's Wi-Fi host (file lists, files, uploads), written from the app's calls (WifiPreviewViewModel, WifiPreviewActivity).
package com.zaltetix.jointota_android.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's files are those at the top of its folder (not yet uploaded) and in folder/uploaded.
 * POST /getfiles {begintime,endTime} ("yyyy-MM-dd HH:mm:ss", local) answers {code:"200",msg,
 * data:[{name,path,time}]} for the top files whose name (id_unixSeconds_event_...) falls in the
 * range, each path pointing at GET /wifi/name. GET /cgi/fileList/{unupload,uploaded}?start_ts&end_ts&limit&start
 * answers one page {code:"200",data:{count,files:[{name,path,size,url}]}} of the files whose name
 * (id_unixSeconds_event_...) falls in the range, served at /loop/video/{unupload,uploaded}/name.
 * Multipart POST /UploadWifiFile (FAction, FAssetID, file) moves the file to uploaded; POST
 * /UploadWaybillFile (file) adds a photo to the device's files. Both answer {FObject:name}.
 */
public final class WifiDeviceServer implements HttpHandler {
    public static final String HOST = "http://192.168.2.1:8080", FILES = "/wifi/";
    private static final String[] PATHS = {"/getfiles", FILES, "/cgi/fileList/", "/loop/video/", "/UploadWifiFile", "/UploadWaybillFile"};
    private static WifiDeviceServer mounted;

    public volatile File folder;
    /** HTTP status answered to uploads; anything but 200 refuses them. */
    public volatile int uploadStatus = 200;
    /** The text fields of the last upload. */
    public final Map<String, String> lastForm = new LinkedHashMap<>();

    private WifiDeviceServer() { }

    /** Mounts the device host on the server (once) and gives it this folder's files. */
    public static synchronized WifiDeviceServer on(AccountServer server, File folder) {
        if (mounted == null) {
            mounted = new WifiDeviceServer();
            for (String p : PATHS) server.mount(p, mounted);
        }
        mounted.folder = folder;
        mounted.uploadStatus = 200;
        mounted.lastForm.clear();
        return mounted;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File uploaded = new File(folder, "uploaded");
        if (path.equals("/getfiles") && ex.getRequestMethod().equals("POST")) {
            Map<?, ?> range = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
            long from = seconds(range.get("begintime")), to = seconds(range.get("endTime"));
            List<Map<String, String>> list = new ArrayList<>();
            for (File f : files(folder)) {
                long ts = nameSeconds(f);
                if (ts < from || ts > to) continue;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", f.getName());
                item.put("path", HOST + FILES + f.getName());
                item.put("time", "");
                list.add(item);
            }
            json(ex, Map.of("code", "200", "msg", "", "data", list));
        } else if (path.startsWith("/cgi/fileList/")) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            long from = Long.parseLong(q.get("start_ts")), to = Long.parseLong(q.get("end_ts"));
            int start = Integer.parseInt(q.get("start")), limit = Integer.parseInt(q.get("limit"));
            List<Map<String, Object>> inRange = new ArrayList<>();
            for (File f : files(name.equals("uploaded") ? uploaded : folder)) {
                long ts = nameSeconds(f);
                if (ts < from || ts > to) continue;
                inRange.add(Map.of("name", f.getName(), "path", f.getName(), "size", (double) f.length(), "url", ""));
            }
            List<Map<String, Object>> page = inRange.subList(Math.min(start, inRange.size()), Math.min(start + limit, inRange.size()));
            json(ex, Map.of("code", "200", "msg", "", "data", Map.of("count", (double) inRange.size(), "files", page)));
        } else if (path.equals("/UploadWifiFile") || path.equals("/UploadWaybillFile")) {
            if (uploadStatus != 200) {
                reply(ex, uploadStatus, new byte[0], "text/plain");
                return;
            }
            Object[] file = form(ex, body);
            if (file == null) {
                reply(ex, 400, new byte[0], "text/plain");
                return;
            }
            String fileName = new File((String) file[0]).getName();
            boolean wifi = path.equals("/UploadWifiFile");
            File dir = wifi ? uploaded : folder;
            dir.mkdirs();
            Files.write(new File(dir, fileName).toPath(), (byte[]) file[1]);
            if (wifi) new File(folder, fileName).delete();
            json(ex, Map.of("code", "200", "msg", "", "FObject", fileName));
        } else {
            File dir = path.startsWith("/loop/video/uploaded/") ? uploaded : folder;
            File file = new File(dir, name);
            boolean known = path.equals(FILES + name) || path.equals("/loop/video/unupload/" + name) || path.equals("/loop/video/uploaded/" + name);
            if (known && file.isFile()) reply(ex, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
            else reply(ex, 404, new byte[0], "text/plain");
        }
    }

    private static List<File> files(File dir) {
        File[] all = dir.listFiles(File::isFile);
        List<File> list = all == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(all));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    /** The Unix seconds in a file name id_unixSeconds_..., or -1. */
    private static long nameSeconds(File f) {
        String[] parts = f.getName().split("_");
        return parts.length > 1 && parts[1].matches("\\d{1,12}") ? Long.parseLong(parts[1]) : -1;
    }

    /** Local "yyyy-MM-dd HH:mm:ss" text to Unix seconds. */
    private static long seconds(Object time) throws IOException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(String.valueOf(time)).getTime() / 1000;
        } catch (ParseException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Reads a multipart body: text fields go to lastForm; returns {file name, bytes} of the file part. */
    private Object[] form(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/")) return null;
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Object[] file = null;
        lastForm.clear();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher field = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!field.find()) continue;
            if (fileName.find()) file = new Object[]{fileName.group(1), content.getBytes(StandardCharsets.ISO_8859_1)};
            else lastForm.put(field.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        reply(ex, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
