// Stand-in for the app's backend API server (ApiService under m/, update check, files, uploads; payment gateway via PayGateway), answering from a JSON data file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers the "m/" API of ApiService, the update check (m/sys/checkVersion), image/file URLs (/files/...) and uploads;
 * {@link PayGateway} at /jft/ answers for the bank (always "not paid"). The records of the data file are kept in
 * memory, one list per collection; see stubs/server/README.md.
 */
public class StubServer implements HttpHandler {

    /*
     * path (after /m/) | collection | kind | options. Kinds: list, one, str (a text record's value), add, set, plus the
     * special kinds handled in call(). Options:
     *   p        a query parameter naming a record field: filters list/one, is stored by add/set
     *   p>f      the same, parameter p names field f ("p>rows" only renames the paging parameter)
     *   #p #p>f  selects the record a set call works on
     *   p~       text search: any field of the record contains the value
     *   p<=f p>=f  parameter at most / at least the (numeric) field
     *   p?f      when parameter p is "true", field f must be the caller's id
     *   @f @f=g  field f equals the caller's (users record) id / field g
     *   ?f=v     field f equals v (empty v: field missing or empty)
     *   f=v      add/set store v in f: "$now" the time, "@g" the caller's field g, "^coll.g.f2" field g of the coll
     *            record whose id is this record's f2, digits a number
     *   +f       set: count f up by one; add: "+coll.f.p" counts f up on the coll record whose id is parameter p
     *   *f/msg   set: puts the caller's id in the comma list f (a like, a sign-up), msg when it is there already
     *   f!=v/msg set: refuses with msg when field f equals v ("@g": the caller's field g)
     *   !msg     the message of a successful reply
     * A blank parameter, "0" or "全部" doesn't filter.
     */
    static final String[] ROUTES = {
            "sys/login users login",
            "sys/loginByPwd users pwdlogin",
            "sys/sms smsCodes sms",
            "sys/refreshUser users me",
            "sys/getAppPic texts str ?name=appPic",
            "sys/checkVersion versions version",
            "my/getUserInfo users me",
            "my/updateInfo users meset qq email landline urgentTel>urgentName presentAddress otherConcat !修改成功",
            "my/setUserInfo users meset photoUrl>photo !头像已更新",
            "my/updateTel users meset tel>userName !手机号已更换",
            "my/updateCardNo users meset cardNo>idNumber !身份证号已绑定",
            "my/updatePwd users pwd",
            "my/getOthers others one",
            "my/getJfInfo integral one @userId",
            "my/getJfDetail jfDetail list @userId",
            "my/getEpayJfDetail jfExchange list @userId",
            "my/getUserJFExchange jfHead one @userId",
            "my/getUserSign signs signs",
            "my/sign signs sign",
            "my/getUserDeptRank deptRank one @userId",
            "my/submitYj feedback add anonymous content !提交成功",
            "my/getMySiteInfo sites one @id=siteId",
            "my/updateMySiteInfo sites set @id=siteId tel address longitude latitude !修改成功",
            "my/searchSite sites list searchStr~ type",
            "my/inList transfers list @siteInId=siteId searchStr~",
            "my/outList transfers list @siteOutId=siteId searchStr~",
            "my/inOut transfers add reason siteInId siteInName=^sites.siteName.siteInId userName=@userName "
                    + "userRealName=@name siteOutId=@siteId siteOutName=@siteName statusOut=待审核 statusIn=待审核 !提交申请成功",
            "my/inOutCheck transfers set #id statusOut reasonOut reviewTimeOut=$now !审核成功",
            "home/jiaoDianTu banners list type",
            "home/yaoWen news list ztType modelName isTop",
            "home/getNews news list newsTypeId modelName ztType",
            "home/getNotice news list newsTypeId ztType modelName",
            "home/gongGao texts str ?name=gongGao",
            "home/getMenus menus list isTrends",
            "home/getMenuOp menuOptions one menuName",
            "home/getZt zt list relyId state",
            "home/getZtGroup ztGroups list newsTypeId",
            "home/getZtMoreList news list ztTypeSecondId",
            "home/getNewsContent news one id",
            "home/search news list searchStr~",
            "home/newShare news set #nid>id +shareNum !分享成功",
            "home/newReaded news set #nid>id +viewNum !阅读已记录",
            "home/gotoXXQG texts str ?name=xxqgUrl",
            "home/getNewsPl comments list currencyId type",
            "home/addNewsPl comments add currencyId detail type source status userName=@name headImg=@photo zanNums=0 "
                    + "+news.comsNum.currencyId !评论成功",
            "home/addZan - zan",
            "home/isZan - iszan",
            "home/siteTjData bigData one @userId",
            "home/showDjMap sites list id>pid",
            "site/getSiteNameById sites one @id=siteId",
            "site/getSiteByKeyword sites list keyWord~ @pids=siteId",
            "site/getDt dts list",
            "site/add dts add neirong imgs userName=@name photo=@photo createtime=$now zanNum=0 plNum=0 !发布成功",
            "site/addpl dtPl add dtId plUserId plNeirong userName=@name +dts.plNum.dtId !评论成功",
            "xuexi/Xs courseRecords studystat",
            "xuexi/getJfRank studyScore one @userId",
            "xuexi/getCourseBxk courses list type searchStr~",
            "xuexi/getCourse courses list type searchStr~",
            "xuexi/getCourseContent courses one id",
            "xuexi/xxRecord courseRecords study courseId status isAnswer",
            "xuexi/endStudy courseRecords study kjId>courseId status=已完成",
            "xuexi/ZgXxRecord courseRecords study lawId>courseId status=已完成",
            "xuexi/getSiteTj groupRank list",
            "xuexi/getSiteTjAll siteTjAll one @userId",
            "xuexi/getPxb trainings list",
            "xuexi/getPxsz teacherAreas list",
            "xuexi/getPxszALL teachers list area",
            "xuexi/getJpkcMenu jpkcMenus list",
            "xuexi/getJpkcList jpkc list catId",
            "xuexi/getJpkcDetail jpkc one id",
            "xuexi/getZgJf zgJf one @userId",
            "xuexi/getZgList groupWork list type",
            "xuexi/getZgCourseContent groupWork one id",
            "ztXuexi/getCourse courses list ?type=专题学习",
            "ztXuexi/getCourseContent courses one id",
            "ztXuexi/xxRecord courseRecords study courseId status isAnswer",
            "ztXuexi/getTestInfo tests list ?module=专题学习",
            "ztXuexi/getTestInfoDetail questions list titleNamesId",
            "ztXuexi/submit testResults add titleNamesId allMark status !交卷成功",
            "ztXuexi/xxJf specialIntegral one @userId ?module=专题学习",
            "ztHistory/xxdt news list ?ztType=党史",
            "ztHistory/getCourseVideo courses list ?type=党史视频",
            "ztHistory/getWDKList courses list ?type=党史微课",
            "ztHistory/getCourseTextList courses list ?type=党史图文",
            "ztHistory/getCourseContent courses one id",
            "ztHistory/xxRecord courseRecords study courseId status isAnswer",
            "ztHistory/getTest tests list ?module=党史测评",
            "ztHistory/getTestInfo tests list ?module=党史知识",
            "ztHistory/getTestInfoDetail questions list titleNamesId",
            "ztHistory/submit testResults add titleNamesId allMark status !交卷成功",
            "ztHistory/xxJf specialIntegral one @userId ?module=党史",
            "ztHistory/addTestJf jfDetail add cId num=1 oTitle=党史测评 !积分已记录",
            "good/getGood volunteers list",
            "good/regGoodActivity volunteers set #activityId>id *signUsers/您已报名该活动 +userNum !报名成功",
            "good/getWish wishes list self?userId",
            "good/addWish wishes add content userName=@name userPhoto=@photo phone=@userName status=未认领 !许愿成功",
            "good/reWish wishes set #wishId>id status!=已认领/该心愿已被认领 userId!=@id/不能认领自己的心愿 "
                    + "status=已认领 claimUserId=@id claimUserName=@name !认领成功",
            "good/addJz donations add title content>detail phone status=待领取 !发布成功",
            "good/getJzList donations list status",
            "good/getDonaDetail donations one id",
            "good/getDonaList donaApply list id>donationId",
            "good/iWant donaApply apply",
            "good/opDonaUser donaApply hand",
            "pay/getUserPaidTotal dues duesTotal",
            "pay/getUserPaid dues dues",
            "pay/getUserPaidOther dues dues",
            "pay/getSiteUserList users list @siteId=siteId",
            "pay/getSitePaidedList dues sitePaid",
            "pay/setPay dues setPay",
            "pay/doPay orders pay",
            "pay/doH5Pay orders pay",
            "icbc_jft/pay orders pay",
            "icbc_jft/upPayApp orders uppay",
            "icbc_jft/isCurUserShow epay one @userId",
            "ycjy/getUrl texts str ?name=ycjyUrl",
            "bd/getDyInfo pmStatics one siteId",
            "bd/getSiteLive siteLive one siteId>id",
            "bd/getPaidInfo paidStatics one siteId>id",
            "bd/getJfRank jfStatics one siteId",
            "bd/getSiteHd hdStatics one orgId",
            "bd/getInfoSubmit infoStatics one siteId",
            "bd/getDyInfoFxYear pmAnalysis list siteId userType startYear<=sYear endYear>=sYear",
            "bd/getDyInfoFxUser pmpAnalysis list siteId",
            "bd/getPaidInfoFx paidAnalysis list orgId code start<=pYear end>=pYear",
            "bd/getSiteLiveFx liveAnalysis list siteId type searchTime",
            "bd/getSiteHdFx hdAnalysis list orgId currentYear",
            "bd/getDyTopBySite jfTop list siteId year num>rows",
            "ssp/getSspGroup sspGroups list",
            "ssp/getSspIndexList ssp list",
            "ssp/getListByGid ssp list gid",
            "ssp/submit ssp add gid nr imgs vurl userName=@name photo=@photo createtime=$now zanNum=0 plNum=0 !发布成功",
            "ssp/doZan - sspzan",
            "ssp/doPL sspPl add plnr sid pid userName=@name photo=@photo createtime=$now zanNum=0 plNum=0 "
                    + "+ssp.plNum.sid +sspPl.plNum.pid !评论成功",
            "ssp/getSspPl sspPl list sid ?pid=",
            "meeting/getMenus meetingMenus list",
            "meeting/getUsers users list siteId",
            "meeting/selectMeetList meetings list orgId year type",
            "meeting/getMeetDetail meetings one id",
            "meeting/addMeet meetings add title address idsStr absentIds host recorder titleImg content type "
                    + "summaryStr>summary startTime>createTime orgId=@siteId !会议记录已保存",
            "upload/up - upload",
    };

    /** collection.field ← the child records (collection.key=parentField; "me": only the caller's, "one": a single record) */
    static final String[] JOINS = {
            "ztGroups.newsList news.ztTypeSecondId=secondTypeId",
            "teacherAreas.dataList teachers.area=areaName",
            "sspPl.childList sspPl.pid=id",
            "dts.siteInfoDtPLList dtPl.dtId=id",
            "meetings.list users.id=idsStr",
            "meetings.absentList users.id=absentIds",
            "courses.courseRecord courseRecords.courseId=id me one",
            "pmStatics.list pmStatics.pid=siteId",
            "siteLive.list siteLive.pid=id",
            "paidStatics.list paidStatics.pid=id",
            "jfStatics.list jfStatics.pid=siteId",
            "hdStatics.list hdStatics.pid=orgId",
            "infoStatics.list infoStatics.pid=siteId",
    };

    /** collection.field = yes/no by whether the caller's id is in the record's comma list */
    static final String[] MARKS = {
            "news.zan zanUsers true false",
            "comments.zan zanUsers true false",
            "comments.isZan zanUsers 1 0",
            "ssp.isZan zanUsers true false",
            "sspPl.isZan zanUsers true false",
            "volunteers.userStatus signUsers 已报名 未报名",
    };

    private static final Pattern FILE_URL = Pattern.compile("(^|,|=\")(/files/)");
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final Map<String, String[]> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService executor;
    private Path uploads;
    private long lastId;

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubServer <data.json> <port>");
            System.exit(2);
        }
        StubServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("stub server listening at " + server.baseUrl() + " (app setting: -Dmzxf.server=" + server.baseUrl() + ")");
    }

    public static StubServer start(String dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return start(reader, port);
        }
    }

    /** port 0 picks a free port; see baseUrl() */
    public static StubServer start(Reader json, int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        StringBuilder text = new StringBuilder();
        char[] chunk = new char[8192];
        for (int n; (n = json.read(chunk)) > 0; ) text.append(chunk, 0, n);
        String now = now(); // dates in the data may say $year, $lastyear, $nextyear, $mm (this month), $today
        int year = Integer.parseInt(now.substring(0, 4));
        JsonObject data = JsonParser.parseString(text.toString().replace("$lastyear", String.valueOf(year - 1))
                .replace("$nextyear", String.valueOf(year + 1)).replace("$year", String.valueOf(year))
                .replace("$mm", now.substring(5, 7)).replace("$today", now.substring(0, 10))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            List<JsonObject> list = s.collection(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(r.getAsJsonObject());
                s.lastId = Math.max(s.lastId, (long) num(str(r.getAsJsonObject(), "id")));
            }
            for (JsonObject r : list) s.derive(e.getKey(), r);
        }
        for (String r : ROUTES) {
            String[] t = r.split("\\s+");
            s.routes.put(t[0], t);
        }
        s.uploads = Files.createTempDirectory("stubserver-uploads");
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s);
        s.http.createContext("/jft/", new PayGateway());
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** the live records of a collection (made empty when absent); tests may change them under synchronized (server) */
    public synchronized List<JsonObject> collection(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** stores a record as a POST would (an id when it has none, derived fields) and returns it */
    public synchronized JsonObject add(String coll, JsonObject rec) {
        if (!rec.has("id")) rec.addProperty("id", ++lastId);
        derive(coll, rec);
        collection(coll).add(0, rec);
        return rec;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/m/files/")) path = path.substring(2);
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") == null
                    ? baseUrl().substring(7) : ex.getRequestHeaders().getFirst("Host"));
            if (path.startsWith("/files/")) {
                file(ex, path);
                return;
            }
            String[] route = path.startsWith("/m/") ? routes.get(path.substring(3)) : null;
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = new LinkedHashMap<>();
            List<Object[]> files = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), q);
            body(ex, q, files);
            JsonObject reply;
            synchronized (this) {
                reply = call(route, q, files, base);
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(absolute(reply, base)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- the API ----

    private JsonObject call(String[] route, Map<String, String> q, List<Object[]> files, String base) throws IOException {
        String coll = route[1], kind = route[2];
        String[] o = Arrays.copyOfRange(route, 3, route.length);
        for (String t : o) { // paging parameters under another name
            if (t.endsWith(">rows") || t.endsWith(">page")) q.put(t.substring(t.indexOf('>') + 1), q.remove(t.substring(0, t.indexOf('>'))));
        }
        JsonObject me = null;
        if (q.get("keyCode") != null) {
            me = first("users", "keyCode", q.get("keyCode"));
            if (me == null) return reply("keycode_valid", "登录已失效，请重新登录", null);
        }
        boolean open = Arrays.asList("list", "one", "str", "login", "pwdlogin", "sms", "version", "upload").contains(kind);
        if (me == null && (!open || String.join(" ", o).contains("@"))) return reply("keycode_valid", "请先登录", null);
        String okMsg = "成功";
        for (String t : o) if (t.startsWith("!")) okMsg = t.substring(1);

        switch (kind) {
            case "list": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject r : select(coll, o, q, me, true)) out.add(out(coll, r, me, kind, true));
                return page(out, q);
            }
            case "one":
            case "str": {
                List<JsonObject> found = select(coll, o, q, me, true);
                if (found.isEmpty()) return fail("未找到相关数据");
                if (kind.equals("str")) return ok(new JsonPrimitive(nz(str(found.get(0), "value"))), okMsg);
                return ok(out(coll, found.get(0), me, kind, true), okMsg);
            }
            case "add": {
                JsonObject rec = new JsonObject();
                if (me != null) rec.add("userId", me.get("id"));
                rec.addProperty("createTime", now());
                assign(rec, o, q, me);
                for (String t : o) {
                    String[] p = t.substring(1).split("\\.");
                    if (t.startsWith("+") && p.length == 3) {
                        JsonObject parent = first(p[0], "id", q.get(p[2]));
                        if (parent != null) parent.addProperty(p[1], (long) num(str(parent, p[1])) + 1);
                    }
                }
                add(coll, rec);
                return ok(null, okMsg);
            }
            case "set": {
                List<JsonObject> found = select(coll, o, q, me, false);
                if (found.isEmpty()) return fail("未找到相关数据");
                JsonObject rec = found.get(0);
                for (String t : o) {
                    if (t.contains("!=")) {
                        String f = t.substring(0, t.indexOf("!=")), v = t.substring(t.indexOf("!=") + 2, t.indexOf('/'));
                        if (same(str(rec, f), v.startsWith("@") ? str(me, v.substring(1)) : v)) return fail(t.substring(t.indexOf('/') + 1));
                    } else if (t.startsWith("*")) {
                        String f = t.substring(1, t.indexOf('/'));
                        if (same(str(rec, f), str(me, "id"))) return fail(t.substring(t.indexOf('/') + 1));
                        rec.addProperty(f, blank(str(rec, f)) ? str(me, "id") : str(rec, f) + "," + str(me, "id"));
                    }
                }
                for (String t : o) if (t.startsWith("+")) rec.addProperty(t.substring(1), (long) num(str(rec, t.substring(1))) + 1);
                assign(rec, o, q, me);
                return ok(null, okMsg);
            }
            case "login":
            case "pwdlogin": {
                for (JsonObject u : collection("users")) {
                    boolean hit = kind.equals("login")
                            ? !blank(q.get("userName")) && (q.get("userName").equals(str(u, "userName")) || q.get("userName").equals(str(u, "phone")))
                            : !blank(q.get("idNumber")) && q.get("idNumber").equalsIgnoreCase(nz(str(u, "idNumber")))
                            && nz(q.get("passWord")).equals(str(u, "passWord"));
                    if (hit) {
                        if (blank(str(u, "keyCode"))) u.addProperty("keyCode", UUID.randomUUID().toString());
                        return ok(out("users", u, u, "me", true), "登录成功");
                    }
                }
                return fail(kind.equals("login") ? "该手机号未注册" : "身份证号或密码错误");
            }
            case "sms": {
                if (blank(q.get("tel"))) return fail("请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                add(coll, obj("tel", q.get("tel"), "code", code, "createTime", now()));
                return ok(new JsonPrimitive(code), "验证码已发送");
            }
            case "me":
                return ok(out("users", me, me, "me", true), okMsg);
            case "meset": {
                JsonObject changes = new JsonObject();
                assign(changes, o, q, me);
                if (changes.size() == 0) return fail("没有要修改的内容");
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) me.add(e.getKey(), e.getValue());
                return ok(null, okMsg);
            }
            case "pwd":
                if (!nz(q.get("oldPwd")).equals(str(me, "passWord"))) return fail("原密码错误");
                if (blank(q.get("newPwd"))) return fail("新密码不能为空");
                me.addProperty("passWord", q.get("newPwd"));
                return ok(null, "密码修改成功");
            case "signs": {
                String month = nz(q.get("dateStr")), today = now().substring(0, 10);
                JsonArray records = new JsonArray();
                int total = 0;
                boolean signed = false;
                for (JsonObject r : collection(coll)) {
                    if (!same(str(r, "userId"), str(me, "id"))) continue;
                    total++;
                    signed |= nz(str(r, "createTime")).startsWith(today);
                    if (nz(str(r, "createTime")).startsWith(month)) records.add(r.deepCopy());
                }
                return ok(obj("records", records, "num", records.size(), "totalNum", total, "sign", signed, "isSign", signed), okMsg);
            }
            case "sign": {
                for (JsonObject r : collection(coll)) {
                    if (same(str(r, "userId"), str(me, "id")) && nz(str(r, "createTime")).startsWith(now().substring(0, 10))) {
                        return fail("今天已经签到过了");
                    }
                }
                add(coll, obj("userId", me.get("id"), "createTime", now()));
                return ok(null, "签到成功");
            }
            case "study": {
                JsonObject rec = new JsonObject();
                assign(rec, o, q, me);
                String courseId = str(rec, "courseId");
                if (blank(courseId)) return fail("课程不存在");
                boolean done = "已完成".equals(str(rec, "status"));
                JsonObject old = null;
                for (JsonObject r : collection(coll)) {
                    if (same(str(r, "courseId"), courseId) && same(str(r, "userId"), str(me, "id"))) old = r;
                }
                boolean newlyDone = done && (old == null || !"已完成".equals(str(old, "status")));
                if (old == null) {
                    rec.add("userId", me.get("id"));
                    rec.addProperty("createTime", now());
                    add(coll, rec);
                } else {
                    if (newlyDone || blank(str(old, "status"))) old.add("status", rec.get("status"));
                    old.addProperty("createTime", now());
                }
                return ok(new JsonPrimitive(newlyDone ? 1 : 0), done ? "恭喜您完成本课程学习" : "学习进度已记录");
            }
            case "studystat": {
                int all = 0, month = 0;
                for (JsonObject r : collection(coll)) {
                    if (!same(str(r, "userId"), str(me, "id"))) continue;
                    all++;
                    if (nz(str(r, "createTime")).startsWith(now().substring(0, 7))) month++;
                }
                return ok(obj("allNum", all, "nowMonthNum", month), okMsg);
            }
            case "zan":
            case "iszan": {
                String type = nz(q.get("type"));
                String target = type.equals("评论") ? "comments" : type.equals("支部动态") ? "dts" : "news";
                JsonObject rec = first(target, "id", q.get("currencyId"));
                if (rec == null) return fail("未找到相关数据");
                if (kind.equals("iszan")) return ok(new JsonPrimitive(same(str(rec, "zanUsers"), str(me, "id")) ? "已赞" : "未赞"), okMsg);
                return like(rec, target.equals("comments") ? "zanNums" : "zanNum", me);
            }
            case "sspzan": {
                JsonObject rec = "true".equals(q.get("isPl")) ? first("sspPl", "id", q.get("sid")) : null;
                if (rec == null) rec = first("ssp", "id", q.get("sid"));
                if (rec == null) return fail("未找到相关数据");
                return like(rec, "zanNum", me);
            }
            case "apply": {
                JsonObject gift = first("donations", "id", q.get("donationId"));
                if (gift == null) return fail("未找到相关数据");
                if (same(str(gift, "userId"), str(me, "id"))) return fail("不能领取自己发起的捐赠");
                if ("已领取".equals(str(gift, "status"))) return fail("该物品已被领取");
                for (JsonObject a : collection(coll)) {
                    if (same(str(a, "donationId"), str(gift, "id")) && same(str(a, "userId"), str(me, "id"))) return fail("您已经申请过了");
                }
                add(coll, obj("donationId", gift.get("id"), "userId", me.get("id"), "title", me.get("name"), "status", "审核中", "createTime", now()));
                return ok(null, "申请成功，请等待发起人确认");
            }
            case "hand": {
                JsonObject apply = first(coll, "id", q.get("id"));
                JsonObject gift = apply == null ? null : first("donations", "id", str(apply, "donationId"));
                if (gift == null) return fail("未找到相关数据");
                if (!same(str(gift, "userId"), str(me, "id"))) return fail("只有发起人可以操作");
                if ("已领取".equals(str(gift, "status"))) return fail("该物品已被领取");
                apply.addProperty("status", nz(q.get("status")));
                if ("已领取".equals(q.get("status"))) {
                    gift.addProperty("status", "已领取");
                    gift.add("receiverId", apply.get("userId"));
                }
                return ok(null, "操作成功");
            }
            case "dues": {
                String userId = blank(q.get("userId")) ? str(me, "id") : q.get("userId");
                List<JsonObject> found = new ArrayList<>();
                double all = 0;
                for (JsonObject r : collection(coll)) {
                    if (same(str(r, "userId"), userId) && same(str(r, "pYear"), q.get("pYear"))) {
                        found.add(r);
                        all += num(str(r, "cash"));
                    }
                }
                found.sort((a, b) -> Double.compare(num(str(a, "pMonth")), num(str(b, "pMonth"))));
                return ok(obj("list", gson.toJsonTree(found), "allCash", all), okMsg);
            }
            case "duesTotal": {
                double notPaid = 0, paidThisYear = 0;
                for (JsonObject r : collection(coll)) {
                    if (!same(str(r, "userId"), str(me, "id"))) continue;
                    if ("未交".equals(str(r, "state"))) notPaid += num(str(r, "cash"));
                    if ("已交".equals(str(r, "state")) && same(str(r, "pYear"), now().substring(0, 4))) paidThisYear += num(str(r, "cash"));
                }
                return ok(obj("notPayCash", notPaid, "nowYearCash", paidThisYear), okMsg);
            }
            case "sitePaid": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject u : collection("users")) {
                    if (!same(str(u, "siteId"), str(me, "siteId"))) continue;
                    JsonObject due = dues(str(u, "id"), q.get("pYear"), q.get("pMonth"));
                    list.add(put(due == null ? new JsonObject() : due.deepCopy(), "userId", u.get("id"), "name", u.get("name"),
                            "siteId", u.get("siteId"), "pYear", q.get("pYear"), "pMonth", q.get("pMonth")));
                }
                return page(list, q);
            }
            case "setPay": {
                int[] from = yearMonth(q.get("start")), to = yearMonth(q.get("end"));
                if (blank(q.get("ids"))) return fail("请选择党员");
                if (from == null || to == null) return fail("请选择月份");
                for (String userId : q.get("ids").split(",")) {
                    JsonObject user = first("users", "id", userId.trim());
                    if (user == null) continue;
                    for (int y = from[0], m = from[1]; y * 12 + m <= to[0] * 12 + to[1]; m = m % 12 + 1, y += m == 1 ? 1 : 0) {
                        JsonObject due = dues(str(user, "id"), String.valueOf(y), String.valueOf(m));
                        if (due != null && "已交".equals(str(due, "state"))) continue;
                        if (due == null) {
                            due = add(coll, obj("userId", user.get("id"), "name", user.get("name"), "siteId", user.get("siteId"), "pYear", y, "pMonth", m));
                        }
                        put(due, "cash", num(q.get("cash")), "state", blank(q.get("state")) ? "未交" : q.get("state"));
                    }
                }
                return ok(null, "设置成功");
            }
            case "pay":
                return pay(route[0], q, me, base);
            case "uppay": {
                JsonObject order = first(coll, "orderId", q.get("orderId"));
                if (order == null) return fail("订单不存在");
                if (!PayGateway.paid) return fail("订单未支付");
                order.addProperty("state", "已支付");
                order.addProperty("payMethod", nz(q.get("type")));
                for (String id : nz(str(order, "paids")).split(",")) {
                    JsonObject due = first("dues", "id", id.trim());
                    if (due != null) due.addProperty("state", "已交");
                }
                return ok(null, "支付成功");
            }
            case "version": {
                JsonObject v = collection(coll).isEmpty() ? null : collection(coll).get(0);
                if (v == null) return ok(null, "已是最新版本");
                boolean up = compareVersion(str(v, "appver"), q.get("appVersion")) > 0;
                return ok(put(v.deepCopy(), "up", up, "isUp", up), up ? "发现新版本" : "已是最新版本");
            }
            case "upload": {
                if (files.isEmpty()) return fail("没有上传文件");
                List<String> urls = new ArrayList<>();
                for (Object[] f : files) {
                    String name = UUID.randomUUID().toString().substring(0, 8) + "-" + ((String) f[0]).replaceAll("[^\\w.\\-]", "_");
                    Files.createDirectories(uploads.resolve("up"));
                    Files.write(uploads.resolve("up").resolve(name), (byte[]) f[1]);
                    urls.add(base + "/files/up/" + name);
                }
                return ok(new JsonPrimitive(String.join(",", urls)), "上传成功");
            }
            default:
                return fail("不支持的请求");
        }
    }

    /** icbc_jft/pay (doPay2), pay/doPay and pay/doH5Pay: checks the chosen dues months and opens an unpaid order */
    private JsonObject pay(String path, Map<String, String> q, JsonObject me, String base) throws IOException {
        if (blank(q.get("paids"))) return fail("请选择交纳月份");
        double amount = 0;
        for (String id : q.get("paids").split(",")) {
            JsonObject due = first("dues", "id", id.trim());
            if (due == null || !"未交".equals(str(due, "state"))) return fail("所选月份无需交纳");
            amount += num(str(due, "cash"));
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++lastId % 10000);
        JsonObject order = add("orders", obj("orderId", orderId, "userId", me.get("id"), "paids", q.get("paids"),
                "amount", String.format("%.2f", amount), "payType", q.get("payType"), "type", q.get("type"), "state", "未支付"));
        String h5 = base + "/files/pay/index.html?orderid=" + orderId + "&type=" + URLEncoder.encode(nz(q.get("type")), "UTF-8");
        if (path.equals("pay/doH5Pay")) return ok(new JsonPrimitive(h5), "下单成功");
        JsonObject data = obj("orderId", orderId, "siteName", me.get("siteName"), "userName", me.get("name"), "inPartName", q.get("type"));
        if (path.equals("pay/doPay")) return ok(put(data, "orderId", Long.parseLong(orderId), "totalAmount", Math.round(amount * 100)), "下单成功");
        return ok(put(data, "jumpUrl", h5, "icbcData", PayGateway.icbcData(base, orderId, str(order, "amount"), str(me, "siteName"))), "下单成功");
    }

    private JsonObject like(JsonObject rec, String countField, JsonObject me) {
        if (same(str(rec, "zanUsers"), str(me, "id"))) return fail("您已经点过赞了");
        rec.addProperty("zanUsers", blank(str(rec, "zanUsers")) ? str(me, "id") : str(rec, "zanUsers") + "," + str(me, "id"));
        rec.addProperty(countField, (long) num(str(rec, countField)) + 1);
        return ok(null, "点赞成功");
    }

    private JsonObject dues(String userId, String year, String month) {
        for (JsonObject r : collection("dues")) {
            if (same(str(r, "userId"), userId) && same(str(r, "pYear"), year) && same(str(r, "pMonth"), month)) return r;
        }
        return null;
    }

    // ---- records ----

    private List<JsonObject> select(String coll, String[] o, Map<String, String> q, JsonObject me, boolean plainFilters) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : collection(coll)) if (matches(r, o, q, me, plainFilters)) found.add(r);
        return found;
    }

    private boolean matches(JsonObject r, String[] o, Map<String, String> q, JsonObject me, boolean plainFilters) {
        for (String t : o) {
            if (t.startsWith("?")) {
                String f = t.substring(1, t.indexOf('=')), v = t.substring(t.indexOf('=') + 1);
                if (v.isEmpty() ? !blank(str(r, f)) : !same(str(r, f), v)) return false;
            } else if (t.startsWith("@")) {
                String[] p = t.substring(1).split("=");
                if (!same(str(r, p[0]), str(me, p.length > 1 ? p[1] : "id"))) return false;
            } else if (t.endsWith("~")) {
                String v = q.get(t.substring(0, t.length() - 1));
                if (!blank(v) && !r.toString().contains(v)) return false;
            } else if (t.contains("<=") || t.contains(">=")) {
                String v = q.get(t.substring(0, t.indexOf('=') - 1)), f = t.substring(t.indexOf('=') + 1);
                if (blank(v) || blank(str(r, f))) continue;
                if (t.contains("<=") ? num(v) > num(str(r, f)) : num(v) < num(str(r, f))) return false;
            } else if (t.contains("?")) {
                String[] p = t.split("\\?");
                if ("true".equals(q.get(p[0])) && !same(str(r, p[1]), str(me, "id"))) return false;
            } else if (t.startsWith("#") || plainFilters && plain(t)) {
                String[] p = t.replace("#", "").split(">");
                String v = q.get(p[0]);
                if (!blank(v) && !same(str(r, p.length > 1 ? p[1] : p[0]), v)) return false;
            }
        }
        return true;
    }

    /** add/set: stores the named parameters and the fixed values */
    private void assign(JsonObject rec, String[] o, Map<String, String> q, JsonObject me) {
        for (String t : o) {
            if (plain(t)) {
                String[] p = t.split(">");
                if (q.get(p[0]) != null) rec.addProperty(p.length > 1 ? p[1] : p[0], q.get(p[0]));
            } else if (t.matches("\\w+=.*") && !t.contains("!=")) {
                String f = t.substring(0, t.indexOf('=')), v = t.substring(t.indexOf('=') + 1);
                if (v.equals("$now")) {
                    rec.addProperty(f, now());
                } else if (v.startsWith("@")) {
                    rec.add(f, me == null || me.get(v.substring(1)) == null ? null : me.get(v.substring(1)).deepCopy());
                } else if (v.startsWith("^")) {
                    String[] p = v.substring(1).split("\\.");
                    JsonObject other = first(p[0], "id", str(rec, p[2]));
                    if (other != null) rec.add(f, other.get(p[1]));
                } else if (v.matches("-?\\d+")) {
                    rec.addProperty(f, Long.parseLong(v));
                } else {
                    rec.addProperty(f, v);
                }
            }
        }
    }

    private static boolean plain(String t) {
        return t.matches("\\w+(>\\w+)?") && !t.endsWith(">rows") && !t.endsWith(">page");
    }

    /** fields computed from others when a record is stored */
    private void derive(String coll, JsonObject r) {
        if (coll.equals("meetings")) {
            int present = count(str(r, "idsStr")), absent = count(str(r, "absentIds"));
            r.addProperty("actualNum", present);
            r.addProperty("absentNum", absent);
            r.addProperty("shouldNum", present + absent);
            r.addProperty("chuQiLv", (present + absent == 0 ? 0 : present * 100 / (present + absent)) + "%");
            if (nz(str(r, "createTime")).length() >= 4) r.addProperty("year", Integer.parseInt(str(r, "createTime").substring(0, 4)));
        }
    }

    /** a record as the caller sees it: joined children, per-caller marks, no one else's secrets */
    private JsonElement out(String coll, JsonObject r, JsonObject me, String kind, boolean top) {
        JsonObject o = r.deepCopy();
        String myId = str(me, "id");
        switch (coll) {
            case "users":
                o.remove("passWord");
                if (!kind.equals("me")) {
                    o = new JsonObject();
                    for (String f : new String[]{"id", "name", "siteId", "siteName", "photo", "sex"}) o.add(f, r.get(f));
                    o.add("userId", r.get("id"));
                    o.add("userName", r.get("name"));
                }
                break;
            case "volunteers":
                o.addProperty("currentDate", now().substring(0, 10));
                break;
            case "news": // the detail's comment count goes by this name
                o.add("comsNums", r.get("comsNum"));
                break;
            case "tests": {
                String now = now(), start = nz(str(r, "startTime")), end = nz(str(r, "endTime"));
                if (end.length() == 10) end += " 23:59:59";
                o.addProperty("status", now.compareTo(start) < 0 ? "未开始" : !end.isEmpty() && now.compareTo(end) > 0 ? "已结束" : "已开始");
                break;
            }
            case "donations": {
                boolean detail = kind.equals("one"), handed = "已领取".equals(str(r, "status"));
                boolean applied = false;
                for (JsonObject a : collection("donaApply")) {
                    applied |= same(str(a, "donationId"), str(r, "id")) && same(str(a, "userId"), myId);
                }
                boolean mine = same(str(r, "receiverId"), myId);
                o.addProperty("uiStatus", detail
                        ? handed ? mine ? "本人领取" : "非本人领取" : applied ? "审核中" : "待领取"
                        : same(str(r, "userId"), myId) ? "发起人" : handed ? mine ? "已领取" : "已结束" : applied ? "审核中" : "领取");
                break;
            }
            default:
        }
        for (String m : MARKS) {
            String[] p = m.split(" ");
            if (p[0].startsWith(coll + ".")) {
                String v = same(str(r, p[1]), myId) ? p[2] : p[3];
                o.add(p[0].substring(coll.length() + 1), v.matches("true|false|\\d+") ? JsonParser.parseString(v) : new JsonPrimitive(v));
            }
        }
        if (top) {
            for (String j : JOINS) {
                String[] p = j.split(" ");
                if (!p[0].startsWith(coll + ".")) continue;
                String child = p[1].substring(0, p[1].indexOf('.'));
                String fk = p[1].substring(p[1].indexOf('.') + 1, p[1].indexOf('=')), key = p[1].substring(p[1].indexOf('=') + 1);
                JsonArray kids = new JsonArray();
                for (JsonObject c : collection(child)) {
                    if (same(str(c, fk), str(r, key)) && (!j.contains(" me") || same(str(c, "userId"), myId))) {
                        kids.add(out(child, c, me, "list", false));
                    }
                }
                String field = p[0].substring(coll.length() + 1);
                o.add(field, !j.endsWith(" one") ? kids : kids.size() == 0 ? null : kids.get(0));
            }
        }
        if (coll.equals("dts")) { // site/getDt: the activity and its comments
            JsonObject wrap = new JsonObject();
            wrap.add("siteInfoDtPLList", o.remove("siteInfoDtPLList"));
            wrap.add("siteInfoDt", o);
            return wrap;
        }
        return o;
    }

    private JsonObject first(String coll, String field, String value) {
        if (blank(value)) return null;
        for (JsonObject r : collection(coll)) if (norm(str(r, field)).equals(norm(value))) return r;
        return null;
    }

    // ---- replies ----

    private static JsonObject reply(String code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    /** sets key, value, key, value... (values: JSON, text, number, boolean or null) and returns o */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? null : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject ok(JsonElement data, String msg) {
        return reply("200", msg, data);
    }

    /** a business error: the app shows msg */
    private static JsonObject fail(String msg) {
        return reply("1006", msg, null);
    }

    private static JsonObject page(List<JsonElement> all, Map<String, String> q) {
        int n = all.size();
        int page = Math.max(1, (int) num(q.get("page")));
        int rows = (int) num(q.get("rows"));
        if (rows <= 0) rows = q.get("page") != null ? 10 : Math.max(n, 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(n, page * rows); i++) data.add(all.get(i));
        return put(ok(data, "成功"), "totalPage", Math.max(1, (n + rows - 1) / rows), "totalRecords", n, "pageSize", rows, "pageIndex", page);
    }

    /** "/files/..." in the data become URLs of this server as the app reached it */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.contains("/files/") ? new JsonPrimitive(FILE_URL.matcher(s).replaceAll("$1" + Matcher.quoteReplacement(base) + "$2")) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue(), base));
            return o;
        }
        return e;
    }

    // ---- files: uploads, pages of the data, generated images ----

    private void file(HttpExchange ex, String path) throws IOException {
        Path f = uploads.resolve(path.substring("/files/".length())).normalize();
        if (f.startsWith(uploads) && Files.isRegularFile(f)) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
            return;
        }
        JsonObject page;
        synchronized (this) {
            page = first("pages", "path", path);
        }
        if (page != null) {
            send(ex, 200, "text/html;charset=UTF-8", nz(str(page, "html")).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
            for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- HTTP plumbing ----

    private static void form(String raw, Map<String, String> q) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** form fields or multipart parts (files go to files as {name, bytes}) */
    private static void body(HttpExchange ex, Map<String, String> q, List<Object[]> files) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        byte[] body = buffer.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (type.contains("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), q, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> q, List<Object[]> files) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, sep, 0);
        while (i >= 0) {
            int start = i + sep.length + 2, next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.add(new Object[]{file.group(1), content});
            } else if (name.find()) {
                q.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- values ----

    static String str(JsonObject r, String f) {
        JsonElement e = r == null ? null : r.get(f);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("0") || s.equals("全部");
    }

    private static String norm(String s) {
        return s == null ? "" : s.trim().replaceAll("^(-?\\d+)\\.0+$", "$1");
    }

    /** equal, or the comma lists share an item ("支部,社区" ∋ "支部", pids "5470,5471" ∋ "5471") */
    private static boolean same(String a, String b) {
        if (a == null || b == null) return false;
        for (String x : a.split(",")) for (String y : b.split(",")) if (!norm(x).isEmpty() && norm(x).equals(norm(y))) return true;
        return false;
    }

    private static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int count(String list) {
        int n = 0;
        for (String x : nz(list).split(",")) if (!x.trim().isEmpty() && !x.trim().equals("-1")) n++;
        return n;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "2024-03-01" or "2024-03" → {2024, 3} */
    private static int[] yearMonth(String date) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(nz(date));
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : null;
    }

    static int compareVersion(String a, String b) {
        String[] x = nz(a).replaceAll("^\\D+", "").split("\\D+"), y = nz(b).replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

}
