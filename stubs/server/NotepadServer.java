/*
 * Stand-in for the notepad app's backend, which cannot be had here. It serves the NotepadRepoAPI
 * endpoints (form-encoded POSTs under /notepad/Index/) for real, keeping users, tokens and notes
 * in memory, and answers with the app's envelope {"code": .., "msg": .., "data": ..}.
 *
 * Run: java stubs/server/NotepadServer.java <port>     (JDK only; listens on 127.0.0.1, port 0 = any)
 *
 * Envelope codes: 200 success, 400 wrong or missing input, 401 not logged in or token unknown,
 * 402 session conflict and 403 module free-use expired (known to the app, never sent here),
 * 404 unknown endpoint, 500 server failure. The token comes in the "token" request header.
 * getSms prints "SMS code for <mobile>: <code>" (the SMS gateway stand-in). Settings (version,
 * upload folder) are read from server.properties beside this file on every request.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotepadServer {

    static final String API = "/notepad/Index/";
    static final List<String> ACTIONS = Arrays.asList("getSms", "doLogin", "version", "person", "editPerson",
            "addNote", "editNote", "getNoteList", "getNotesWithMonth", "getNotesWithDay", "search", "remind", "upload");
    static final int PAGE_SIZE = 10;

    static class User {
        long id;
        String mobile, username, avatar = "", token;

        Map<String, Object> json() {
            return map("id", id, "mobile", mobile, "username", username, "avatar", avatar, "token", token);
        }
    }

    /** type: level 1 none .. 4 high; complete: 1 not done, 2 done; time: the note's time in seconds. */
    static class Note {
        long id, uid, time;
        String text;
        int type, complete = 1;

        Map<String, Object> json() {
            return map("id", id, "text", text, "type", type, "complete", complete, "create_time", time);
        }

        LocalDateTime date() {
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault());
        }
    }

    /** A file part of a multipart body. */
    static class Upload {
        final String filename;
        final byte[] content;

        Upload(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }
    }

    /** An answer with an envelope error code and its message. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, User> usersByMobile = new HashMap<>();
    static final Map<String, User> usersByToken = new HashMap<>();
    static final List<Note> notes = new ArrayList<>();
    static final SecureRandom random = new SecureRandom();
    static long nextUserId = 1, nextNoteId = 1;
    static Path settingsFile, uploadDir;

    public static void main(String[] args) throws Exception {
        String source = System.getProperty("jdk.launcher.sourcefile");
        settingsFile = (source == null ? Paths.get(".") : Paths.get(source).toAbsolutePath().getParent())
                .resolve("server.properties");
        String dir = settings().getProperty("upload.dir", "").trim();
        uploadDir = dir.isEmpty() ? Files.createTempDirectory("notepad-uploads") : Files.createDirectories(Paths.get(dir));
        // The default executor runs every exchange on one thread, so the maps need no locking.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(args[0])), 0);
        server.createContext("/", NotepadServer::handle);
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                serveFile(ex, path.substring("/uploads/".length()));
            } else if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith(API)
                    || !ACTIONS.contains(path.substring(API.length()))) {
                sendJson(ex, 404, envelope(404, "接口不存在", null));
            } else {
                Map<String, Object> form = readBody(ex);
                try {
                    sendJson(ex, 200, envelope(200, "success", call(path.substring(API.length()), form, ex)));
                } catch (Fail f) {
                    sendJson(ex, 200, envelope(f.code, f.getMessage(), null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    static Object call(String action, Map<String, Object> form, HttpExchange ex) throws Exception {
        switch (action) {
            case "getSms": {
                String mobile = mobile(form);
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                System.out.flush();
                return map("state", 1);
            }
            case "doLogin": {
                String mobile = mobile(form), code = str(form, "code");
                if (code.isEmpty()) throw new Fail(400, "请输入验证码");
                if (!smsCodes.containsKey(mobile)) throw new Fail(400, "请先获取验证码");
                if (!code.equals(smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
                smsCodes.remove(mobile);
                User user = usersByMobile.get(mobile);
                if (user == null) {
                    user = new User();
                    user.id = nextUserId++;
                    user.mobile = mobile;
                    user.username = "用户" + mobile.substring(7);
                    usersByMobile.put(mobile, user);
                }
                // A new login ends the user's previous session.
                if (user.token != null) usersByToken.remove(user.token);
                user.token = UUID.randomUUID().toString().replace("-", "");
                usersByToken.put(user.token, user);
                return user.json();
            }
            case "version": {
                Properties p = settings();
                List<Object> lines = new ArrayList<>();
                for (String line : p.getProperty("version.notes", "").split("\\|"))
                    if (!line.trim().isEmpty()) lines.add(map("name", line.trim()));
                String url = p.getProperty("version.url", "").trim();
                if (url.startsWith("/")) url = "http://" + host(ex) + url;
                return map("version", Integer.parseInt(p.getProperty("version.code", "1").trim()),
                        "version_name", p.getProperty("version.name", "").trim(), "description", json(lines), "url", url);
            }
        }
        User user = user(ex);
        long now = System.currentTimeMillis() / 1000;
        switch (action) {
            case "person":
                return user.json();
            case "editPerson": {
                String username = str(form, "username");
                if (username.isEmpty()) throw new Fail(400, "请输入昵称");
                user.username = username;
                if (form.containsKey("avatar")) user.avatar = str(form, "avatar");
                return map("state", 1);
            }
            case "addNote": {
                Note note = new Note();
                fill(note, form);
                note.id = nextNoteId++;
                note.uid = user.id;
                notes.add(note);
                return map("state", 1, "id", note.id);
            }
            case "editNote": {
                Note note = note(user, num(form, "id", "记录不存在"));
                int complete = (int) num(form, "complete", "完成状态不正确");
                if (complete != 1 && complete != 2) throw new Fail(400, "完成状态不正确");
                fill(note, form);
                note.complete = complete;
                return map("state", 1);
            }
            case "getNoteList": {
                boolean byLevel = num(form, "youxianji", "参数错误") == 1, byTime = num(form, "time", "参数错误") == 1;
                boolean hideDone = num(form, "complete", "参数错误") == 1;
                int page = (int) Math.max(1, num(form, "page", "参数错误"));
                Comparator<Note> nearFirst = Comparator.comparingLong(n -> Math.abs(n.time - now));
                List<Note> list = notesOf(user);
                list.removeIf(n -> hideDone && n.complete == 2);
                list.sort(byLevel ? Comparator.<Note>comparingInt(n -> -n.type).thenComparing(nearFirst)
                        : byTime ? nearFirst : Comparator.<Note>comparingLong(n -> -n.id));
                int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
                return datas(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
            }
            case "getNotesWithMonth": {
                int[] ym = ints(str(form, "month"), 2, "月份格式不正确");
                if (ym[1] < 1 || ym[1] > 12) throw new Fail(400, "月份格式不正确");
                List<Note> list = notesOf(user);
                list.removeIf(n -> n.date().getYear() != ym[0] || n.date().getMonthValue() != ym[1]);
                list.sort(Comparator.comparingLong(n -> n.time));
                return datas(list);
            }
            case "getNotesWithDay": {
                int[] ymd = ints(str(form, "day"), 3, "日期格式不正确");
                LocalDate day;
                try {
                    day = LocalDate.of(ymd[0], ymd[1], ymd[2]);
                } catch (RuntimeException e) {
                    throw new Fail(400, "日期格式不正确");
                }
                List<Note> list = notesOf(user);
                list.removeIf(n -> !n.date().toLocalDate().equals(day));
                list.sort(Comparator.comparingLong(n -> n.time));
                return datas(list);
            }
            case "search": {
                String keyword = str(form, "keyword").toLowerCase();
                if (keyword.isEmpty()) throw new Fail(400, "请输入搜索内容");
                List<Note> list = notesOf(user);
                list.removeIf(n -> !n.text.toLowerCase().contains(keyword));
                list.sort(Comparator.comparingLong(n -> -n.id));
                return datas(list);
            }
            case "remind": {
                long hour = 0, halfDay = 0;
                for (Note n : notesOf(user)) {
                    if (n.complete == 2 || n.time < now) continue;
                    if (n.time < now + 3600) hour++;
                    if (n.time < now + 12 * 3600) halfDay++;
                }
                return map("state", 1, "remind", "一小时内有" + hour + "条待办记录，半天内有" + halfDay + "条待办记录");
            }
            default: { // upload
                if (!(form.get("file") instanceof Upload)) throw new Fail(400, "请选择要上传的文件");
                Upload upload = (Upload) form.get("file");
                String ext = upload.filename.replaceAll("^.*?(\\.[A-Za-z0-9]{1,8})?$", "$1");
                String name = UUID.randomUUID().toString().replace("-", "") + ext;
                Files.write(uploadDir.resolve(name), upload.content);
                return map("url", "http://" + host(ex) + "/uploads/" + name);
            }
        }
    }

    /** Sets text, level and time of a note from the form, refusing empty or wrong values. */
    static void fill(Note note, Map<String, Object> form) throws Fail {
        String text = str(form, "text");
        if (text.isEmpty()) throw new Fail(400, "请输入内容");
        int type = (int) num(form, "type", "等级不正确");
        if (type < 1 || type > 4) throw new Fail(400, "等级不正确");
        long time = num(form, "time", "请选择时间");
        if (time <= 0) throw new Fail(400, "请选择时间");
        note.text = text;
        note.type = type;
        note.time = time;
    }

    static User user(HttpExchange ex) throws Fail {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) throw new Fail(401, "请先登录");
        User user = usersByToken.get(token);
        if (user == null) throw new Fail(401, "登录已失效，请重新登录");
        return user;
    }

    static Note note(User user, long id) throws Fail {
        for (Note n : notes)
            if (n.id == id && n.uid == user.id) return n;
        throw new Fail(400, "记录不存在");
    }

    static List<Note> notesOf(User user) {
        List<Note> list = new ArrayList<>();
        for (Note n : notes)
            if (n.uid == user.id) list.add(n);
        return list;
    }

    static Map<String, Object> datas(List<Note> list) {
        List<Object> out = new ArrayList<>();
        for (Note n : list) out.add(n.json());
        return map("datas", out);
    }

    static String mobile(Map<String, Object> form) throws Fail {
        String mobile = str(form, "mobile");
        if (mobile.isEmpty()) throw new Fail(400, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return mobile;
    }

    static String str(Map<String, Object> form, String name) {
        Object value = form.get(name);
        return value instanceof String ? ((String) value).trim() : "";
    }

    static long num(Map<String, Object> form, String name, String message) throws Fail {
        try {
            return Long.parseLong(str(form, name));
        } catch (NumberFormatException e) {
            throw new Fail(400, message);
        }
    }

    /** Splits "2024-3" or "2024-3-15" into its numbers. */
    static int[] ints(String text, int count, String message) throws Fail {
        String[] parts = text.split("-");
        if (parts.length != count) throw new Fail(400, message);
        int[] out = new int[count];
        try {
            for (int i = 0; i < count; i++) out[i] = Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, message);
        }
        return out;
    }

    static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    static Properties settings() throws IOException {
        Properties p = new Properties();
        if (Files.exists(settingsFile))
            try (Reader reader = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
                p.load(reader);
            }
        return p;
    }

    /** Form fields as Strings; multipart file parts as Upload. */
    static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> form = new HashMap<>();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                form.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } else if (type.startsWith("multipart/form-data")) {
            // ISO-8859-1 maps every byte to one char, so indices found in the text are byte offsets.
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int pos = text.indexOf(boundary);
            while (pos >= 0 && !text.startsWith("--", pos + boundary.length())) {
                int start = text.indexOf("\r\n", pos) + 2, end = text.indexOf("\r\n" + boundary, start);
                int headerEnd = text.indexOf("\r\n\r\n", start);
                if (end < 0 || headerEnd < 0 || headerEnd > end) break;
                String headers = text.substring(start, headerEnd);
                byte[] content = text.substring(headerEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(headers, "name"), filename = attribute(headers, "filename");
                if (name != null)
                    form.put(name, filename == null ? new String(content, StandardCharsets.UTF_8) : new Upload(filename, content));
                pos = end + 2;
            }
        }
        return form;
    }

    static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = uploadDir.resolve(name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String envelope(int code, String msg, Object data) {
        return json(map("code", code, "msg", msg, "data", data));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Writes null, strings, numbers, booleans, maps and collections as JSON. */
    static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                sb.append(sb.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            return sb.append('}').toString();
        }
        if (value instanceof Collection) {
            sb.append('[');
            for (Object item : (Collection<?>) value) sb.append(sb.length() > 1 ? "," : "").append(json(item));
            return sb.append(']').toString();
        }
        sb.append('"');
        for (char c : value.toString().toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
