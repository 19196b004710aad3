package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the bank's payment gateway (a billing service, not rebuilt): it answers that the order is not paid.
 *
 * Mounted at the context path "/jft/". Paths (all POST, form fields URL-encoded, replies JSON):
 * - /jft/pay/genItem   (jftGetItemUrl + "/pay/genItem"): field bizContent = the order JSON with payMethod, payChannel,
 *   device. Reply {"return_code":"10100000","return_msg":"success","outOrderId","payMethod","payAmount","tranData"};
 *   an unreadable order or one without payMethod/outOrderId gets return_code "10100001".
 * - /jft/bank          (appBankUrl, bank card channel 01) and
 *   /jft/platform      (payPaltformUrl, the other channels): fields bizContent = the genItem reply (or the order for the
 *   mini program 09), payMethod. Reply {"return_code":"10100000","return_msg","payStatus","payMethod","outOrderId"} with
 *   payStatus "0" (订单未支付); "1" only while {@link #paid} is true. The app's callback gets onSuccess only for "1".
 * Anything else under /jft/ is 404.
 *
 * The app's doPay2 reply (ApiService doPay2 → BaseResult data = presenter/PayParams.kt) must carry
 * data.icbcData (IcbcData.kt) in the shape PayActivity reads (DataBean/DisplayBean):
 * {"returnCode":10100000, "returnMsg":"success", "version":"1.0.0",
 *  "displayData":{"outOrderId", "payAmount", "subMerName", "payTypeSupport":[{"class","payMethodDict":"01","payMethodText"},…],
 *                 "jftGetItemUrl":"<base>/jft", "appBankUrl":"<base>/jft/bank", "payPaltformUrl":"<base>/jft/platform"}}
 * where <base> is the server's own base URL (e.g. http://127.0.0.1:8080). displayData.outOrderId is also read by the dues
 * screens. {@link #icbcData} builds exactly this.
 */
public class PayGateway implements HttpHandler {
    /** 支付结果开关：默认未支付，只有测试代码置为 true */
    public static volatile boolean paid = false;

    private static final String SUCCESS = "10100000";
    private final Gson gson = new Gson();

    /**
     * doPay2 回复里的 icbcData：订单、渠道列表和本机网关地址
     */
    public static JsonObject icbcData(String base, String outOrderId, String payAmount, String subMerName) {
        JsonArray channels = new JsonArray();
        String[][] items = {{"01", "银行卡支付"}, {"02", "微信支付"}, {"03", "支付宝支付"}};
        for (String[] item : items) {
            JsonObject channel = new JsonObject();
            channel.addProperty("class", item[0]);
            channel.addProperty("payMethodDict", item[0]);
            channel.addProperty("payMethodText", item[1]);
            channels.add(channel);
        }
        JsonObject display = new JsonObject();
        display.addProperty("outOrderId", outOrderId);
        display.addProperty("payAmount", payAmount);
        display.addProperty("subMerName", subMerName);
        display.add("payTypeSupport", channels);
        display.addProperty("jftGetItemUrl", base + "/jft");
        display.addProperty("appBankUrl", base + "/jft/bank");
        display.addProperty("payPaltformUrl", base + "/jft/platform");
        JsonObject data = new JsonObject();
        data.addProperty("returnCode", Long.valueOf(SUCCESS));
        data.addProperty("returnMsg", "success");
        data.addProperty("version", "1.0.0");
        data.add("displayData", display);
        return data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange);
        JsonObject order = parse(form.get("bizContent"));
        JsonObject reply = new JsonObject();
        if (path.endsWith("/jft/pay/genItem")) {
            String payMethod = order == null ? "" : text(order, "payMethod");
            String outOrderId = outOrderId(order);
            if (payMethod.isEmpty() || outOrderId.isEmpty()) {
                reply.addProperty("return_code", "10100001");
                reply.addProperty("return_msg", "订单信息有误");
            } else {
                JsonObject display = order.has("displayData") && order.get("displayData").isJsonObject()
                        ? order.getAsJsonObject("displayData") : order;
                reply.addProperty("return_code", SUCCESS);
                reply.addProperty("return_msg", "success");
                reply.addProperty("outOrderId", outOrderId);
                reply.addProperty("payMethod", payMethod);
                reply.addProperty("payAmount", text(display, "payAmount"));
                reply.addProperty("tranData", outOrderId + "-" + payMethod);
            }
        } else if (path.endsWith("/jft/bank") || path.endsWith("/jft/platform")) {
            boolean isPaid = paid;
            reply.addProperty("return_code", SUCCESS);
            reply.addProperty("return_msg", isPaid ? "支付成功" : "订单未支付");
            reply.addProperty("payStatus", isPaid ? "1" : "0");
            reply.addProperty("payMethod", form.getOrDefault("payMethod", ""));
            reply.addProperty("outOrderId", outOrderId(order));
        } else {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, gson.toJson(reply));
    }

    private static String outOrderId(JsonObject order) {
        if (order == null) return "";
        String id = text(order, "outOrderId");
        if (id.isEmpty() && order.has("displayData") && order.get("displayData").isJsonObject()) {
            id = text(order.getAsJsonObject("displayData"), "outOrderId");
        }
        return id;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : "";
    }

    private JsonObject parse(String json) {
        try {
            return json == null ? null : gson.fromJson(json, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = readBody(exchange.getRequestBody());
        for (String source : new String[]{query, body}) {
            if (source == null || source.isEmpty()) continue;
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return form;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
