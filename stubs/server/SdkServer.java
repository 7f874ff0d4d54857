// Stand-in for the SDK's server, on loopback: answers init, authenticate and queryOrder from its own state.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;

import app.sdk.core.net.ApiConfig;
import app.sdk.core.support.EncodeType;
import app.sdk.core.util.CodecUtils;

public class SdkServer {

    public String noticeTitle;
    public String noticeText;
    public String protocolText;
    public boolean loginAuth;
    public final Map<String, Map<String, Object>> orders = new HashMap<>();
    public int port;
    public String url;
    private HttpServer http;

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // a new order is unpaid
    public void addOrder(String orderNo, int type) {
        orders.put(orderNo, new HashMap<>(Map.of("order_no", orderNo, "status", 0, "type", type)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            form.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), UTF_8));
        }
        Map<String, Object> answer = new HashMap<>(Map.of("code", 200, "msg", "ok"));
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/init")) {
            answer.put("data", Map.of("common", Map.of("bulletinInit", post(noticeTitle, noticeText),
                    "userProtocol", post("", protocolText), "authConf", Map.of("isLoginAuth", loginAuth))));
        } else if (path.equals("/authenticate") && !authentic(form.get("uinfo"))) {
            answer.putAll(Map.of("code", 403, "msg", "实名信息无效"));
        } else if (path.equals("/queryOrder")) {
            Map<String, Object> row = orders.get(form.get("order_no"));
            answer.putAll(row == null ? Map.of("code", 404, "msg", "订单不存在") : Map.of("data", row));
        }
        byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> post(String title, String content) {
        Base64.Encoder base64 = Base64.getEncoder();
        return Map.of("post_title", base64.encodeToString(title.getBytes(UTF_8)), "post_content", base64.encodeToString(content.getBytes(UTF_8)));
    }

    // uinfo: AES, with the shared key, of the URL-encoded JSON
    private static boolean authentic(String uinfo) {
        String json = CodecUtils.encrypt(uinfo, ApiConfig.secretKey, EncodeType.Decode);
        JsonObject info = json == null ? new JsonObject() : new Gson().fromJson(URLDecoder.decode(json, UTF_8), JsonObject.class);
        for (String field : new String[]{"uname", "id_number", "real_name"}) {
            if (!info.has(field) || info.get(field).getAsString().isEmpty()) {
                return false;
            }
        }
        String id = info.get("id_number").getAsString().toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17 && id.length() == 18; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // ISO 7064 MOD 11-2 check digit of an 18-digit ID
        return id.length() != 18 || "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
