// Small working replacement of the task server for local runs and tests: checks the sign, then pages, filters and sorts tasks.json.
package taskserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** Answers POST /task/bidding, /task/new and /task/lobby on 127.0.0.1 from the tasks in /taskserver/tasks.json. */
public class TaskServer {

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    /** In id order; the sorts below are stable, so ties stay in id order. */
    private final List<JsonObject> tasks = new ArrayList<>();

    /** port 0 takes any free port. */
    public TaskServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(TaskServer.class.getResourceAsStream("/taskserver/tasks.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : GSON.fromJson(r, JsonArray.class)) tasks.add(e.getAsJsonObject());
        }
        tasks.sort(Comparator.comparingInt(t -> t.get("id").getAsInt()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!path.equals("/task/bidding") && !path.equals("/task/new") && !path.equals("/task/lobby")) {
            reply(ex, 404, result(404, "not found", null));
            return;
        }
        if (!md5(body + body.length()).equals(ex.getRequestHeaders().getFirst("sign"))) {
            reply(ex, 403, result(403, "sign error", null));
            return;
        }
        JsonObject req = GSON.fromJson(body, JsonObject.class);
        if (req == null) req = new JsonObject();
        int page = intOf(req, "page", 1);
        int type = intOf(req, "type", 0);
        JsonElement data;
        switch (path) {
            case "/task/bidding":
                data = GSON.toJsonTree(page(tasks.stream().filter(t -> t.get("recommend").getAsBoolean()).collect(Collectors.toList()), page, 6));
                break;
            case "/task/new":
                data = pageObject(sorted(tasks, newOrder(type)), page);
                break;
            default:
                int classifyId = intOf(req, "classifyId", 0);
                List<JsonObject> list = tasks.stream()
                        .filter(t -> classifyId == 0 || t.get("classify_id").getAsInt() == classifyId)
                        .collect(Collectors.toList());
                data = pageObject(sorted(list, lobbyOrder(type)), page);
        }
        reply(ex, 200, result(200, "ok", data));
    }

    /** 0 推荐: id order; 1 简单: difficulty asc; 2 快速: minutes asc. */
    private static Comparator<JsonObject> newOrder(int type) {
        switch (type) {
            case 1: return asc("difficulty");
            case 2: return asc("minutes");
            default: return null;
        }
    }

    /** 1 综合: id order; 2 简单: difficulty asc; 3 最新: created desc; 4 高价: no_vip_price desc; 5 人气: popularity desc. */
    private static Comparator<JsonObject> lobbyOrder(int type) {
        switch (type) {
            case 2: return asc("difficulty");
            case 3: return Comparator.<JsonObject, String>comparing(t -> t.get("created").getAsString()).reversed();
            case 4: return asc("no_vip_price").reversed();
            case 5: return asc("popularity").reversed();
            default: return null;
        }
    }

    private static Comparator<JsonObject> asc(String field) {
        return Comparator.comparingDouble(t -> t.get(field).getAsDouble());
    }

    private static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        List<JsonObject> copy = new ArrayList<>(list);
        if (order != null) copy.sort(order);
        return copy;
    }

    private static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** {"data":[10 items of that page], "currentPage":page, "totalPage":ceil(count/10), at least 1}. */
    private static JsonObject pageObject(List<JsonObject> list, int page) {
        JsonObject o = new JsonObject();
        o.add("data", GSON.toJsonTree(page(list, page, 10)));
        o.addProperty("currentPage", page);
        o.addProperty("totalPage", Math.max(1, (list.size() + 9) / 10));
        return o;
    }

    private static int intOf(JsonObject o, String key, int def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JsonObject o) throws IOException {
        byte[] bytes = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Optional argument: the port (default 8090). Blocks until killed. */
    public static void main(String[] args) throws Exception {
        TaskServer s = new TaskServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println("task server on http://127.0.0.1:" + s.getPort() + "/");
        Thread.currentThread().join();
    }
}
