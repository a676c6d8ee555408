package stubs.platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement for the two servers the app talks to, which cannot be had here: the platform server
 * of every account source (.../PageAnswerSysTech/app/*.action, and the PDFs it makes under
 * files/) and the analytics server (.../Analytics/misalia/*.action). It answers from seed.json
 * beside it, on this machine's loopback address, and keeps what it is told until reset().
 * Start it alone with: java -cp CLASSPATH stubs.platform.PlatformServer [port]
 */
public class PlatformServer implements HttpHandler {

    public static final String PLATFORM = "/PageAnswerSysTech/";
    public static final String ANALYTICS = "/Analytics/";
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private JSONObject data;
    private Map<String, byte[]> files;
    private Map<String, List<Map<String, String>>> records;

    public PlatformServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("platform: " + server.platformUrl());
        System.out.println("analytics: " + server.analyticsUrl());
    }

    public String platformUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PLATFORM;
    }

    public String analyticsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ANALYTICS;
    }

    /**
     * Back to the seed: users, read flags and cards as they were, no PDFs, no analytics records.
     */
    public synchronized void reset() throws IOException {
        InputStream in = PlatformServer.class.getResourceAsStream("seed.json");
        data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        data.put("cards", new JSONObject());
        files = new HashMap<>();
        records = new HashMap<>();
    }

    /**
     * What the analytics server was sent under one endpoint (insertStatistics, insertClickSave).
     */
    public synchronized List<Map<String, String>> records(String endpoint) {
        List<Map<String, String>> list = records.get(endpoint);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PLATFORM;
        Object answer;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith(PLATFORM + "files/")) {
                answer = files.get(path.substring((PLATFORM + "files/").length()));
                type = "application/pdf";
            } else if (path.startsWith(PLATFORM + "app/")) {
                answer = platform(name(path), params, base);
            } else if (path.startsWith(ANALYTICS + "misalia/")) {
                List<Map<String, String>> list = records.get(name(path));
                if (list == null) records.put(name(path), list = new ArrayList<>());
                list.add(params);
                answer = "1";
            } else {
                answer = null;
            }
        }
        byte[] body = answer == null ? new byte[0] : answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object platform(String endpoint, Map<String, String> p, String base) {
        JSONObject user = user(p.get("user_id"));
        switch (endpoint) {
            case "mobileLogin":
                if (user == null || !user.getString("password").equals(p.get("password"))) return json("flag", 0);
                return json("flag", 1, "id", user.getString("user_id"), "password", user.getString("password"),
                        "stageFlag", user.getIntValue("stage") == 0 ? 1 : 0,
                        "userInfo", userInfo(user), "stageBean", stageBean(user));
            case "AjaxGetTerm":
                return json("list", list(data.getJSONObject("terms"), p.get("area_id")));
            case "AjaxInsertUserStage":
            case "upd_stu":
                if (user == null) return json("flag", 0);
                user.put("stage", Integer.parseInt(p.get("stage")));
                user.put("textbook", Integer.parseInt(p.get("textbook")));
                if (p.containsKey("first_name")) user.put("first_name", p.get("first_name"));
                if (p.containsKey("sex")) user.put("sex", Integer.parseInt(p.get("sex")));
                return json("flag", 1, "stageBean", stageBean(user));
            case "per_stu":
                if (user == null) return null;
                return json("isRedPoint", unread("messages", user) || unread("tasks", user),
                        "stageBean", stageBean(user), "userBean", userInfo(user));
            case "AjaxGetHighSchoolChapterId": {
                JSONArray chapters = new JSONArray();
                for (Object chapter : list(data.getJSONObject("chapters"), p.get("termid"))) {
                    chapters.add(json("chapterid", ((JSONObject) chapter).getIntValue("chapterid"),
                            "remarks", ((JSONObject) chapter).getString("remarks"), "termid", Integer.parseInt(p.get("termid"))));
                }
                return json("chapterList", chapters);
            }
            case "capture-card-test": {
                String termid = termOf(p.get("selC"));
                if (termid == null || user == null) return null;
                JSONObject last = lastCard(user, p.get("selC"));
                JSONArray points = new JSONArray();
                for (Object point : list(data.getJSONObject("points"), p.get("selC"))) {
                    points.add(json("id", ((JSONObject) point).getIntValue("id"), "name", ((JSONObject) point).getString("name"), "state", 0));
                }
                return json("selC", p.get("selC"), "chapterName", chapter(termid, p.get("selC")).getString("remarks"),
                        "termName", term(termid).getString("name"), "termid", Integer.parseInt(termid),
                        "isWriteCard", last != null, "lastCardIDStr", last == null ? "" : last.getString("ids"), "list", points);
            }
            case "insertErrorCard": {
                String termid = termOf(p.get("selC"));
                String ids = p.get("questions");
                if (termid == null || user == null || ids == null || ids.isEmpty()) return json("flag", 0);
                JSONArray cards = list(data.getJSONObject("cards"), user.getString("user_id"));
                data.getJSONObject("cards").put(user.getString("user_id"), cards);
                String fileName = "card_" + user.getString("user_id") + "_" + p.get("selC") + "_" + (cards.size() + 1) + ".pdf";
                List<List<String>> pages = new ArrayList<>();
                for (String id : ids.split(",")) {
                    pages.add(Arrays.asList("Practice card of " + user.getString("user_id"), "Chapter " + p.get("selC"),
                            "Error point " + id, "1. Redo the example of point " + id,
                            "2. Solve two new exercises on point " + id));
                }
                files.put(fileName, pdf(pages));
                cards.add(json("chapterid", p.get("selC"), "chapterName", chapter(termid, p.get("selC")).getString("remarks"),
                        "ids", ids, "date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "fileName", fileName));
                return json("flag", 1, "fileUrl", base + "files/" + fileName, "fileName", fileName, "selC", p.get("selC"));
            }
            case "findErrorCardList": {
                JSONArray cards = new JSONArray();
                if (user != null) cards.addAll(list(data.getJSONObject("cards"), user.getString("user_id")));
                return json("list", cards);
            }
            case "messageList":
            case "taskList": {
                JSONArray items = user == null ? new JSONArray() : list(data.getJSONObject(endpoint.equals("taskList") ? "tasks" : "messages"), user.getString("user_id"));
                int from = (Integer.parseInt(p.get("pageNum")) - 1) * PAGE_SIZE;
                JSONArray page = new JSONArray();
                for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, items.size()); i++) page.add(items.get(i));
                return json("pages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE, "list", page,
                        "isNoReadMessage", user != null && unread("messages", user));
            }
            case "setIsread":
                if (user == null) return null;
                for (Object message : list(data.getJSONObject("messages"), user.getString("user_id"))) {
                    if (p.get("taskId").equals(((JSONObject) message).getString("task_id"))) ((JSONObject) message).put("flag", 0);
                }
                return json("isNoReadMessage", unread("messages", user));
            case "allChange":
                if (user == null) return "0";
                for (Object message : list(data.getJSONObject("messages"), user.getString("user_id"))) {
                    ((JSONObject) message).put("flag", 0);
                }
                return "1";
            case "show_pdf":
            case "makeUpPreview":
            case "answerPreview":
                if (user == null) return null;
                for (Object item : list(data.getJSONObject("tasks"), user.getString("user_id"))) {
                    JSONObject task = (JSONObject) item;
                    if (!p.get("taskId").equals(task.getString("task_id"))) continue;
                    task.put("flag", 0);
                    String fileName = endpoint + "_" + task.getString("task_id") + ".pdf";
                    files.put(fileName, pdf(Arrays.asList(
                            Arrays.asList("Task " + task.getString("task_id") + " (" + endpoint + ")", "Type " + task.getString("task_type"),
                                    "Given " + task.getString("date"), "For " + user.getString("user_id")),
                            Arrays.asList("Resource " + p.get("fileName")))));
                    return json("fileUrl", base + "files/" + fileName, "fileName", fileName);
                }
                return json();
            default:
                return null;
        }
    }

    private JSONObject user(String userId) {
        for (Object user : data.getJSONArray("users")) {
            if (((JSONObject) user).getString("user_id").equals(userId)) return (JSONObject) user;
        }
        return null;
    }

    private static JSONObject userInfo(JSONObject user) {
        JSONObject info = new JSONObject();
        for (String key : new String[]{"first_name", "school", "classNo", "className", "sex", "user_type"}) {
            info.put(key, user.get(key));
        }
        return info;
    }

    private JSONObject stageBean(JSONObject user) {
        JSONObject term = term(user.getString("textbook"));
        return json("stage", user.getIntValue("stage"), "textbook", user.getIntValue("textbook"),
                "name", term == null ? "" : term.getString("name"));
    }

    private JSONObject term(String termid) {
        for (Map.Entry<String, Object> stage : data.getJSONObject("terms").entrySet()) {
            for (Object term : (JSONArray) stage.getValue()) {
                if (((JSONObject) term).getString("id").equals(termid)) return (JSONObject) term;
            }
        }
        return null;
    }

    private JSONObject chapter(String termid, String chapterid) {
        for (Object chapter : list(data.getJSONObject("chapters"), termid)) {
            if (((JSONObject) chapter).getString("chapterid").equals(chapterid)) return (JSONObject) chapter;
        }
        return null;
    }

    private String termOf(String chapterid) {
        for (String termid : data.getJSONObject("chapters").keySet()) {
            if (chapter(termid, chapterid) != null) return termid;
        }
        return null;
    }

    private JSONObject lastCard(JSONObject user, String chapterid) {
        JSONObject last = null;
        for (Object card : list(data.getJSONObject("cards"), user.getString("user_id"))) {
            if (((JSONObject) card).getString("chapterid").equals(chapterid)) last = (JSONObject) card;
        }
        return last;
    }

    private boolean unread(String kind, JSONObject user) {
        for (Object item : list(data.getJSONObject(kind), user.getString("user_id"))) {
            if (((JSONObject) item).getIntValue("flag") == 1) return true;
        }
        return false;
    }

    private static JSONArray list(JSONObject map, String key) {
        JSONArray list = key == null ? null : map.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) object.put((String) pairs[i], pairs[i + 1]);
        return object;
    }

    private static String name(String path) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        return file.endsWith(".action") ? file.substring(0, file.length() - ".action".length()) : file;
    }

    private static void parse(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /**
     * A PDF with one page for each list of lines, in Helvetica (text outside ASCII shows as '?').
     */
    static byte[] pdf(List<List<String>> pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (List<String> lines : pages) {
            StringBuilder text = new StringBuilder("BT /F1 16 Tf 20 TL 60 760 Td");
            for (String line : lines) {
                text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*");
            }
            text.append(" ET");
            kids.append(objects.size() + 1).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (objects.size() + 2) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
