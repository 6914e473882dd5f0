// Stands in for the app's back end: the one shared in-memory state (seeded from seed.json) and the route table
// of endpoints.md and API.md. Every access runs under the lock on this class.
package com.dravevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dravevel.stub.server.StubServer.Req;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

final class Routes {
    interface Route {
        Object handle(Req q) throws Exception;
    }

    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final Map<String, Route> MAP = new HashMap<>();
    static Path files;
    private static final String API = "/api/rest/";
    private static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STATES = {"", "待确认", "处理中", "待反馈", "未解决", "已完成", "已关闭"},
            CONTACT = {"personId", "name", "phone", "headImg", "department", "position"};
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "mp3", "audio/mpeg", "mp4", "video/mp4");
    private static final String HTML = """
            <!DOCTYPE html><html><head><meta charset="utf-8"><title>巡更任务统计</title>
            <style>div{display:inline-block;width:25%;text-align:center}b{display:block;font-size:18px;color:#2b8de8}</style></head><body><div><b id="total">0</b>任务总数</div><div><b id="onTime">0</b>按期完成</div><div><b id="late">0</b>延期完成</div>
            <div><b id="expired">0</b>过期未完成</div><div><b id="running">0</b>执行中</div><div><b id="notStarted">0</b>未开始</div>
            <div><b id="cancelled">0</b>已取消</div><div><b><span id="rate">0</span>%</b>完成率</div>
            <script>function showData(j){if(typeof j=='string')j=JSON.parse(j);var d=j.data||j;
            for(var k in d){var e=document.getElementById(k);if(e)e.textContent=d[k];}}</script></body></html>
            """;
    private static JSONObject seed, chats;
    private static List<JSONObject> persons, duty, signs, tasks, track, events, complaints, infos;
    private static int seq, uploads, loadedAt;

    private Routes() {
    }

    static synchronized void load() throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8),
                Feature.OrderedField);
        loadedAt = LocalTime.now().toSecondOfDay();
        stamp(seed, true);
        if (files == null) seedFiles();
        seq = 5000;
        JSONObject scenic = seed.getJSONObject("scenic"), menus = seed.getJSONObject("menus");
        Object vcode = scenic.get("vcode");
        persons = items(seed, "persons");
        for (JSONObject p : persons) {
            p.putIfAbsent("vcode", vcode);
            p.putAll(pick(scenic, "scenicName", "latitude", "longitude", "resourceCode"));
            p.putAll(o("department", name("departments", p.get("departmentId")), "position", name("positions", p.get("positionId")),
                    "headImg", p.getString("personId").isEmpty() ? "" : url("seed/head.png")));
            JSONObject roles = new JSONObject(true);
            for (String key : new String[]{"top", "ykts"}) {
                String codes = (String) p.remove(key);
                if (codes == null) continue;
                JSONArray a = new JSONArray();
                for (String c : codes.split(",")) a.add(o("name", menus.get(c), "code", c));
                roles.put(key, a);
            }
            p.put("rolePermission", roles);
        }
        duty = new ArrayList<>();
        for (JSONObject d : items(seed, "duty")) {
            for (int m = 0; m < 2; m++) {
                YearMonth ym = YearMonth.now().plusMonths(m);
                for (Object day : d.getJSONArray("days")) {
                    if ((Integer) day > ym.lengthOfMonth()) continue;
                    for (Object id : d.getJSONArray("personIds")) {
                        duty.add(pick(person((String) id), "personId", "name", "phone", "department", "position", "vcode").fluentPut(
                                "dutyTime", ym.atDay((Integer) day).toString()).fluentPut("startTime", d.get("startTime")).fluentPut("endTime", d.get("endTime")));
                    }
                }
            }
        }
        signs = items(seed, "signs");
        for (JSONObject s : signs) sign(s, person(s.getString("personId")));
        tasks = new ArrayList<>();
        for (JSONObject plan : items(seed, "plans")) {
            JSONObject p = person(plan.getString("personId"));
            for (Object o : plan.getJSONArray("stops")) {
                JSONArray stop = (JSONArray) o, pt = seed.getJSONObject("points").getJSONArray(stop.getString(1));
                tasks.add(o("taskId", "T" + (tasks.size() + 1), "personId", p.get("personId"), "personName", p.get("name"), "vcode", p.get("vcode"),
                        "date", day(plan.getIntValue("day")), "planTime", stop.get(0), "status", stop.get(2), "name", pt.get(0), "pointName", pt.get(0),
                        "routePointName", pt.get(0), "latitude", pt.get(1), "longitude", pt.get(2), "routeName", plan.get("routeName"),
                        "taskName", plan.get("routeName")));
            }
        }
        tasks.sort(Comparator.comparing(t -> t.getString("date") + t.getString("planTime")));
        track = new ArrayList<>();
        for (JSONObject t : items(seed, "track")) {
            for (Object o : t.getJSONArray("points")) {
                JSONArray a = (JSONArray) o;
                addTrack(t.getString("personId"), at(t.getIntValue("day"), a.getString(0)), a.getString(1), a.getString(2));
            }
        }
        events = items(seed, "events");
        for (JSONObject e : events) event(e);
        complaints = items(seed, "complaints");
        for (JSONObject c : complaints) {
            c.putAll(o("vcode", vcode, "images", c.getOrDefault("images", new JSONArray()), "processCount", c.getIntValue("processCount")));
            defaults(c, "finishTime", "confirmType", "operatorId", "returnedBy");
            operator(c, c.getString("operatorId").isEmpty() ? new JSONObject() : person(c.getString("operatorId")));
            JSONArray seeded = (JSONArray) c.put("records", new JSONArray());
            for (Object o : seeded == null ? new JSONArray() : seeded) {
                JSONObject r = (JSONObject) o;
                record(c, person(r.getString("personId")), r.getString("action"), r.getOrDefault("content", "").toString(), "", r.getString("time"));
            }
        }
        chats = seed.getJSONObject("chats");
        for (Object c : chats.values()) {
            for (JSONObject m : items((JSONObject) c, "messages")) defaults(m, "voice", "timelong", "video", "images");
        }
        infos = items(seed, "infos");
        for (JSONObject i : infos) info(i.fluentPut("vcode", vcode));
    }

    static {
        r("/stub/reset", q -> {
            load();
            return ok();
        });
        r(API + "app/login", q -> {
            for (JSONObject p : persons) {
                if (!q.s("account").equals(p.get("account"))) continue;
                if (!q.s("password").equals(p.get("password"))) throw new Fail("密码错误");
                return ok("登录成功").fluentPut("data", user(p));
            }
            throw new Fail("账号不存在");
        });
        r(API + "app/logout", q -> {
            me(q);
            return ok("已退出");
        });
        r(API + "app/getVersion", q -> {
            JSONObject v = seed.getJSONObject("versions").getJSONObject(q.s("appId"));
            if (v == null) throw new Fail("没有该应用的版本: " + q.s("appId"));
            return ok().fluentPut("data", v);
        });
        r("/api/v3/directlyInfo", q -> {
            JSONObject w = seed.getJSONObject("weather").getJSONObject(q.s("code"));
            if (w == null) throw new Fail("没有该地区的天气: " + q.s("code"));
            List<JSONObject> days = items(w, "forecast");
            for (int i = 0; i < days.size(); i++) days.get(i).put("date", day(i));
            return ok().fluentPut("data", w);
        });
        r(API + "personalInfo/getPersonalInfo", q -> {
            JSONObject p = me(q);
            return ok().fluentPut("data", user(p).fluentPut("duty", p.get("job")).fluentPut("headPortrait", p.get("headImg")));
        });
        r(API + "appcommon/getDictionary", q -> list(seed.getJSONObject("dictionary").get(q.s("dictCode"))));
        r(API + "appcommon/getResource", q -> {
            JSONArray out = new JSONArray();
            if (known(q)) seed.getJSONObject("resources").forEach((k, v) -> out.add(o("name", k, "num", v)));
            return list(out);
        });
        r(API + "appcommon/getScenicPerson", q -> contacts(q, p -> true));
        r(API + "appcommon/getAllScenicPersonByType", q -> contacts(q, p -> q.any("type", p.get("appUserType"))));

        r(API + "dutyManager/getDepartmentList", q -> list(known(q) ? seed.get("departments") : null));
        r(API + "dutyManager/getPositionList", q -> list(known(q) ? seed.get("positions") : null));
        r(API + "dutyManager/getPersonList", q -> contacts(q, p -> q.any("departmentId", p.get("departmentId"))
                && q.any("positionId", p.get("positionId"))));
        r(API + "dutyManager/getPersonWorksByMonth", q -> list(where(mine(q, duty, "dutyTime", month(q.s("date"))), d -> d.get("vcode").equals(q.s("vcode")))));
        r(API + "appcommon/getDutyInfoByDate", q -> list(where(duty, d -> d.get("vcode").equals(q.s("vcode")) && d.get("dutyTime").equals(date(q.s("date"))))));

        r(API + "signInfo/locationSign", q -> {
            JSONObject p = me(q);
            if (!p.get("vcode").equals(q.s("vcode"))) throw new Fail("该人员不属于此景区");
            signs.add(sign(pick(q.params, "personId", "address", "location").fluentPut("signTime", now(SEC)), p));
            return ok("签到成功");
        });
        r(API + "signInfo/getSignNum", q -> ok().fluentPut("data", o("num", where(mine(q, signs, "signTime", day(0)), s -> s.get("vcode").equals(q.s("vcode"))).size())));
        r(API + "signInfo/getSignList", q -> {
            JSONObject p = me(q), byDay = new JSONObject(true);
            List<JSONObject> l = where(mine(q, signs, "signTime", month(q.s("month"))), s -> s.get("vcode").equals(q.s("vcode")));
            for (JSONObject s : l) ((JSONArray) byDay.computeIfAbsent(s.getString("signTime").substring(0, 10), k -> new JSONArray())).add(s);
            return ok().fluentPut("data", o("signNum", l.size(), "name", p.get("name"), "headImg", p.get("headImg"), "signData", byDay));
        });
        r(API + "hwAppEleInspection/getTodayCount", q -> list(staff(q.s("vcode")).stream().map(p -> o("personId", p.get("personId"), "personName",
                p.get("name"), "signNum", where(signs, s -> s.get("personId").equals(p.get("personId"))
                        && s.getString("signTime").startsWith(month(q.s("month")))).size())).collect(toList())));

        r(API + "sendInfo/getSendInfoList", q -> list(newest(where(infos, i -> i.get("vcode").equals(q.s("vcode"))
                && (!"1".equals(q.s("notice")) || "1".equals(i.get("notice")))), "time")));
        r(API + "sendInfo/insertSendInfo", q -> {
            String title = q.s("title");
            if (title.trim().isEmpty() || title.length() > 10) throw new Fail("标题不能为空且不能超过10个字");
            if (q.s("content").length() < 5) throw new Fail("内容不能少于5个字");
            if (q.s("ditchType").isEmpty()) throw new Fail("请选择发布渠道");
            JSONObject i = info(pick(q.params, "vcode", "title", "content", "infoType", "ditchType", "notice").fluentPut("id", id()).fluentPut("time", now(MIN)));
            infos.add(i);
            return ok("发布成功").fluentPut("data", o("id", i.get("id")));
        });

        r(API + "appEvent/insertEvent", q -> {
            JSONObject p = me(q);
            JSONObject e = pick(q.params, "personId", "name", "eventType", "content", "address", "latitude", "longitude", "images", "video");
            e.putAll(o("id", id(), "time", now(MIN), "status", 0));
            if (!q.s("phone").isEmpty()) e.put("phone", q.s("phone"));
            events.add(event(e));
            addTrack(p.getString("personId"), now(MIN), q.s("latitude"), q.s("longitude"));
            return ok("上报成功").fluentPut("data", o("id", e.get("id")));
        });
        r(API + "appEvent/getEventList", q -> list(page(newest(where(events, e -> e.get("vcode").equals(q.s("vcode"))
                && e.getString("time").startsWith(q.s("date"))), "time"), q.s("page"), q.s("limitPage"), 15)));
        r(API + "appEvent/getEventInfo", q -> ok().fluentPut("data", find(events, "id", q.s("id"), "事件")));
        r(API + "appEvent/assignEvent", q -> {
            JSONObject e = find(events, "id", q.s("id"), "事件");
            if (e.getIntValue("status") != 0) throw new Fail("该事件已指派，不能重复指派");
            person(q.s("handlerId"));
            e.putAll(pick(q.params, "handlerId", "startTime", "endTime", "task").fluentPut("status", 1));
            handler(e);
            return ok("指派成功");
        });
        r(API + "appEvent/handleEvent", q -> {
            JSONObject e = find(events, "id", q.s("id"), "事件");
            if (e.getIntValue("status") != 1) throw new Fail(e.getIntValue("status") == 0 ? "该事件尚未指派处理人" : "该事件已处理完成");
            if (!e.get("handlerId").equals(q.s("personId"))) throw new Fail("只有指派的处理人才能处理该事件");
            e.putAll(o("result", q.s("result"), "resultImages", q.s("images"), "resultVideo", q.s("video"), "finishTime", now(MIN), "status", 2));
            return ok("处理成功");
        });

        r(API + "appEleInspection/getPlanTrajectory", q -> list(mine(q, tasks, "date", date(q.s("date")))));
        r(API + "appEleInspection/getTaskFuture", q -> list(mine(q, tasks, "date", "1".equals(q.s("type")) ? day(0) : date(q.s("date")))));
        r(API + "appEleInspection/getTaskCompleteInfo", q -> {
            List<JSONObject> l = mine(q, tasks, "date", month(q.s("month")));
            int[] n = new int[7];
            for (JSONObject t : l) n[t.getIntValue("status")]++;
            return ok().fluentPut("data", o("total", l.size(), "onTime", n[4], "late", n[5], "expired", n[6], "running", n[2],
                    "notStarted", n[3], "cancelled", n[1], "rate", l.isEmpty() ? 0 : (n[4] + n[5]) * 100 / l.size()));
        });
        r(API + "appEleInspection/getMeRouteData", q -> ok().fluentPut("data", o("datas", mine(q, track, "time", date(q.s("date"))))));
        r(API + "appEleInspection/getEventWeekList", q -> {
            String from = q.s("startDate").isEmpty() ? day(-7) : date(q.s("startDate")), to = date(q.s("endDate"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : where(mine(q, tasks, "date", ""), t -> t.getString("date").compareTo(from) >= 0 && t.getString("date").compareTo(to) <= 0)) {
                out.add(new JSONObject(new LinkedHashMap<>(t)).fluentPut("planTime", t.get("date") + " " + t.get("planTime"))
                        .fluentPut("locationList", mine(q, track, "time", t.getString("date"))));
            }
            return ok().fluentPut("data", o("list", page(out, q.s("page"), q.s("size"), 10)));
        });
        r(API + "appEleInspection/getElePersonLocation", q -> {
            String d = date(q.s("date"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : staff(q.s("vcode"))) {
                Object id = p.get("personId");
                List<JSONObject> plan = where(tasks, t -> t.get("personId").equals(id) && t.get("date").equals(d)),
                        at = where(track, t -> t.get("personId").equals(id) && t.getString("time").startsWith(d));
                if (plan.isEmpty()) continue;
                JSONObject pos = at.isEmpty() ? plan.get(0) : at.get(at.size() - 1);
                out.add(pick(p, "personId", "name", "phone", "tag").fluentPut("latitude", pos.get("latitude")).fluentPut("longitude", pos.get("longitude")));
            }
            return list(out);
        });
        r(API + "appEleInspection/getRouteList", q -> list(where(tasks, t -> t.get("vcode").equals(q.s("vcode")) && t.get("date").equals(date(q.s("date")))
                && !("unfinishRoute".equals(q.s("type")) && (t.getIntValue("status") == 4 || t.getIntValue("status") == 5)))));
        r("/dist_app/view/taskStatistics.html", q -> HTML);

        r("/webux/rest/emergency/upOnePolice", q -> {
            if (!q.s("telephone").matches("\\d{11}")) throw new Fail("请输入正确的11位手机号码");
            if (q.s("lat").isEmpty() || q.s("lng").isEmpty()) throw new Fail("未获取到位置信息，无法报警");
            if (!q.s("region").equals("513232")) throw new Fail("报警位置不在本景区辖区内");
            chats.put("E" + (1001 + chats.size()), o("messages", new JSONArray()));
            for (JSONObject p : where(persons, p -> p.get("phone").equals(q.s("telephone")))) {
                addTrack(p.getString("personId"), now(MIN), q.s("lat"), q.s("lng"));
            }
            return ok("报警成功");
        });
        r("/webux/rest/emergency/getCurrentEvent", q -> {
            String id = "E" + (1000 + chats.size());
            return ok().fluentPut("data", new JSONObject().fluentPut("eventid", id).fluentPut("rtmpUrl", "rtmp://emer.example/live/" + id));
        });
        r("/webux/rest/chat/getChatList", q -> list(chat(q).get("messages")));
        r("/webux/rest/chat/sendChatMsg", q -> {
            JSONObject chat = chat(q);
            person(q.s("userid"));
            chat.getJSONArray("messages").add(pick(q.params, "voice", "timelong", "video", "images").fluentPut("send", q.s("userid")).fluentPut("time", now(SEC)));
            return ok();
        });
        r("/upload", q -> {
            if (q.file == null) throw new Fail("没有收到上传的文件");
            String rel = (q.s("path").isEmpty() ? "upload" : q.s("path").replaceAll("[^A-Za-z0-9_-]", "_"))
                    + "/" + (++uploads) + "_" + q.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            Path f = files.resolve(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, q.file);
            return o("fileUrl", url(rel));
        });

        r(API + "complaint/operation/list", q -> complaints(q, me(q).get("personId")));
        r(API + "complaint/management/manager", q -> complaints(q, null));
        r(API + "complaint/management/getProcessingRecords", q -> list(complaint(q, 1, 2, 3, 4, 5, 6).get("records")));
        r(API + "complaint/management/managerConfirmationType", q -> {
            JSONObject c = complaint(q, 1);
            boolean close = "3".equals(q.s("confirmType"));
            if (!close) operator(c, person(q.s("operatorId")));
            c.putAll(o("confirmType", q.s("confirmType"), "status", close ? 6 : 2, "processCount", 0, "finishTime", close ? now(MIN) : ""));
            record(c, actor(q, c), close ? "不合理投诉，已关闭" : "确认投诉并指派处理人", "", "", now(MIN));
            return ok();
        });
        r(API + "complaint/operation/processing", q -> {
            JSONObject c = complaint(q, 2), p = me(q);
            if (c.getIntValue("processCount") > 0) throw new Fail("该投诉已开始处理，请再次确认处理结果");
            c.put("processCount", 1);
            record(c, p, "开始处理", q.s("content"), "", now(MIN));
            return ok();
        });
        r(API + "complaint/operation/reProcessing", q -> {
            JSONObject c = complaint(q, 2), p = me(q);
            if (c.getIntValue("processCount") == 0) throw new Fail("请先确认开始处理该投诉");
            c.putAll(o("status", 3, "processCount", c.getIntValue("processCount") + 1));
            record(c, p, "再次处理", q.s("content"), "", now(MIN));
            return ok();
        });
        r(API + "complaint/operation/feedback", q -> {
            JSONObject c = complaint(q, 3), p = me(q);
            boolean solved = "2".equals(q.s("type"));
            if (!solved && !"1".equals(q.s("type"))) throw new Fail("反馈类型错误");
            c.putAll(solved ? o("status", 5, "finishTime", now(MIN)) : o("status", 4, "returnedBy", p.get("name")));
            record(c, p, solved ? "已解决反馈" : "未解决反馈", q.s("content"), q.s("images"), now(MIN));
            return ok();
        });
        r(API + "complaint/management/managerReassignment", q -> {
            JSONObject c = complaint(q, 4);
            operator(c, person(q.s("operatorId")));
            c.putAll(o("status", 2, "processCount", 0));
            record(c, actor(q, c), "重新指派处理人", "", "", now(MIN));
            return ok();
        });
    }

    private static void r(String path, Route route) {
        MAP.put(path, route);
    }

    private static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(String message) {
        return o("code", 0, "message", message);
    }

    private static JSONObject ok() {
        return ok("成功");
    }

    static JSONObject fail(String message) {
        return o("code", 1, "message", message, "datas", new JSONArray());
    }

    private static JSONObject list(Object datas) {
        return ok().fluentPut("datas", datas == null ? new JSONArray() : datas);
    }

    static String contentType(String name) {
        return TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
    }

    private static String url(String rel) {
        return "http://file.example/files/" + rel;
    }

    private static String id() {
        return String.valueOf(++seq);
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static String now(DateTimeFormatter f) {
        return LocalDateTime.now().format(f);
    }

    /** The leading yyyy-MM-dd of a longer value; today when absent. */
    private static String date(String s) {
        return s.length() >= 10 ? s.substring(0, 10) : day(0);
    }

    private static String month(String s) {
        return s.length() >= 7 ? s.substring(0, 7) : YearMonth.now().toString();
    }

    private static int num(String s, int def) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Turns every seed value [dayOffset, "HH:mm(:ss)"] into a date-time relative to today: what has happened by way of
     *  {@link #at}. A handling period (startTime, endTime) is planned and keeps its times; so do sign-ins, whose seeded
     *  time SigninTest reads. */
    private static Object stamp(Object v, boolean happened) {
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            if (a.size() == 2 && a.get(0) instanceof Integer && a.get(1) instanceof String)
                return happened ? at(a.getIntValue(0), a.getString(1)) : day(a.getIntValue(0)) + " " + a.get(1);
            a.replaceAll(o -> stamp(o, happened));
        } else if (v instanceof JSONObject) {
            ((JSONObject) v).entrySet().forEach(e -> e.setValue(stamp(e.getValue(), happened && !e.getKey().matches("startTime|endTime|signTime"))));
        }
        return v;
    }

    /** The date-time of something seeded as happened: today's time of day shrinks in proportion into the part of today
     *  that had passed at load, so none lies after it and they keep their order. */
    private static String at(int offset, String time) {
        if (offset != 0) return day(offset) + " " + time;
        long second = LocalTime.parse(time).toSecondOfDay() * (long) loadedAt / 86400;
        return day(0) + " " + LocalTime.ofSecondOfDay(second).format(DateTimeFormatter.ISO_LOCAL_TIME).substring(0, time.length());
    }

    /** The upload folder, with two 32x32 PNGs, a silent MP3 (MPEG-1 layer III frames, empty side info) and an MP4 holding
     *  those frames as its one audio track, that seed URLs name. */
    private static void seedFiles() throws IOException {
        files = Files.createTempDirectory("stub-files");
        Path dir = Files.createDirectories(files.resolve("seed"));
        String png = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR42";
        Files.write(dir.resolve("thumb.png"), Base64.getDecoder().decode(png + "mPQ7n1BU8QwasGoBaMWjFowasGoBaMWjFowasGoBaMWDBULAGcpgFuRtJK/AAAAAElFTkSuQmCC"));
        Files.write(dir.resolve("head.png"), Base64.getDecoder().decode(png + "u3NQQkAAAgEsItkZCMawRQ+hMH+y3SdikAgEAgEAoFAIPgSLIj7AGpqgpvRAAAAAElFTkSuQmCC"));
        byte[] mp3 = new byte[417 * 40];
        for (int i = 0; i < mp3.length; i += 417) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
            mp3[i + 3] = 0x64;
        }
        Files.write(dir.resolve("voice.mp3"), mp3);
        Files.write(dir.resolve("clip.mp4"), mp4(mp3, 417, 1152, 44100));
    }

    /** ISO base media file: ftyp, mdat with the frames, then moov with one MPEG-1 audio track (object type 0x6B). */
    private static byte[] mp4(byte[] frames, int frameSize, int frameSamples, int rate) {
        int n = frames.length / frameSize, ms = (int) (n * frameSamples * 1000L / rate);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] esds = {3, 21, 0, 1, 0, 4, 13, 0x6B, 0x15, 0, 0, 0, 0, 1, (byte) 0xF4, 0, 0, 1, (byte) 0xF4, 0, 6, 1, 2};
        byte[] ftyp = box("ftyp", "isom".getBytes(UTF_8), ints(0x200), "isommp41".getBytes(UTF_8));
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), box("mp4a", ints(0, 1, 0, 0, 0x00020010, 0, rate << 16), box("esds", ints(0), esds))),
                box("stts", ints(0, 1, n, frameSamples)), box("stsc", ints(0, 1, 1, n, 1)),
                box("stsz", ints(0, frameSize, n)), box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, rate, n * frameSamples, 0x55C40000)),
                box("hdlr", ints(0, 0), "soun".getBytes(UTF_8), ints(0, 0, 0), new byte[1]), minf);
        byte[] trak = box("trak", box("tkhd", ints(7, 0, 0, 1, 0, ms, 0, 0, 0, 0x01000000), ints(matrix), ints(0, 0)), mdia);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000, 0x01000000, 0, 0), ints(matrix), ints(0, 0, 0, 0, 0, 0, 2));
        return box("", ftyp, box("mdat", frames), box("moov", mvhd, trak));
    }

    /** A box of the given type holding the parts; an empty type only joins them. */
    private static byte[] box(String type, byte[]... parts) {
        int size = type.isEmpty() ? 0 : 8;
        for (byte[] p : parts) size += p.length;
        ByteBuffer b = ByteBuffer.allocate(size);
        if (!type.isEmpty()) b.putInt(size).put(type.getBytes(UTF_8));
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static List<JSONObject> items(JSONObject from, String key) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : from.getJSONArray(key)) l.add((JSONObject) o);
        return l;
    }

    private static Object name(String table, Object id) {
        return lookup(items(seed, table), "id", id);
    }

    private static Object dictName(String code, Object value) {
        return lookup(items(seed.getJSONObject("dictionary"), code), "value", value);
    }

    private static Object lookup(List<JSONObject> l, String key, Object value) {
        for (JSONObject o : l) {
            if (o.get(key).equals(value)) return o.get("name");
        }
        return "";
    }

    private static JSONObject find(List<JSONObject> l, String key, Object value, String what) {
        for (JSONObject o : l) {
            if (o.get(key).equals(value)) return o;
        }
        throw new Fail(what + "不存在: " + value);
    }

    private static void defaults(JSONObject o, String... keys) {
        for (String k : keys) o.putIfAbsent(k, "");
    }

    private static JSONObject pick(Map<String, ?> m, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            Object v = m.get(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    private static List<JSONObject> where(List<JSONObject> l, Predicate<JSONObject> f) {
        return l.stream().filter(f).collect(toList());
    }

    /** Newest first by the given time field; among equal times the later added first. */
    private static List<JSONObject> newest(List<JSONObject> l, String key) {
        List<JSONObject> out = new ArrayList<>(l);
        Collections.reverse(out);
        out.sort(Comparator.comparing((JSONObject o) -> o.getString(key)).reversed());
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> l, String page, String size, int defSize) {
        int n = num(size, defSize), from = Math.min(l.size(), (num(page, 1) - 1) * n);
        return l.subList(from, Math.min(l.size(), from + n));
    }

    private static boolean known(Req q) {
        return seed.getJSONObject("scenic").get("vcode").equals(q.s("vcode"));
    }

    private static JSONObject person(String id) {
        return find(where(persons, p -> !id.isEmpty()), "personId", id, "人员");
    }

    private static JSONObject me(Req q) {
        return person(q.s("personId"));
    }

    private static List<JSONObject> staff(String vcode) {
        return where(persons, p -> !p.getString("personId").isEmpty() && p.get("vcode").equals(vcode));
    }

    private static JSONObject contacts(Req q, Predicate<JSONObject> f) {
        return list(staff(q.s("vcode")).stream().filter(f).map(p -> pick(p, CONTACT)).collect(toList()));
    }

    private static JSONObject user(JSONObject p) {
        JSONObject u = new JSONObject(new LinkedHashMap<>(p));
        u.remove("password");
        return u;
    }

    private static JSONObject sign(JSONObject s, JSONObject p) {
        s.putIfAbsent("location", s.get("address"));
        return s.fluentPut("id", id()).fluentPut("vcode", p.get("vcode")).fluentPut("name", p.get("name")).fluentPut("time", s.getString("signTime").substring(11, 16));
    }

    private static List<JSONObject> mine(Req q, List<JSONObject> l, String field, String prefix) {
        Object id = me(q).get("personId");
        return where(l, o -> o.get("personId").equals(id) && o.getString(field).startsWith(prefix));
    }

    /** Adds a position to a person's track when both coordinates are numbers (the app drops a whole line for one bad point). */
    private static void addTrack(String personId, String time, String lat, String lng) {
        try {
            Double.parseDouble(lat);
            Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return;
        }
        track.add(o("personId", personId, "latitude", lat, "longitude", lng, "time", time));
        track.sort(Comparator.comparing(t -> t.getString("time")));
    }

    private static JSONObject event(JSONObject e) {
        JSONObject p = person(e.getString("personId"));
        defaults(e, "images", "video", "handlerId", "startTime", "endTime", "task", "result", "resultImages", "resultVideo", "finishTime");
        e.putAll(o("eventTypeName", dictName("eventType", e.get("eventType")), "vcode", p.get("vcode"), "personName", p.get("name")));
        e.putIfAbsent("phone", p.get("phone"));
        handler(e);
        return e;
    }

    private static void handler(JSONObject e) {
        String id = e.getString("handlerId");
        JSONObject h = id.isEmpty() ? new JSONObject() : person(id);
        e.putAll(o("handlerName", h.getOrDefault("name", ""), "handlerPhone", h.getOrDefault("phone", "")));
    }

    private static JSONObject info(JSONObject i) {
        return i.fluentPut("infoTypeName", dictName("infoType", i.get("infoType")));
    }

    private static JSONObject chat(Req q) {
        JSONObject c = chats.getJSONObject(q.s("eventid"));
        if (c == null) throw new Fail("事件不存在: " + q.s("eventid"));
        return c;
    }

    private static JSONObject complaints(Req q, Object operatorId) {
        String st = q.s("status");
        return list(page(newest(where(complaints, c -> c.get("vcode").equals(q.s("vcode")) && (st.isEmpty() || st.contains(c.getString("status")))
                && (operatorId == null || operatorId.equals(c.get("operatorId")))), "complaintTime"), q.s("page"), q.s("limitPage"), 15));
    }

    /** The complaint of parameter id, when its status is one of the given ones; otherwise code 1. */
    private static JSONObject complaint(Req q, int... allowed) {
        JSONObject c = find(complaints, "id", q.s("id"), "投诉");
        int s = c.getIntValue("status");
        for (int a : allowed) {
            if (a == s) return c;
        }
        throw new Fail("该投诉当前为「" + STATES[s] + "」状态，不能进行此操作");
    }

    private static void operator(JSONObject c, JSONObject p) {
        c.putAll(o("operatorId", p.getOrDefault("personId", ""), "operatorName", p.getOrDefault("name", ""),
                "operatorPhone", p.getOrDefault("phone", ""), "operatorHeadImg", p.getOrDefault("headImg", "")));
    }

    /** Who a manager action is recorded for: the sender of personId when given, else the complaint's operator. */
    private static JSONObject actor(Req q, JSONObject c) {
        String id = q.s("personId").isEmpty() ? c.getString("operatorId") : q.s("personId");
        return id.isEmpty() ? new JSONObject() : person(id);
    }

    private static void record(JSONObject c, JSONObject p, String action, String content, String images, String time) {
        List<String> urls = new ArrayList<>();
        for (String u : images.split(",")) {
            if (!u.trim().isEmpty()) urls.add(u.trim());
        }
        c.getJSONArray("records").add(o("operatorName", p.getOrDefault("name", ""), "headImg", p.getOrDefault("headImg", ""),
                "phone", p.getOrDefault("phone", ""), "time", time, "action", action, "content", content, "images", urls));
    }
}
