package server;

import server.Server.Fail;
import server.Server.Handler;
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
        m.put("getCityName", r -> ok(r.store.nearestCity(Double.parseDouble(r.p("lat")), Double.parseDouble(r.p("lng"))).name));
        m.put("getAddress", r -> ok(r.store.regions));
        m.put("GetFXUpData", Content::version);
        m.put("DeadBeatSearch", r -> ok(map(filter(r.store.deadbeats, d -> d.name.contains(r.p("name"))
                && (r.p("number").isEmpty() || r.p("number").equals(d.number))), Content::deadbeatItem)));
        m.put("getLocalBeat", r -> ok(map(r.page(filter(r.store.deadbeats, d -> r.p("city").isEmpty() || r.p("city").equals(d.city) || r.p("city").equals(d.province))),
                Content::deadbeatItem)));
        m.put("getDeadBeatDetail", Content::getDeadBeatDetail);
        m.put("DeadBeatRecordDetail", Content::recordDetail);
        m.put("Xieyi", r -> ok(r.base + "article/" + r.p("id") + ".html"));
        m.put("getHelpList", r -> ok(map(r.store.help, h -> obj("id", h.id, "description", h.description))));
        m.put("getHelpDetail", r -> ok(r.base + "help/" + r.p("id") + ".html"));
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
        out.sort(Comparator.comparingLong((T t) -> Long.parseLong(addtime.apply(t))).reversed());
        return out;
    }

    static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    /** Published tasks: paid ones (status "1" running or "2" finished). */
    static List<Task> publicTasks(Req r) { return filter(r.store.tasks, t -> "1".equals(t.is_pay)); }

    static String statusTxt(Task t) {
        if (!"1".equals(t.is_pay)) return "待支付";
        return "2".equals(t.status) ? "举报完结" : "1".equals(t.status) ? "悬赏中" : "审核中";
    }

    static String first(List<String> files) { return files.isEmpty() ? "placeholder.png" : files.get(0); }

    static String displayName(User u) { return u.nickname == null ? "用户" : u.nickname; }

    /** The verified name, else the display name. */
    static String realname(User u) { return u.realname == null ? displayName(u) : u.realname; }

    /** A user as the lists show them: {userpic, nickname}. */
    static Map<String, Object> userItem(Req r, User u) {
        return obj("userpic", r.url(u.userpic == null ? "avatar.png" : u.userpic), "nickname", displayName(u));
    }

    /** A row of the reward lists (RewardPersonListBean.DataBean). */
    static Map<String, Object> taskItem(Req r, Task t) {
        return obj("id", t.id, "type", t.type, "name", t.name, "picture", r.url(first(t.pictures)),
                "province", t.province, "city", t.city, "county", t.county, "addtime", t.addtime, "description", t.description,
                "reward_clue", t.reward_clue, "view_count", String.valueOf(t.view_count), "is_favorite", r.fav("task", t.id),
                "status", t.status, "status_txt", statusTxt(t), "is_pay", t.is_pay);
    }

    /** A row of the scene lists (RewardLiveListBean.DataBean); my reports carry task_id only and no user. */
    static Map<String, Object> sceneItem(Req r, Scene s, boolean mine) {
        return obj("id", s.id, "taskid", mine ? null : s.task_id, "task_id", s.task_id,
                "user", mine ? null : userItem(r, r.store.user(s.user_id)), "description", s.description,
                "view_count", String.valueOf(s.view_count), "is_favorite", r.fav("scene", s.id), "pictures", r.urls(s.pictures),
                "address", s.address);
    }

    static Map<String, Object> deadbeatItem(Deadbeat d) {
        return obj("id", d.id, "name", d.name, "number", d.number, "province", d.province);
    }

    // ---- home and search

    static Object getIndex(Req r) {
        List<Map<String, Object>> person = new ArrayList<>(), car = new ArrayList<>(), report = new ArrayList<>(), remind = new ArrayList<>();
        for (Task t : newest(publicTasks(r), t -> t.addtime)) {
            List<Map<String, Object>> to = t.type.equals("car") ? car : person;
            if (to.size() < 5) to.add(obj("image", r.url(first(t.pictures)), "title", t.name));
            if (remind.size() < 5 && "1".equals(t.status)) remind.add(obj("title", "新悬赏：" + t.name));
        }
        for (Scene s : newest(r.store.scenes, s -> s.addtime))
            if (report.size() < 5) report.add(obj("image", r.url(first(s.pictures)), "title", s.description));
        // each list is shown as one banner that reads its first item (the app sets the banner titles), so none may be empty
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
            String[] keys = {"name", "licence", "car_model", "car_engine", "car_code", "car_color"};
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
        t.view_count++;
        User owner = r.store.user(t.user_id);
        return ok(obj("id", t.id, "status", t.status, "reward_clue", t.reward_clue, "reward_back", t.reward_back, "debt", t.debt,
                "failure_amount", t.failure_amount, "name", t.name, "licence", t.licence, "mobile", t.mobile,
                "report_count", String.valueOf(t.report_count), "view_count", String.valueOf(t.view_count),
                "trial_court", t.trial_court, "judgement_number", t.judgement_number, "start_date", t.start_date,
                "description", t.description, "province", t.province, "city", t.city, "county", t.county,
                "province_id", t.province_id, "city_id", t.city_id, "county_id", t.county_id, "address", t.address,
                "is_lost", t.is_lost, "is_ability", t.is_ability, "is_guarantee", t.is_guarantee, "is_recover", t.is_recover,
                "is_invoice", t.is_invoice, "invoice_info", t.invoice_info, "car_model", t.car_model, "car_color", t.car_color,
                "car_code", t.car_code, "car_engine", t.car_engine, "pictures", r.urls(t.pictures), "proof", r.urls(t.proof),
                "reward", r.urls(t.reward), "user", obj("realname", realname(owner), "mobile", owner.mobile)));
    }

    static Object getSceneDetail(Req r) {
        Scene s = r.store.scene(r.p("id"));
        s.view_count++;
        Map<String, Object> d = sceneItem(r, s, false);
        d.put("video", s.video.isEmpty() ? "" : r.url(s.video));
        return ok(d);
    }

    // ---- follows

    /** Follows (model, id), or unfollows it when followed already. */
    static Object setFavorite(Req r) {
        User u = r.login();
        String model = r.p("model"), id = r.p("id");
        if (!r.store.favorites.removeIf(f -> f.user_id.equals(u.id) && f.model.equals(model) && f.id.equals(id)))
            r.store.favorites.add(new Favorite(u.id, model, id));
        return ok(List.of());
    }

    static Object getMyFavoriteList(Req r) {
        User u = r.login();
        List<Object> task = new ArrayList<>(), scene = new ArrayList<>(), deadbeat = new ArrayList<>();
        for (Favorite f : filter(r.store.favorites, f -> f.user_id.equals(u.id))) {
            if (f.model.equals("task")) task.add(taskItem(r, r.store.task(f.id)));
            else if (f.model.equals("scene")) scene.add(sceneItem(r, r.store.scene(f.id), false));
            else deadbeat.add(deadbeatItem(r.store.deadbeat(f.id)));
        }
        return ok(obj("task", task, "scene", scene, "deadbeat", deadbeat));
    }

    // ---- the update record

    /** Exactly [{...}] with no trailing newline: JsonToModel cuts the first and last character. */
    static Object version(Req r) {
        Store.Version v = r.store.version;
        return Server.GSON.toJson(List.of(obj("versionCode", v.versionCode, "versionName", v.versionName,
                "url", r.base + "files/" + v.file, "content", v.content, "time", v.time)));
    }

    // ---- deadbeats

    static Object getDeadBeatDetail(Req r) {
        Deadbeat d = r.store.deadbeat(r.p("id"));
        Map<String, Object> m = deadbeatItem(d);
        m.put("is_favorite", r.fav("deadbeat", d.id));
        m.put("record", map(d.record, x -> obj("id", x.id, "doc_number", x.doc_number, "date", x.date)));
        return ok(m);
    }

    static Object recordDetail(Req r) {
        for (Deadbeat d : r.store.deadbeats)
            for (Record x : d.record)
                if (x.id.equals(r.p("id"))) {
                    x.view_count++;
                    return ok(obj("view_count", String.valueOf(x.view_count), "name", d.name, "number", d.number, "court", x.court,
                            "province", d.province, "doc_number", x.doc_number, "date", x.date, "case_number", x.case_number,
                            "ex_department", x.ex_department, "execution_status", x.execution_status,
                            "execution_desc", x.execution_desc, "publish_date", x.publish_date, "final_duty", x.final_duty));
                }
        throw new Fail("记录不存在");
    }

    // ---- articles and help pages

    /** The HTML page of an article or help question, or null. */
    static String page(List<Page> pages, String id) {
        Page p = Store.find(pages, x -> x.id.equals(id));
        if (p == null) return null;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.description
                + "</title></head><body><h3>" + p.description + "</h3>");
        for (String para : p.content.split("\n")) b.append("<p>").append(para).append("</p>");
        return b.append("</body></html>").toString();
    }

    // ---- lawyer Q&A

    /** Reply author: the asking user {nickname, userpic} or the lawyer {name, title, userpic}. */
    static Map<String, Object> author(Req r, Reply x) {
        if ("0".equals(x.lawyer_id)) return userItem(r, r.store.user(x.user_id));
        Store.Lawyer l = r.store.lawyer(x.lawyer_id);
        return obj("userpic", r.url(l.userpic), "name", l.name, "title", l.title);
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
            out.add(obj("id", q.id, "content", q.content, "addtime", q.addtime, "user", userItem(r, r.store.user(q.user_id)),
                    "reply", last == null ? obj() : obj("id", last.id, "content", last.content, "addtime", last.addtime, "user", author(r, last))));
        }
        return ok(out);
    }

    static Object getAnswerDetail(Req r) {
        Question q = r.store.question(r.p("id"));
        return ok(obj("id", q.id, "content", q.content, "addtime", q.addtime, "reply", map(q.reply, x -> obj("lawyer_id", x.lawyer_id,
                "content", x.content, "addtime", x.addtime, "user", author(r, x)))));
    }

    /** A follow-up by the asking user (shown as the user's own message in the thread). */
    static Object addReply(Req r) {
        User u = r.login();
        Reply x = new Reply();
        x.id = r.store.newId();
        x.user_id = u.id;
        x.content = r.p("content");
        x.addtime = now();
        r.store.question(r.p("id")).reply.add(x);
        return ok(List.of());
    }

    static Object addAnswer(Req r) {
        User u = r.login();
        Question q = new Question();
        q.id = r.store.newId();
        q.user_id = u.id;
        q.content = r.p("content");
        q.addtime = now();
        r.store.questions.add(q);
        return ok(List.of());
    }
}
