// Stand-in for the game server: a small HTTP server on 127.0.0.1 with the state of one player. It
// answers each request by the path the app computes (ApiParams.decode of the stored path) and sets
// the system property cdtn.server to its own address.
package server;

import app.core.ApiParams;
import app.core.MpegTables;
import app.game.util.EncodedStrings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class GameServer {
    /** Stages: answer, decoy letters, explanation. */
    public static final String[][] STAGES = {
            {"Có chí thì nên", "XAMBUGRD", "Có ý chí bền bỉ thì việc gì rồi cũng làm được."},
            {"Uống nước nhớ nguồn", "ABTE", "Hưởng thành quả thì phải nhớ ơn người đã làm ra nó."},
            {"Tốt gỗ hơn tốt nước sơn", "AE", "Phẩm chất bên trong quý hơn vẻ đẹp bên ngoài."},
    };

    public final HttpServer http;
    public final Map<String, String> routes = new HashMap<String, String>();
    /** Settable server config, sent as the config reply. */
    public final Map<String, Object> config = new LinkedHashMap<String, Object>();
    /** The route of each request, in order, and the parameters each route last received. */
    public final List<String> requests = new ArrayList<String>();
    public final Map<String, Map<String, String>> lastParams = new HashMap<String, Map<String, String>>();

    public String sessionId = "";
    public int userId = 7;
    public int ruby = 20;
    public int stages = 3;
    public int hasDailyGift = 1;
    public int adFree = 0;
    public int stageIndex = 0;

    public GameServer() throws IOException {
        config.put("version", "1.0");
        config.put("update_ask", "");
        config.put("update_url", "");
        config.put("push_message", "");
        config.put("must_update", "0");
        config.put("ruby_to_open_1_word", 5);
        config.put("ruby_for_rewarded_video", 3);
        config.put("stages_for_rewarded_video", 2);
        route(EncodedStrings.encodedE, "config");
        route(EncodedStrings.encodedDevicePath, "device");
        route(EncodedStrings.encodedG, "session");
        route(EncodedStrings.stagePath, "stage");
        route(EncodedStrings.giftPath, "gift");
        route(EncodedStrings.resultPath, "result");
        route(EncodedStrings.encodedK, "reward");
        route(EncodedStrings.scoreReportPath, "score");
        route(EncodedStrings.encodedM, "buy");
        route(EncodedStrings.topUpPath, "topup");
        route(EncodedStrings.encodedO, "userinfo");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    private void route(byte[] path, String name) {
        routes.put("/" + ApiParams.decode(path), name);
    }

    /** Starts a server and points the app at it. */
    public static GameServer start() throws IOException {
        GameServer server = new GameServer();
        server.http.start();
        System.setProperty("cdtn.server", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int code = 200;
        synchronized (this) {
            String name = path.startsWith("/stage/") ? "stagefile" : routes.get(path);
            requests.add(String.valueOf(name));
            lastParams.put(String.valueOf(name), params);
            if (name == null) {
                code = 404;
                reply = "not found".getBytes(StandardCharsets.UTF_8);
            } else if (name.equals("stagefile")) {
                type = "application/octet-stream";
                reply = stageFile(Integer.parseInt(path.substring(7)));
            } else if (name.equals("userinfo") || name.equals("topup")) {
                type = "text/html; charset=utf-8";
                reply = page(name).getBytes(StandardCharsets.UTF_8);
            } else {
                reply = answer(name).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private JSONObject answer(String name) {
        try {
            JSONObject json = new JSONObject().put("result", "OK");
            switch (name) {
                case "config":
                    for (Map.Entry<String, Object> entry : config.entrySet()) json.put(entry.getKey(), entry.getValue());
                    return json;
                case "device":
                    sessionId = "S" + Long.toHexString(System.nanoTime());
                    return player(json).put("session_id", sessionId);
                case "session":
                case "score":
                    return player(json);
                case "stage":
                    if (stages <= 0) return fail(402, "Bạn đã hết lượt chơi.");
                    return json.put("data_file", url() + "stage/" + stageIndex).put("remain_stages", stages);
                case "buy":
                    int cost = ((Number) config.get("ruby_to_open_1_word")).intValue();
                    if (ruby < cost) return fail(1603, "Bạn không đủ Ruby.");
                    ruby -= cost;
                    return json.put("item_id", 1).put("user_ruby", ruby);
                case "result":
                    stages--;
                    ruby += 2;
                    stageIndex = (stageIndex + 1) % STAGES.length;
                    return json.put("user_ruby", ruby).put("remain_stages", stages).put("changed_ruby", 2);
                case "gift":
                    if (hasDailyGift == 0) return fail(522, "Bạn đã nhận quà hôm nay.");
                    hasDailyGift = 0;
                    stages += 5;
                    ruby += 10;
                    return player(json).put("changed_stages", 5).put("changed_ruby", 10);
                default: // reward
                    int gainedRuby = ((Number) config.get("ruby_for_rewarded_video")).intValue();
                    int gainedStages = ((Number) config.get("stages_for_rewarded_video")).intValue();
                    ruby += gainedRuby;
                    stages += gainedStages;
                    return player(json).put("changed_ruby", gainedRuby).put("changed_stages", gainedStages);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject player(JSONObject json) throws Exception {
        return json.put("user_id", userId).put("user_ruby", ruby).put("remain_stages", stages)
                .put("has_daily_gift", hasDailyGift).put("ad_free", adFree);
    }

    private static JSONObject fail(int code, String content) throws Exception {
        return new JSONObject().put("result", "FAIL").put("error_code", code).put("error_content", content);
    }

    private String page(String name) {
        String title = name.equals("topup") ? "Nạp Ruby" : "Thông tin người chơi";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Ruby: " + ruby + "</p><p>Lượt chơi: " + stages + "</p></body></html>";
    }

    /**
     * int32 0 and no block, one byte, int32 stage id, then the answer, the decoys and the
     * explanation, each as int32 length and text in the stored form.
     */
    public static byte[] stageFile(int index) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeByte(0);
        out.writeInt(101 + index);
        for (String text : STAGES[index]) {
            byte[] stored = store(text).getBytes(StandardCharsets.UTF_8);
            out.writeInt(stored.length);
            out.write(stored);
        }
        return bytes.toByteArray();
    }

    /**
     * The stored text form: digit count 1, a one-digit prefix, "1", seven filler letters, then the
     * Base64 of prefix and text with its halves reversed.
     */
    public static String store(String text) {
        String base64 = Base64.getEncoder().encodeToString(("7" + text).getBytes(StandardCharsets.UTF_8));
        return "171ABCDEFG" + MpegTables.reverse(base64);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
