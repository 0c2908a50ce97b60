package server;

import server.Server.Fail;
import server.Server.Handler;
import server.Server.Req;
import server.Store.Order;
import server.Store.Scene;
import server.Store.Task;
import server.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static server.Content.filter;
import static server.Content.map;
import static server.Content.newest;
import static server.Content.now;
import static server.Content.publicTasks;
import static server.Content.toDouble;
import static server.Server.obj;
import static server.Server.ok;

/** Publishing and editing rewards, reports on them, the user's own lists, and payment orders. */
class Tasks {

    static void register(Map<String, Handler> m) {
        m.put("addTask", r -> saveTask(r, null));
        m.put("EditTask", r -> saveTask(r, r.need("id", "悬赏不存在")));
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
    static final String[] FIELDS = {"name", "licence", "mobile", "description", "is_sms", "start_date", "trial_court",
            "car_model", "car_color", "car_code", "car_engine", "is_lost", "province_id", "city_id", "county_id", "address",
            "is_ability", "is_guarantee", "is_recover", "debt", "failure_amount", "judgement_number"};

    /** A reward amount or ratio as a number string: "5%" → "5.00", "3" → "3.00". */
    static String number(String s) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(s.replace("%", "").replace("万", "").trim()));
        } catch (NumberFormatException e) {
            throw new Fail("悬赏金额格式错误");
        }
    }

    /**
     * addTask (id null) and EditTask (the owner only; only the fields and picture groups sent are
     * replaced). A new task is unpaid (is_pay "0", status "0") until an order is paid.
     */
    static Object saveTask(Req r, String id) throws ReflectiveOperationException {
        User u = r.login();
        Task t;
        if (id == null) {
            t = new Task();
            t.type = r.p("type");
            if (!t.type.matches("person|car")) throw new Fail("悬赏类型错误");
            r.need("name", t.type.equals("car") ? "请输入车主姓名" : "请输入姓名");
            r.need("licence", t.type.equals("car") ? "请输入车牌号" : "请输入身份证号");
            if (r.p("reward_clue").isEmpty() && r.p("reward_back").isEmpty()) throw new Fail("请填写悬赏金额");
        } else {
            t = r.store.task(id);
            if (t == null) throw new Fail("悬赏不存在");
            if (!u.id.equals(t.user_id)) throw new Fail("只能编辑自己发布的悬赏");
        }
        if (r.files.getOrDefault("pictures[]", List.of()).size() > 60) throw new Fail("图片最多60张");
        for (String k : FIELDS) if (r.has(k)) Task.class.getField(k).set(t, r.p(k));
        if (!r.p("reward_clue").isEmpty()) {
            t.reward_clue = number(r.p("reward_clue"));
            t.reward_back = "0.00";
        } else if (!r.p("reward_back").isEmpty()) {
            t.reward_back = number(r.p("reward_back"));
            t.reward_clue = "0.00";
        }
        if (r.has("is_invoice")) {
            t.is_invoice = r.p("is_invoice").equals("1") ? "1" : "0";
            t.invoice_info = null;
            if (t.is_invoice.equals("1")) {
                t.invoice_info = new LinkedHashMap<>();
                for (String k : new String[]{"invoice_type", "invoice_name", "invoice_tax_number"}) t.invoice_info.put(k, r.p(k));
            }
        }
        t.province = t.city = t.county = null;
        r.store.resolveRegion(t);
        if (r.files.containsKey("pictures[]")) t.pictures = r.save("pictures[]");
        if (r.files.containsKey("proof[]")) t.proof = r.save("proof[]");
        if (r.files.containsKey("reward[]")) t.reward = r.save("reward[]");
        if (id == null) {
            t.id = r.store.newId();
            t.user_id = u.id;
            t.addtime = now();
            r.store.tasks.add(t);
        }
        return ok("提交成功", obj("id", t.id, "is_pay", t.is_pay));
    }

    /** Numbers (ids) of open published tasks whose name (person) or plate (car) contains the text. */
    static Object getCodeByname(Req r) {
        String type = r.p("type");
        boolean car = type.equals("car");
        if (!car && !type.equals("person")) throw new Fail("类型错误");
        String text = car ? r.need("licence", "请输入车牌号") : r.need("name", "请输入姓名");
        return ok(map(filter(newest(publicTasks(r), t -> t.addtime), t -> t.type.equals(type) && !"2".equals(t.status)
                && Content.contains(text, car ? t.licence : t.name)), t -> t.id));
    }

    /** A report on a task (1-6 pictures). It becomes a scene of that task and counts on it. */
    static Object addReport(Req r) {
        User u = r.login();
        String type = r.p("type");
        if (!type.matches("person|car")) throw new Fail("举报类型错误");
        Task t = r.store.task(r.need("task_id", "请选择悬赏编号"));
        if (t == null || !"1".equals(t.is_pay)) throw new Fail("悬赏编号不存在");
        if (!t.type.equals(type)) throw new Fail("悬赏编号与举报类型不符");
        if ("2".equals(t.status)) throw new Fail("该悬赏已完结");
        int pictures = r.files.getOrDefault("pictures[]", List.of()).size();
        if (pictures == 0) throw new Fail("请上传图片");
        if (pictures > 6) throw new Fail("最多上传6张图片");
        Scene s = new Scene();
        s.description = r.need("description", "请填写描述");
        s.type = type;
        s.task_id = t.id;
        s.user_id = u.id;
        if (type.equals("person")) { s.name = r.p("name"); s.sex = r.p("sex"); }
        else { s.car_number = r.p("car_number"); s.car_model = r.p("car_model"); }
        s.coordinate = r.p("coordinate");
        s.address = place(r.store, s.coordinate);
        s.pictures = r.save("pictures[]");
        s.id = r.store.newId();
        s.addtime = now();
        r.store.scenes.add(s);
        t.report_count++;
        return ok("举报成功", obj("id", s.id));
    }

    /** The nearest city of a "lng,lat" (or "lat,lng") position, "" when none: in China the longitude is the larger number. */
    static String place(Store store, String coordinate) {
        String[] p = coordinate.split(",");
        if (p.length != 2) return "";
        double a = toDouble(p[0]), b = toDouble(p[1]);
        if (a == 0 && b == 0) return "";
        return store.nearestCity(Math.min(a, b), Math.max(a, b)).name;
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
        String payType = r.p("pay_type");
        if (!payType.matches("alipay|wxpay|unionpay")) throw new Fail("请选择支付方式");
        Order o = new Order();
        if (!r.p("item_id").isEmpty()) {
            Task t = r.store.task(r.p("item_id"));
            if (t == null || !u.id.equals(t.user_id)) throw new Fail("悬赏不存在");
            if ("1".equals(t.is_pay)) throw new Fail("该悬赏已支付");
            o.item_id = t.id;
            double clue = toDouble(t.reward_clue);
            o.amount = clue > 0 ? String.format(Locale.ROOT, "%.2f", clue * 10000) : RATIO_DEPOSIT;
        } else {
            o.item_id = "vip";
            o.amount = VIP_PRICE;
        }
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.store.newId();
        o.user_id = u.id;
        o.pay_type = payType;
        o.addtime = now();
        r.store.orders.add(o);
        String subject = o.item_id.equals("vip") ? "会员" : "悬赏" + o.item_id;
        if (payType.equals("alipay")) {
            String biz = Server.GSON.toJson(obj("out_trade_no", o.id, "total_amount", o.amount, "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY"));
            String q = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
            // a digest stands in for the merchant's RSA signature
            return ok("下单成功", q + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", q))));
        }
        if (payType.equals("wxpay")) {
            Map<String, Object> d = obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + o.id,
                    "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", now());
            StringBuilder s = new StringBuilder();
            for (String k : new java.util.TreeSet<>(d.keySet())) s.append(k).append('=').append(d.get(k)).append('&');
            d.put("sign", hex(digest("MD5", s.append("key=local").toString())).toUpperCase());
            return ok("下单成功", d);
        }
        return ok("下单成功", o.id);
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    static byte[] digest(String alg, String s) throws Exception {
        return MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
