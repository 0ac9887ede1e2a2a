// A stand-in for the AI chat service (POST .../chat/stream/<agent>, SSE reply), written from the app's calls in AiAssistantViewModel.
package com.zaltetix.jointota_android.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers each request from what it asks: the text comes back as markdown ({code, message} lines);
 * a message naming a device ID gets a key-value card (render_cards) of what was asked; a command
 * code (e.g. ELOCK15, SUBDEV13) with a device ID comes back as a recommendation
 * (mo_command_recommendations) whose form flag is set when the message asks for a page and which is
 * executable when the message holds a "(...)" frame; a device-command parse request gets a card of
 * the two frames. Every reply ends with "data: [DONE]". Without the Authorization (AppToken) header
 * it answers 401.
 */
public final class ChatServer implements HttpHandler {
    private static final Gson GSON = new Gson();
    private static final Pattern COMMAND = Pattern.compile("\\b([A-Z]+[A-Z0-9]*?)(\\d{2,3})\\b");
    private static final Pattern DEVICE_ID = Pattern.compile("\\b(\\d{6,})\\b");
    private static final Pattern FRAME = Pattern.compile("\\([^()]*\\)");

    /** Requests seen (body JSON, with the language header under "language"). */
    public final List<JsonObject> requests = new ArrayList<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(ex.getRequestMethod()) || token == null || token.isEmpty()) {
                byte[] b = "{\"code\":401,\"message\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(!"POST".equals(ex.getRequestMethod()) ? 405 : 401, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            req.addProperty("language", ex.getRequestHeaders().getFirst("language"));
            synchronized (requests) { requests.add(req); }
            String session = req.has("session_id") ? req.get("session_id").getAsString() : UUID.randomUUID().toString();
            List<Object> events = new ArrayList<>();
            JsonObject context = req.has("structured_context") ? req.getAsJsonObject("structured_context") : null;
            String kind = context != null && context.has("kind") ? context.get("kind").getAsString() : "";
            JsonObject payload = context != null && context.has("payload") ? context.getAsJsonObject("payload") : new JsonObject();
            if (kind.equals("mo_device_command_parse")) {
                events.add(text(session, "Device **" + str(payload, "device_id") + "** answered."));
                events.add(card("device_response", str(payload, "device_id"), "Frames",
                        kv("request", str(payload, "request_command"), "response", str(payload, "response_command"))));
            } else if (kind.equals("mo_command_selection")) {
                events.add(text(session, "Command **" + str(payload, "command_id") + "** (" + str(payload, "title") + ")"));
            } else {
                String message = req.get("message").getAsString();
                boolean zh = "1".equals(ex.getRequestHeaders().getFirst("language"));
                events.add(text(session, (zh ? "你问的是：" : "You asked: ") + "**" + message + "**"));
                Matcher id = DEVICE_ID.matcher(message);
                String deviceId = id.find() ? id.group(1) : null;
                Matcher cmd = COMMAND.matcher(message);
                if (deviceId != null) {
                    Map<String, String> rows = kv("Device ID", deviceId);
                    if (cmd.find()) rows.put("Command", cmd.group(1) + cmd.group(2));
                    events.add(card("device_info", deviceId, "Request", rows));
                    cmd.reset();
                    if (cmd.find()) {
                        Matcher frame = FRAME.matcher(message);
                        String lower = message.toLowerCase();
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("command_id", cmd.group(1) + "," + Integer.parseInt(cmd.group(2)));
                        item.put("tool_name", cmd.group(1));
                        item.put("title", cmd.group(1) + cmd.group(2));
                        item.put("description", message);
                        item.put("command", frame.find() ? frame.group() : null);
                        item.put("command_template", "");
                        item.put("is_executable", item.get("command") != null);
                        item.put("device_id", deviceId);
                        item.put("is_complex_form", lower.contains("page") || message.contains("页面"));
                        events.add(Map.of("type", "mo_command_recommendations",
                                "mo_command_recommendations", Map.of("items", List.of(item))));
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            for (Object e : events) {
                out.write(("event: message\ndata: " + GSON.toJson(e) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, String> kv(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, Object> text(String session, String markdown) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("session_id", session);
        m.put("code", 0);
        m.put("message", markdown);
        return m;
    }

    private static Map<String, Object> card(String type, String deviceId, String title, Map<String, String> rows) {
        List<Map<String, String>> datas = new ArrayList<>();
        rows.forEach((k, v) -> datas.add(Map.of("key", k, "value", v)));
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("device_id", deviceId);
        payload.put("kv_tables", List.of(Map.of("title", title, "datas", datas)));
        return Map.of("type", "render_cards", "render_cards", Map.of("card_type", type, "card_payload", payload));
    }
}
