package server;

import server.Server.Fail;
import server.Server.Handler;
import server.Server.Req;
import server.Store.Order;
import server.Store.Scene;
import server.Store.Task;
import server.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static server.Content.filter;
import static server.Content.map;
import static server.Content.newest;
import static server.Content.now;
import static server.Content.publicTasks;
import static server.Server.obj;
import static server.Server.ok;

/** Publishing and editing rewards, reports on them, the user's own lists, and payment orders. */
class Tasks {

    static void register(Map<String, Handler> m) {
        m.put("addTask", r -> saveTask(r, new Task()));
        m.put("EditTask", r -> saveTask(r, r.store.task(r.p("id"))));
        m.put("getMyRewardList", r -> {
            User u = r.login();
            return ok(map(r.page(newest(filter(r.store.tasks, t -> u.id.equals(t.user_id)), t -> t.addtime)), t -> Content.taskItem(r, t)));
        });
        m.put("getCodeByname", Tasks::getCodeByname);
        m.put("addReport", Tasks::addReport);
        m.put("getReportList", r -> {
            User u = r.login();
            return ok(map(r.page(newest(filter(r.store.scenes, s -> u.id.equals(s.user_id)), s -> s.addtime)), s -> Content.sceneItem(r, s, true)));
        });
        m.put("pay", Tasks::pay);
    }

    /** Text fields of the two publish forms, stored as sent (the car form sends the car_* ones, the person form the rest). */
    static final String[] FIELDS = {"type", "name", "licence", "mobile", "description", "start_date", "trial_court",
            "car_model", "car_color", "car_code", "car_engine", "is_lost", "province_id", "city_id", "county_id", "address",
            "is_ability", "is_guarantee", "is_recover", "debt", "failure_amount", "judgement_number", "is_invoice"};

    /** A reward amount or ratio as a number string: "5%" → "5.00", "3" → "3.00". */
    static String number(String s) {
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(s.replace("%", "")));
    }

    /**
     * addTask (a new task) and EditTask (the task of the id; only the fields and picture groups
     * sent are replaced; its owner's only). A new task is unpaid (is_pay "0", status "0") until
     * an order is paid.
     */
    static Object saveTask(Req r, Task t) throws ReflectiveOperationException {
        User u = r.login();
        if (t.id != null && !u.id.equals(t.user_id)) throw new Fail("只能编辑自己发布的悬赏");
        for (String k : FIELDS) if (r.has(k)) Task.class.getField(k).set(t, r.p(k));
        if (!r.p("reward_clue").isEmpty()) {
            t.reward_clue = number(r.p("reward_clue"));
            t.reward_back = "0.00";
        } else {
            t.reward_back = number(r.p("reward_back"));
            t.reward_clue = "0.00";
        }
        t.invoice_info = null;
        if (t.is_invoice.equals("1")) {
            t.invoice_info = new LinkedHashMap<>();
            for (String k : new String[]{"invoice_type", "invoice_name", "invoice_tax_number"}) t.invoice_info.put(k, r.p(k));
        }
        r.store.resolveRegion(t);
        if (r.files.containsKey("pictures[]")) t.pictures = r.save("pictures[]");
        if (r.files.containsKey("proof[]")) t.proof = r.save("proof[]");
        if (r.files.containsKey("reward[]")) t.reward = r.save("reward[]");
        if (t.id == null) {
            t.id = r.store.newId();
            t.user_id = u.id;
            t.addtime = now();
            r.store.tasks.add(t);
        }
        return ok(List.of());
    }

    /** Numbers (ids) of published tasks whose name (person) or plate (car) contains the text. */
    static Object getCodeByname(Req r) {
        boolean car = r.p("type").equals("car");
        String text = car ? r.p("licence") : r.p("name");
        return ok(map(filter(newest(publicTasks(r), t -> t.addtime), t -> t.type.equals(r.p("type"))
                && Content.contains(text, car ? t.licence : t.name)), t -> t.id));
    }

    /** A report on a task. It becomes a scene of that task and counts on it. */
    static Object addReport(Req r) {
        User u = r.login();
        Task t = r.store.task(r.p("task_id"));
        if (t == null) throw new Fail("无此悬赏");
        Scene s = new Scene();
        s.id = r.store.newId();
        s.task_id = r.p("task_id");
        s.user_id = u.id;
        s.type = r.p("type");
        s.description = r.p("description");
        s.name = r.p("name");
        s.sex = r.p("sex");
        s.car_number = r.p("car_number");
        s.car_model = r.p("car_model");
        s.coordinate = r.p("coordinate");
        s.address = place(r.store, s.coordinate);
        s.pictures = r.save("pictures[]");
        s.addtime = now();
        r.store.scenes.add(s);
        t.report_count++;
        return ok(List.of());
    }

    /** The nearest city of a "lng,lat" position, "" when none was sent. */
    static String place(Store store, String coordinate) {
        if (coordinate.isEmpty()) return "";
        String[] p = coordinate.split(",");
        return store.nearestCity(Double.parseDouble(p[1]), Double.parseDouble(p[0])).name;
    }

    static final String VIP_PRICE = "198.00", RATIO_DEPOSIT = "1000.00";

    /**
     * Stores an unpaid order for a task of the user (item_id) or for VIP (no item_id) and answers
     * what the chosen method reads: alipay an order string, wxpay the WxPayInfo fields, unionpay a
     * tn. Nothing here marks an order paid. Amount: a fixed reward (万元) in full, a ratio reward a
     * deposit.
     */
    static Object pay(Req r) throws Exception {
        User u = r.login();
        Order o = new Order();
        o.id = r.store.newId();
        o.user_id = u.id;
        o.pay_type = r.p("pay_type");
        Task t = r.store.task(r.p("item_id"));
        o.item_id = t == null ? "vip" : t.id;
        o.amount = t == null ? VIP_PRICE : Double.parseDouble(t.reward_clue) > 0
                ? String.format(Locale.ROOT, "%.2f", Double.parseDouble(t.reward_clue) * 10000) : RATIO_DEPOSIT;
        r.store.orders.add(o);
        if (o.pay_type.equals("alipay")) return ok("out_trade_no=" + o.id + "&total_amount=" + o.amount);
        if (o.pay_type.equals("unionpay")) return ok(o.id);
        // WeChat's signature: MD5 of the sorted fields and the merchant key (a made-up one here)
        Map<String, Object> d = new TreeMap<>(obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + o.id,
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", now()));
        StringBuilder s = new StringBuilder();
        d.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.append("key=local").toString().getBytes(StandardCharsets.UTF_8));
        d.put("sign", HexFormat.of().withUpperCase().formatHex(md5));
        return ok(d);
    }
}
