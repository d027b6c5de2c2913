/*
 * Stand-in for the school's API server, for development and tests only (not the real service).
 * It answers every api.APIService path the app calls: form-encoded POST in, JSON out in the
 * app's envelopes (Response / ListResponse / ResponseNew, UploadNode as is). The work is real,
 * on an in-memory store seeded from stubs/server/seed.json; images are served from
 * stubs/server/files. Run from the project root: java server.ApiServer [port] (default 8765).
 * It also stands in for the cloud storage of the head images (not the real service): its
 * getUploadToken issues signed tokens of the storage's form (accessKey:signature:policy), and a
 * multipart form upload to "/" (fields token, key, file) keeps the bytes in memory and serves them
 * among its files.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final String S = "/ServiceForLiveCourse/";
    private static final Path DIR = Paths.get("stubs", "server");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY =
            DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final String ACCESS_KEY = "standin";
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9._-]*");
    private static final String[] STATUS_MSG = {"未开始", "直播中", "已结束"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // Store records; field names are the seed.json keys.
    static class Student {
        String StuId, StuName, MobileNumber, Birthday, HeadImgUrl;
        int Sex, Point, UsedLessonPeriod, LeftLessonPeriod, IsGuest, IsNeedImproveInfo;
    }
    static class Teacher { String TeacherNum, TeacherName, HeadImg; }
    static class Course {
        String CourseId, CourseName, TeacherNum, StartTime, CoverImg, TeachingGoals, MaterialRequire;
        long CourseNum;
        int Status, Duration; // Status 0 upcoming, 1 live, 2 ended
    }
    static class Enrollment {
        String CourseStudenId, StuId, CourseId, WorkName, WorkDescription, WorkComment;
        boolean IsWorkComment;
        List<String> WorkPics;
    }
    static class Message {
        String MessageId, StuId, BizId, Message, StrCreateTime, StrReadTime;
        int FunctionType; // 1 news, 2 course
        boolean IsRead;
    }
    static class Banner { String BannerId, ImgUrl, LinkUrl; }
    static class Item { String Key, Value; }
    static class Unit { String UnitId, UnitName, CoverImg, FilePath, MaterialName; }
    static class KCourse {
        String CourseId, CourseName, CoverImg, Description, Age, Category, CreateTime;
        boolean ForIndex;
        List<String> DetailImages;
        List<Unit> Units;
    }
    static class Version { int VersionCode; String VersionName, VersionDetail; }
    static class Seed {
        String secret;
        Version version;
        List<Student> students;
        List<Teacher> teachers;
        List<Course> courses;
        Course courseDefaults;
        List<Enrollment> enrollments;
        List<Message> messages;
        List<Banner> banners;
        List<Item> agegroup, category;
        List<KCourse> knowledge;
    }

    /** A rejected request; its message goes into the failure envelope. */
    static class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Bad(String msg) { super(msg); }
    }

    private final Seed db;
    private final HttpServer http;
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastSent = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> uploads = new HashMap<>(); // the storage stand-in's files, by key
    private final byte[] apk = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // empty zip
    private int nextStuId;
    private String base; // "http://host:port" of the request being answered

    private ApiServer(int port) throws IOException {
        db = GSON.fromJson(Files.readString(DIR.resolve("seed.json"), UTF_8), Seed.class);
        for (Course c : db.courses) {
            if (c.CoverImg == null) c.CoverImg = db.courseDefaults.CoverImg;
            if (c.TeachingGoals == null) c.TeachingGoals = db.courseDefaults.TeachingGoals;
            if (c.MaterialRequire == null) c.MaterialRequire = db.courseDefaults.MaterialRequire;
        }
        nextStuId = db.students.stream().mapToInt(s -> Integer.parseInt(s.StuId)).max().orElse(1000) + 1;
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a fresh store from stubs/server/seed.json (relative to the working directory). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { http.stop(0); }

    private int port() { return http.getAddress().getPort(); }

    /** The verification code last sent to this phone, as printed on the console; null if none. */
    public synchronized String lastCode(String phone) { return lastSent.get(phone); }

    /** Replaces the newest app version that GetNewVersion answers. */
    public synchronized void setNewestVersion(int code, String name) {
        db.version.VersionCode = code;
        db.version.VersionName = name;
        db.version.VersionDetail = "新版本 " + name;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("API stand-in server on port " + port);
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + port());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                upload(ex);
                return;
            }
            if (path.equals("/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String method = query.getOrDefault("Method", query.getOrDefault("method", ""));
            Object answer = dispatch(path + "?" + method, form);
            if (answer == null) sendJson(ex, 404, fail("未知接口: " + path + "?Method=" + method));
            else sendJson(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("服务器错误: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return out;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = DIR.resolve("files").resolve(name);
        byte[] uploaded = uploads.get(name);
        if (uploaded != null) {
            send(ex, 200, "image/png", uploaded);
            return;
        }
        if (!FILE_NAME.matcher(name).matches() || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    // ---- envelopes and small helpers ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object obj) { return m("IsSuccess", true, "Message", "操作成功", "ReturnObj", obj); }

    private static Map<String, Object> fail(String msg) { return m("IsSuccess", false, "Message", msg, "ReturnObj", null); }

    private static Map<String, Object> okNew(Object data) { return m("success", true, "msg", "ok", "data", data); }

    private static String str(Map<String, String> f, String... keys) {
        for (String k : keys) {
            String v = f.get(k);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return "";
    }

    private static int num(Map<String, String> f, String key, int def) {
        String v = str(f, key);
        if (v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Bad(key + " 必须是数字");
        }
    }

    /** One page (1-based page and limit) of all, as a ListResponse. */
    private static Map<String, Object> page(List<?> all, Map<String, String> f) {
        int page = num(f, "page", 1), limit = num(f, "limit", 10);
        if (page < 1 || limit < 1) throw new Bad("分页参数错误");
        int from = (int) Math.min((long) (page - 1) * limit, all.size());
        return m("ItemList", all.subList(from, Math.min(from + limit, all.size())), "TotCount", all.size());
    }

    private String url(String name) { return name == null || name.isEmpty() ? "" : base + "/files/" + name; }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(db.secret.getBytes(UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Student student(Map<String, String> f) {
        String id = str(f, "StuId", "StuID", "studentId");
        if (id.isEmpty()) throw new Bad("缺少学生编号");
        return db.students.stream().filter(s -> s.StuId.equals(id)).findFirst()
                .orElseThrow(() -> new Bad("学生不存在"));
    }

    private Course course(String id) {
        return db.courses.stream().filter(c -> c.CourseId.equals(id)).findFirst()
                .orElseThrow(() -> new Bad("课程不存在"));
    }

    private Teacher teacher(String num) {
        return db.teachers.stream().filter(t -> t.TeacherNum.equals(num)).findFirst().orElseGet(Teacher::new);
    }

    private static String phone(Map<String, String> f) {
        String p = str(f, "phoneNumber");
        if (!p.matches("\\d{11}")) throw new Bad("请输入正确的11位手机号");
        return p;
    }

    private static int sex(String v) {
        if (!v.equals("1") && !v.equals("2")) throw new Bad("性别只能是1(男)或2(女)");
        return Integer.parseInt(v);
    }

    private static String birthday(String v) {
        try {
            if (LocalDate.parse(v, DAY).isAfter(LocalDate.now())) throw new Bad("生日不能晚于今天");
            return v;
        } catch (DateTimeParseException e) {
            throw new Bad("生日格式应为yyyy-MM-dd");
        }
    }

    // ---- endpoints ----

    private Object dispatch(String key, Map<String, String> f) {
        boolean knowledge = key.startsWith(S + "KnowledgeService.ashx?");
        try {
            switch (key) {
                case S + "LiveCourseStudent.ashx?getVerifyCode": return ok(sendCode(f));
                case S + "LiveCourseStudent.ashx?login": return ok(login(f));
                case S + "LiveCourseStudent.ashx?UpdateStuInfo": return ok(updateInfo(f));
                case S + "LiveCourseStudent.ashx?UpdateStuInfo2": return ok(updateProfile(f));
                case S + "LiveCourseStudent.ashx?GetStuInfo": return ok(stuInfo(student(f)));
                case S + "LiveCourseService.ashx?GetCourses": return ok(courses(f));
                case S + "LiveCourseService.ashx?GetCourseDetailsForStu": return ok(courseDetail(f));
                case S + "LiveCourseService.ashx?CheckIsAllowEnterClassroomOrNot": return ok(enterCheck(f));
                case S + "LiveCourseService.ashx?GetTcloudUserSign": return ok(hmac("usersig|" + student(f).StuId));
                case S + "YXMessageService.ashx?GetMessageList": return ok(messages(f));
                case S + "YXMessageService.ashx?ReadMessage": return ok(readMessage(f));
                case S + "YXMessageService.ashx?GetUnreaCount": return ok(unread(f));
                case S + "YXBannerService.ashx?GetList": return ok(banners());
                case "/Service/ClientUpgradeService.ashx?GetNewVersion": return ok(newVersion(f));
                case S + "FilesService.ashx?getUploadToken": return uploadToken();
                case S + "KnowledgeService.ashx?getConditions": return okNew(m("agegroup", db.agegroup, "category", db.category));
                case S + "KnowledgeService.ashx?getCourseList": return okNew(courseList(f));
                case S + "KnowledgeService.ashx?getCoursesForIndex": return okNew(items(db.knowledge.stream().filter(k -> k.ForIndex)
                        .collect(Collectors.toList())));
                case S + "KnowledgeService.ashx?getCourseInfo": return okNew(courseInfo(f));
                case S + "KnowledgeService.ashx?getUnitVideo": return okNew(unitVideo(f));
                default: return null;
            }
        } catch (Bad b) {
            return knowledge ? m("success", false, "msg", b.getMessage(), "data", null) : fail(b.getMessage());
        }
    }

    private Object sendCode(Map<String, String> f) {
        String p = phone(f);
        String code = String.format("%04d", random.nextInt(10000));
        pendingCodes.put(p, code);
        lastSent.put(p, code);
        System.out.println("SMS to " + p + ": 验证码 " + code);
        return null;
    }

    private Object login(Map<String, String> f) {
        String p = phone(f);
        String code = str(f, "verifyCode");
        if (code.isEmpty() || !code.equals(pendingCodes.get(p))) throw new Bad("验证码错误");
        pendingCodes.remove(p); // a code works once
        Student s = db.students.stream().filter(x -> p.equals(x.MobileNumber)).findFirst().orElse(null);
        if (s == null) {
            s = new Student();
            s.StuId = String.valueOf(nextStuId++);
            s.MobileNumber = p;
            s.StuName = "";
            s.Birthday = "";
            s.HeadImgUrl = "avatar.png";
            s.IsGuest = 1;
            s.IsNeedImproveInfo = 1;
            db.students.add(s);
        }
        return m("StuId", s.StuId, "StuNum", s.StuId, "StuName", s.StuName, "MobileNumber", s.MobileNumber,
                "PhoneNumber", s.MobileNumber, "Alias", "stu_" + s.StuId, "HeadImgUrl", s.HeadImgUrl,
                "FullHeadImgUrl", url(s.HeadImgUrl), "Points", s.Point, "Sex", s.Sex, "Birthday", s.Birthday,
                "StrBirthday", s.Birthday, "IsGust", s.IsGuest, "IsNeedImproveInfo", s.IsNeedImproveInfo);
    }

    private Object updateProfile(Map<String, String> f) {
        Student s = student(f);
        String name = str(f, "StuName");
        if (name.isEmpty()) throw new Bad("请输入姓名");
        int sex = sex(str(f, "Sex"));
        String birthday = birthday(str(f, "Birthday"));
        s.StuName = name;
        s.Sex = sex;
        s.Birthday = birthday;
        s.IsNeedImproveInfo = 0;
        return null;
    }

    private Object updateInfo(Map<String, String> f) {
        Student s = student(f);
        String sex = str(f, "Sex"), birthday = str(f, "Birthday"), head = str(f, "HeadImgUrl");
        if (sex.isEmpty() && birthday.isEmpty() && head.isEmpty()) throw new Bad("没有要更新的资料");
        int newSex = sex.isEmpty() ? s.Sex : sex(sex); // validate everything before changing anything
        if (!birthday.isEmpty()) s.Birthday = birthday(birthday);
        if (!head.isEmpty()) s.HeadImgUrl = head;
        s.Sex = newSex;
        return null;
    }

    private Object stuInfo(Student s) {
        return m("StuId", s.StuId, "StuNum", s.StuId, "StuName", s.StuName, "FullHeadImgUrl", url(s.HeadImgUrl),
                "MobileNumber", s.MobileNumber, "Sex", s.Sex, "StrSex", s.Sex == 1 ? "男" : s.Sex == 2 ? "女" : "",
                "StrBirthday", s.Birthday, "Point", s.Point, "LeftLessonPeriod", s.LeftLessonPeriod,
                "UsedLessonPeriod", s.UsedLessonPeriod, "IsGuest", s.IsGuest, "IsNeedImproveInfo", s.IsNeedImproveInfo);
    }

    private Object courses(Map<String, String> f) {
        Student s = student(f);
        boolean all = str(f, "getall").equals("1");
        String status = str(f, "Status");
        if (!all && !status.equals("0") && !status.equals("1")) throw new Bad("Status 只能是0(未结束)或1(已结束)");
        boolean ended = status.equals("1");
        Comparator<Course> byStart = Comparator.comparing(c -> c.StartTime);
        List<Map<String, Object>> rows = db.enrollments.stream()
                .filter(e -> e.StuId.equals(s.StuId))
                .map(e -> new Object[]{e, course(e.CourseId)})
                .filter(p -> all || (((Course) p[1]).Status == 2) == ended)
                .sorted((a, b) -> (ended && !all ? byStart.reversed() : byStart).compare((Course) a[1], (Course) b[1]))
                .map(p -> courseNode((Enrollment) p[0], (Course) p[1]))
                .collect(Collectors.toList());
        return page(rows, f);
    }

    private Map<String, Object> courseNode(Enrollment e, Course c) {
        return m("CourseId", c.CourseId, "CourseNum", c.CourseNum, "CourseName", c.CourseName,
                "TeacherNum", c.TeacherNum, "TeacherName", teacher(c.TeacherNum).TeacherName, "Status", c.Status,
                "StatusMsg", STATUS_MSG[c.Status], "StartTimeMsg", c.StartTime, "FullImgUrl", url(c.CoverImg),
                "CoverImgIndex", url(c.CoverImg), "CourseStudenId", e.CourseStudenId,
                "IsWorkUpload", c.Status == 2, "IsWorkComment", e.IsWorkComment);
    }

    private Object courseDetail(Map<String, String> f) {
        String cid = str(f, "CourseId");
        if (cid.isEmpty()) throw new Bad("缺少课程编号");
        Course c = course(cid);
        Student s = student(f);
        Enrollment e = db.enrollments.stream().filter(x -> x.StuId.equals(s.StuId) && x.CourseId.equals(cid))
                .findFirst().orElseThrow(() -> new Bad("你没有报名这门课程"));
        Teacher t = teacher(c.TeacherNum);
        Map<String, Object> d = m("CourseId", c.CourseId, "CourseNum", c.CourseNum, "CourseName", c.CourseName,
                "CourseStudenId", e.CourseStudenId, "TeacherNum", c.TeacherNum, "TeacherName", t.TeacherName,
                "TeacherHeadImgUrl", url(t.HeadImg), "StartTime", c.StartTime, "StrStartTime", c.StartTime,
                "Duration", c.Duration, "Status", c.Status, "CoverImg", url(c.CoverImg),
                "TeachingGoals", c.TeachingGoals, "MaterialRequire", c.MaterialRequire, "IsAllowTime", c.Status == 1,
                "IsWorkUpload", c.Status == 2, "IsWorkComment", e.IsWorkComment);
        if (c.Status == 2) {
            List<String> pics = e.WorkPics == null ? List.of() : e.WorkPics;
            d.put("WorkName", e.WorkName);
            d.put("WorkDescription", e.WorkDescription);
            d.put("WorkComment", e.WorkComment);
            d.put("WorkUploadNum", pics.isEmpty() ? 0 : 1);
            d.put("WorkPicPath", pics.stream().map(p -> m("ImageUrl", url(p))).collect(Collectors.toList()));
        }
        return d;
    }

    private Object enterCheck(Map<String, String> f) {
        String id = str(f, "CourseStudentId", "CourseStudenId");
        if (id.isEmpty()) throw new Bad("缺少课程编号");
        Enrollment e = db.enrollments.stream().filter(x -> x.CourseStudenId.equals(id)).findFirst()
                .orElseThrow(() -> new Bad("课程不存在"));
        int status = course(e.CourseId).Status;
        return m("IsAllowEnterClassroom", status == 1 ? 1 : 0,
                "Reason", status == 1 ? "" : status == 0 ? "课程尚未开始" : "课程已结束");
    }

    private Object messages(Map<String, String> f) {
        Student s = student(f);
        List<Map<String, Object>> rows = db.messages.stream().filter(x -> x.StuId.equals(s.StuId))
                .sorted(Comparator.comparing((Message x) -> x.StrCreateTime).thenComparing(x -> x.MessageId).reversed())
                .map(x -> m("MessageId", x.MessageId, "StuId", x.StuId, "StuName", s.StuName,
                        "FunctionType", x.FunctionType, "BizId", x.BizId, "Message", x.Message, "IsRead", x.IsRead,
                        "StrReadTime", x.StrReadTime, "StrCreateTime", x.StrCreateTime))
                .collect(Collectors.toList());
        return page(rows, f);
    }

    private Object readMessage(Map<String, String> f) {
        Student s = student(f);
        String id = str(f, "MessageId");
        Message msg = db.messages.stream().filter(x -> x.StuId.equals(s.StuId) && x.MessageId.equals(id))
                .findFirst().orElseThrow(() -> new Bad("消息不存在"));
        if (!msg.IsRead) {
            msg.IsRead = true;
            msg.StrReadTime = now();
        }
        return null;
    }

    private Object unread(Map<String, String> f) {
        Student s = student(f);
        return (int) db.messages.stream().filter(x -> x.StuId.equals(s.StuId) && !x.IsRead).count();
    }

    private Object banners() {
        return db.banners.stream().map(b -> m("BannerId", b.BannerId, "ImgUrl", url(b.ImgUrl), "LinkUrl", b.LinkUrl))
                .collect(Collectors.toList());
    }

    private Object newVersion(Map<String, String> f) {
        num(f, "VersionCode", 0); // the app's current version; the newest one is answered either way
        Version v = db.version;
        return m("VersionCode", v.VersionCode, "VersionName", v.VersionName, "VersionDetail", v.VersionDetail,
                "DownloadUrl", base + "/download/app.apk");
    }

    /** A storage upload token, valid for an hour: accessKey:signature:policy (URL-safe Base64 JSON). */
    private Object uploadToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                GSON.toJson(m("scope", "miniduduart", "deadline", deadline)).getBytes(UTF_8));
        return m("Token", ACCESS_KEY + ":" + hmac(policy) + ":" + policy, "Domain", base + "/files");
    }

    private boolean issued(String token) {
        String[] t = token.split(":");
        if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !t[1].equals(hmac(t[2]))) return false;
        Map<?, ?> policy = GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8), Map.class);
        return ((Number) policy.get("deadline")).longValue() > System.currentTimeMillis() / 1000;
    }

    /** The storage's form upload: multipart fields token, key and file. */
    private void upload(HttpExchange ex) throws Exception {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1); // one char a byte
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(head, 0)));
            if (head >= 0 && name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
            }
        }
        String token = new String(parts.getOrDefault("token", new byte[0]), UTF_8);
        String key = new String(parts.getOrDefault("key", new byte[0]), UTF_8);
        byte[] file = parts.get("file");
        if (!issued(token)) {
            sendJson(ex, 401, m("error", "invalid upload token"));
        } else if (file == null || !FILE_NAME.matcher(key).matches()) {
            sendJson(ex, 400, m("error", "a file and a key of letters, digits, '.', '_' or '-' are needed"));
        } else {
            uploads.put(key, file);
            sendJson(ex, 200, m("key", key, "hash", hex(MessageDigest.getInstance("SHA-1").digest(file))));
        }
    }

    // ---- knowledge hall ----

    private static String label(List<Item> items, String value) {
        return items.stream().filter(i -> i.Value.equals(value)).map(i -> i.Key).findFirst().orElse("");
    }

    private Map<String, Object> courseItem(KCourse k) {
        List<String> images = k.DetailImages == null ? List.of() : k.DetailImages;
        return m("CourseId", k.CourseId, "CourseName", k.CourseName, "CoverImg", url(k.CoverImg),
                "Description", k.Description, "StrAgeGroup", label(db.agegroup, k.Age),
                "CategoryName", label(db.category, k.Category), "UnitCount", k.Units.size(),
                "StrCreateTime", k.CreateTime, "CoverImgIndex", url(k.CoverImg),
                "DetailImages", images.stream().limit(5).map(this::url).collect(Collectors.toList()));
    }

    private List<Map<String, Object>> items(List<KCourse> list) {
        return list.stream().map(this::courseItem).collect(Collectors.toList());
    }

    private Object courseList(Map<String, String> f) {
        String keyword = str(f, "keyword"), age = str(f, "age"), category = str(f, "category");
        if (!age.isEmpty() && label(db.agegroup, age).isEmpty()) throw new Bad("没有这个年龄段: " + age);
        if (!category.isEmpty() && label(db.category, category).isEmpty()) throw new Bad("没有这个分类: " + category);
        return items(db.knowledge.stream()
                .filter(k -> k.CourseName.contains(keyword))
                .filter(k -> age.isEmpty() || k.Age.equals(age))
                .filter(k -> category.isEmpty() || k.Category.equals(category))
                .collect(Collectors.toList()));
    }

    private Map<String, Object> unitNode(KCourse k, Unit u) {
        return m("UnitId", u.UnitId, "UnitName", u.UnitName, "CoverImg", url(u.CoverImg != null ? u.CoverImg : k.CoverImg),
                "FilePath", u.FilePath, "FullFilePath", url(u.FilePath), "MaterialName", u.MaterialName,
                "LatestPlayTime", 0, "StrCreateTime", k.CreateTime);
    }

    private Object courseInfo(Map<String, String> f) {
        String id = str(f, "courseId");
        if (id.isEmpty()) throw new Bad("缺少课程编号");
        KCourse k = db.knowledge.stream().filter(x -> x.CourseId.equals(id)).findFirst()
                .orElseThrow(() -> new Bad("课程不存在"));
        Map<String, Object> info = courseItem(k);
        info.remove("CoverImgIndex");
        return m("unitInfo", info, "units", k.Units.stream().map(u -> unitNode(k, u)).collect(Collectors.toList()));
    }

    private Object unitVideo(Map<String, String> f) {
        student(f);
        String id = str(f, "unitId");
        if (id.isEmpty()) throw new Bad("缺少视频编号");
        for (KCourse k : db.knowledge) {
            for (Unit u : k.Units) {
                if (!u.UnitId.equals(id)) continue;
                List<KCourse> related = new ArrayList<>();
                for (KCourse o : db.knowledge) if (o != k && o.Category.equals(k.Category)) related.add(o);
                return m("unitInfo", unitNode(k, u), "courses", items(related));
            }
        }
        throw new Bad("视频不存在");
    }
}
