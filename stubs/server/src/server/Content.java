package server;

import server.Server.Fail;
import server.Server.Handler;
import server.Server.Raw;
import server.Server.Req;
import server.Store.Deadbeat;
import server.Store.Favorite;
import server.Store.Page;
import server.Store.Question;
import server.Store.Record;
import server.Store.Reply;
import server.Store.Scene;
import server.Store.Task;
import server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static server.Server.obj;
import static server.Server.ok;

/** Public content: home, reward and scene lists and details, follows, deadbeats, places, pages, lawyer Q&amp;A. */
class Content {

    static void register(Map<String, Handler> m) {
        m.put("getIndex", Content::getIndex);
        m.put("indexSearch", Content::indexSearch);
        m.put("getRewardList", r -> ok(map(r.page(newest(filter(publicTasks(r), t -> t.type.equals(r.p("type"))), t -> t.addtime)),
                t -> taskItem(r, t))));
        m.put("getRewardLiveList", r -> ok(map(r.page(newest(r.store.scenes, s -> s.addtime)), s -> sceneItem(r, s, false))));
        m.put("getRewardDetail", Content::getRewardDetail);
        m.put("getSceneDetail", Content::getSceneDetail);
        m.put("setFavorite", Content::setFavorite);
        m.put("getMyFavoriteList", Content::getMyFavoriteList);
        m.put("getCity", r -> ok(map(r.store.cities, c -> obj("name", c.name, "code", c.code, "province", c.province))));
        m.put("getCityName", Content::getCityName);
        m.put("getAddress", r -> ok(r.store.regions));
        m.put("GetFXUpData", Content::version);
        m.put("DeadBeatSearch", Content::deadBeatSearch);
        m.put("getLocalBeat", r -> ok(map(r.page(filter(r.store.deadbeats, d -> r.p("city").isEmpty()
                || samePlace(d.city, r.p("city")) || samePlace(d.province, r.p("city")))), Content::deadbeatItem)));
        m.put("getDeadBeatDetail", Content::getDeadBeatDetail);
        m.put("DeadBeatRecordDetail", Content::recordDetail);
        m.put("Xieyi", r -> ok(r.base + "article/" + pageOf(r.store.articles, r.p("id"), "文章不存在").id + ".html"));
        m.put("getHelpList", r -> ok(map(r.store.help, h -> obj("id", h.id, "description", h.description))));
        m.put("getHelpDetail", r -> ok(r.base + "help/" + pageOf(r.store.help, r.p("id"), "问题不存在").id + ".html"));
        m.put("getAnswerList", Content::getAnswerList);
        m.put("getAnswerDetail", Content::getAnswerDetail);
        m.put("addReply", Content::addReply);
        m.put("addAnswer", Content::addAnswer);
    }

    // ---- helpers shared with the other handler files

    static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    /** A copy sorted newest first by addtime (unix seconds); among equal times the later added first. */
    static <T> List<T> newest(List<T> list, Function<T, String> addtime) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort(Comparator.comparingLong((T t) -> toLong(addtime.apply(t))).reversed());
        return out;
    }

    static long toLong(String s) {
        try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    /** Published tasks: paid ones (status "1" running or "2" finished). */
    static List<Task> publicTasks(Req r) { return filter(r.store.tasks, t -> "1".equals(t.is_pay)); }

    static String statusTxt(Task t) {
        if (!"1".equals(t.is_pay)) return "待支付";
        return "2".equals(t.status) ? "举报完结" : "1".equals(t.status) ? "悬赏中" : "审核中";
    }

    static String rewardTxt(Task t) {
        double clue = toDouble(t.reward_clue);
        return clue > 0 ? "线索奖励" + t.reward_clue + "万元" : "回款奖励" + t.reward_back + "%";
    }

    static double toDouble(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    static String first(List<String> files) { return files == null || files.isEmpty() ? "placeholder.png" : files.get(0); }

    /** Nickname, else the masked phone number. */
    static String displayName(User u) {
        if (u == null) return "用户";
        if (u.nickname != null && !u.nickname.isEmpty()) return u.nickname;
        return u.mobile != null && u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : "用户";
    }

    /** A row of the reward lists (RewardPersonListBean.DataBean). */
    static Map<String, Object> taskItem(Req r, Task t) {
        return obj("id", t.id, "type", t.type, "name", t.name, "licence", t.licence, "picture", r.url(first(t.pictures)),
                "province", t.province, "city", t.city, "county", t.county, "addtime", t.addtime, "description", t.description,
                "reward_clue", t.reward_clue, "reward_back", t.reward_back, "view_count", String.valueOf(t.view_count),
                "report_count", String.valueOf(t.report_count), "is_favorite", r.fav("task", t.id), "status", t.status,
                "status_txt", statusTxt(t), "is_pay", t.is_pay, "car_model", t.car_model, "car_color", t.car_color);
    }

    /** A row of the scene lists (RewardLiveListBean.DataBean); my reports carry task_id only and no user. */
    static Map<String, Object> sceneItem(Req r, Scene s, boolean mine) {
        User u = r.store.user(s.user_id);
        return obj("id", s.id, "taskid", mine ? null : s.task_id, "task_id", s.task_id,
                "user", mine ? null : obj("userpic", r.url(u == null ? "avatar.png" : u.userpic), "nickname", displayName(u)),
                "type", s.type, "description", s.description, "view_count", String.valueOf(s.view_count),
                "is_favorite", r.fav("scene", s.id), "pictures", s.pictures.isEmpty() ? null : r.urls(s.pictures),
                "address", s.address == null ? "" : s.address, "addtime", s.addtime);
    }

    static Map<String, Object> deadbeatItem(Deadbeat d) {
        return obj("id", d.id, "name", d.name, "number", d.number, "province", d.province, "city", d.city);
    }

    // ---- home and search

    static Object getIndex(Req r) {
        List<Task> tasks = newest(publicTasks(r), t -> t.addtime);
        List<Map<String, Object>> person = new ArrayList<>(), car = new ArrayList<>(), report = new ArrayList<>(), remind = new ArrayList<>();
        for (Task t : tasks) {
            List<Map<String, Object>> to = t.type.equals("car") ? car : person;
            if (to.size() < 5) to.add(obj("id", t.id, "image", r.url(first(t.pictures)), "title", t.name + " " + rewardTxt(t)));
            if (remind.size() < 5 && "1".equals(t.status)) remind.add(obj("id", t.id, "title", "新悬赏：" + t.name + "，" + rewardTxt(t)));
        }
        for (Scene s : newest(r.store.scenes, s -> s.addtime))
            if (report.size() < 5) report.add(obj("id", s.id, "image", r.url(first(s.pictures)), "title", s.description));
        // each list is shown as one banner that reads its first item, so none may be empty
        for (List<Map<String, Object>> l : List.of(person, car, report, remind))
            if (l.isEmpty()) l.add(obj("image", r.url("placeholder.png"), "title", "暂无内容"));
        return ok(obj("remind", remind, "person", person, "car", car, "report", report));
    }

    static Object indexSearch(Req r) {
        String kw = r.p("keywords"), type = r.p("type");
        List<Task> found;
        if (!kw.isEmpty()) {
            found = filter(publicTasks(r), t -> contains(kw, t.name, t.licence, t.description, t.car_model, t.car_color,
                    t.car_code, t.car_engine, t.province, t.city, t.county, t.id));
        } else {
            boolean car = type.equals("car");
            String[] keys = car ? new String[]{"name", "licence", "car_model", "car_engine", "car_code", "car_color"} : new String[]{"name", "licence"};
            boolean any = false;
            for (String k : keys) any |= !r.p(k).isEmpty();
            if (!any || !(car || type.equals("person"))) throw new Fail("请输入内容");
            found = filter(publicTasks(r), t -> {
                if (!t.type.equals(type)) return false;
                String[] values = {t.name, t.licence, t.car_model, t.car_engine, t.car_code, t.car_color};
                for (int i = 0; i < keys.length; i++) if (!r.p(keys[i]).isEmpty() && !contains(r.p(keys[i]), values[i])) return false;
                return true;
            });
        }
        return ok(map(newest(found, t -> t.addtime), t -> taskItem(r, t)));
    }

    /** Whether any of the values contains the text (ignoring case). */
    static boolean contains(String text, String... values) {
        for (String v : values) if (v != null && v.toLowerCase().contains(text.toLowerCase())) return true;
        return false;
    }

    // ---- details

    static Object getRewardDetail(Req r) {
        Task t = r.store.task(r.p("id"));
        if (t == null) throw new Fail("悬赏不存在");
        t.view_count++;
        User owner = r.store.user(t.user_id);
        Map<String, Object> d = taskItem(r, t);
        d.remove("picture");
        d.putAll(obj("mobile", t.mobile, "debt", t.debt, "failure_amount", t.failure_amount, "trial_court", t.trial_court,
                "judgement_number", t.judgement_number, "start_date", t.start_date, "province_id", t.province_id,
                "city_id", t.city_id, "county_id", t.county_id, "address", t.address, "is_lost", t.is_lost,
                "is_ability", t.is_ability, "is_guarantee", t.is_guarantee, "is_recover", t.is_recover, "is_sms", t.is_sms,
                "is_invoice", t.is_invoice, "invoice_info", t.invoice_info, "car_code", t.car_code, "car_engine", t.car_engine,
                "pictures", r.urls(t.pictures.isEmpty() ? List.of(first(t.pictures)) : t.pictures),
                "proof", r.urls(t.proof), "reward", r.urls(t.reward),
                "user", owner == null ? obj() : obj("realname", owner.realname != null && !owner.realname.isEmpty()
                        ? owner.realname : displayName(owner), "mobile", owner.mobile)));
        return ok(d);
    }

    static Object getSceneDetail(Req r) {
        Scene s = r.store.scene(r.p("id"));
        if (s == null) throw new Fail("执行现场不存在");
        s.view_count++;
        Map<String, Object> d = sceneItem(r, s, false);
        d.put("pictures", r.urls(s.pictures));
        d.put("video", s.video == null || s.video.isEmpty() ? "" : r.url(s.video));
        return ok(d);
    }

    // ---- follows

    static Object setFavorite(Req r) {
        User u = r.login();
        String model = r.p("model"), id = r.p("id");
        if (!model.matches("task|scene|deadbeat")) throw new Fail("参数错误");
        if ((model.equals("task") ? r.store.task(id) : model.equals("scene") ? r.store.scene(id) : r.store.deadbeat(id)) == null)
            throw new Fail("内容不存在");
        Favorite f = Store.find(r.store.favorites, x -> x.user_id.equals(u.id) && x.model.equals(model) && x.id.equals(id));
        if (f != null) {
            r.store.favorites.remove(f);
            return ok("已取消关注", obj("is_favorite", 0));
        }
        r.store.favorites.add(new Favorite(u.id, model, id));
        return ok("关注成功", obj("is_favorite", 1));
    }

    static Object getMyFavoriteList(Req r) {
        User u = r.login();
        List<Object> task = new ArrayList<>(), scene = new ArrayList<>(), deadbeat = new ArrayList<>();
        for (int i = r.store.favorites.size() - 1; i >= 0; i--) {
            Favorite f = r.store.favorites.get(i);
            if (!f.user_id.equals(u.id)) continue;
            Task t = f.model.equals("task") ? r.store.task(f.id) : null;
            Scene s = f.model.equals("scene") ? r.store.scene(f.id) : null;
            Deadbeat d = f.model.equals("deadbeat") ? r.store.deadbeat(f.id) : null;
            if (t != null) task.add(taskItem(r, t));
            if (s != null) scene.add(sceneItem(r, s, false));
            if (d != null) { Map<String, Object> m = deadbeatItem(d); m.put("is_favorite", 1); deadbeat.add(m); }
        }
        return ok(obj("task", task, "scene", scene, "deadbeat", deadbeat));
    }

    // ---- places and the update record

    static Object getCityName(Req r) {
        double lat = toDouble(r.p("lat")), lng = toDouble(r.p("lng"));
        if (r.p("lat").isEmpty() || r.p("lng").isEmpty()) throw new Fail("缺少位置参数");
        return ok(r.store.nearestCity(lat, lng).name);
    }

    /** Exactly [{...}] with no trailing newline: JsonToModel cuts the first and last character. */
    static Object version(Req r) {
        Store.Version v = r.store.version;
        return new Raw(Server.GSON.toJson(List.of(obj("versionCode", v.versionCode, "versionName", v.versionName,
                "url", r.base + "files/" + v.file, "content", v.content, "time", v.time))));
    }

    // ---- deadbeats

    /** Same place name, with or without the 市/省 suffix. */
    static boolean samePlace(String a, String b) {
        return a != null && a.replaceAll("[市省]$", "").equals(b.replaceAll("[市省]$", ""));
    }

    static Object deadBeatSearch(Req r) {
        String name = r.need("name", "请完善查询条件"), number = r.p("number");
        return ok(map(filter(r.store.deadbeats, d -> d.name.contains(name) && (number.isEmpty() || number.equalsIgnoreCase(d.number))),
                Content::deadbeatItem));
    }

    static Object getDeadBeatDetail(Req r) {
        Deadbeat d = r.store.deadbeat(r.p("id"));
        if (d == null) throw new Fail("记录不存在");
        Map<String, Object> m = deadbeatItem(d);
        m.put("is_favorite", r.fav("deadbeat", d.id));
        m.put("record", map(d.record, x -> obj("id", x.id, "doc_number", x.doc_number, "date", x.date, "court", x.court,
                "case_number", x.case_number, "execution_status", x.execution_status, "publish_date", x.publish_date)));
        return ok(m);
    }

    static Object recordDetail(Req r) {
        for (Deadbeat d : r.store.deadbeats)
            for (Record x : d.record)
                if (x.id.equals(r.p("id"))) {
                    x.view_count++;
                    return ok(obj("id", x.id, "deadbeat_id", d.id, "view_count", String.valueOf(x.view_count), "name", d.name,
                            "number", d.number, "court", x.court, "province", d.province, "doc_number", x.doc_number, "date", x.date,
                            "case_number", x.case_number, "ex_department", x.ex_department, "execution_status", x.execution_status,
                            "execution_desc", x.execution_desc, "publish_date", x.publish_date, "final_duty", x.final_duty));
                }
        throw new Fail("记录不存在");
    }

    // ---- articles and help pages

    static Page pageOf(List<Page> pages, String id, String missing) {
        Page p = Store.find(pages, x -> x.id.equals(id));
        if (p == null) throw new Fail(missing);
        return p;
    }

    /** The HTML page of an article or help question, or null. */
    static String page(Store store, List<Page> pages, String id) {
        Page p = Store.find(pages, x -> x.id.equals(id));
        if (p == null) return null;
        String title = esc(p.title != null ? p.title : p.description);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>");
        for (String para : p.content.split("\n")) b.append("<p>").append(esc(para)).append("</p>");
        return b.append("</body></html>").toString();
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    // ---- lawyer Q&A

    static Map<String, Object> asker(Req r, User u) {
        return obj("userpic", r.url(u == null || u.userpic == null ? "avatar.png" : u.userpic), "nickname", displayName(u));
    }

    /** Reply author: the asking user {nickname, userpic} or the lawyer {name, title, userpic}. */
    static Map<String, Object> author(Req r, Reply x) {
        if ("0".equals(x.lawyer_id)) return asker(r, r.store.user(x.user_id));
        Store.Lawyer l = r.store.lawyer(x.lawyer_id);
        return l == null ? obj("name", "律师") : obj("userpic", r.url(l.userpic), "name", l.name, "title", l.title);
    }

    /**
     * Questions with their latest lawyer reply ({} when none), newest first. The body may hold no
     * empty array other than an empty "data":[] (the app turns every [] into {}).
     */
    static Object getAnswerList(Req r) {
        List<Question> qs = r.store.questions;
        if (r.p("is_self").equals("1")) {
            User u = r.login();
            qs = filter(qs, q -> u.id.equals(q.user_id));
        }
        List<Object> out = new ArrayList<>();
        for (Question q : r.page(newest(qs, q -> q.addtime))) {
            Reply last = null;
            for (Reply x : q.reply) if (!"0".equals(x.lawyer_id)) last = x;
            out.add(obj("id", q.id, "content", q.content, "addtime", q.addtime, "user", asker(r, r.store.user(q.user_id)),
                    "reply", last == null ? obj() : obj("id", last.id, "content", last.content, "addtime", last.addtime, "user", author(r, last))));
        }
        return ok(out);
    }

    static Object getAnswerDetail(Req r) {
        Question q = r.store.question(r.p("id"));
        if (q == null) throw new Fail("问题不存在");
        return ok(obj("id", q.id, "content", q.content, "addtime", q.addtime, "user", asker(r, r.store.user(q.user_id)),
                "reply", map(q.reply, x -> obj("id", x.id, "lawyer_id", x.lawyer_id, "content", x.content,
                        "addtime", x.addtime, "user", author(r, x)))));
    }

    /** A follow-up by the asking user (shown as the user's own message in the thread). */
    static Object addReply(Req r) {
        User u = r.login();
        Question q = r.store.question(r.p("id"));
        if (q == null) throw new Fail("问题不存在");
        if (!u.id.equals(q.user_id)) throw new Fail("只能回复自己的提问");
        Reply x = new Reply();
        x.id = r.store.newId();
        x.user_id = u.id;
        x.content = r.need("content", "内容不能为空");
        x.addtime = now();
        q.reply.add(x);
        return ok("回复成功", obj("id", x.id));
    }

    static Object addAnswer(Req r) {
        User u = r.login();
        Question q = new Question();
        q.content = r.need("content", "内容不能为空");
        q.id = r.store.newId();
        q.user_id = u.id;
        q.addtime = now();
        r.store.questions.add(q);
        return ok("提问成功", obj("id", q.id));
    }
}
