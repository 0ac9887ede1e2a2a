// A stand-in for the device's Wi-Fi host (file list and files), written from the app's calls (WifiPreviewViewModel, WifiPreviewActivity).
package com.zaltetix.jointota_android.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mount on AccountServer at "/getfiles" and at FILES ("/wifi/"): POST /getfiles answers
 * {code:"200",msg,data:[{name,path,time}]} for the files of the folder, each path pointing at
 * GET /wifi/name on the device host, which serves the file's bytes.
 */
public final class WifiDeviceServer implements HttpHandler {
    public static final String HOST = "http://192.168.2.1:8080", FILES = "/wifi/";
    private final File folder;

    public WifiDeviceServer(File folder) { this.folder = folder; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ex.getRequestBody().readAllBytes();
        if (path.equals("/getfiles") && ex.getRequestMethod().equals("POST")) {
            List<Map<String, String>> list = new ArrayList<>();
            File[] files = folder.listFiles();
            if (files != null) for (File f : files) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", f.getName());
                item.put("path", HOST + FILES + f.getName());
                item.put("time", "");
                list.add(item);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", "200");
            body.put("msg", "");
            body.put("data", list);
            reply(ex, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith(FILES) && file.isFile()) reply(ex, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
        else reply(ex, 404, new byte[0], "text/plain");
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
