package server;

import server.Server.Fail;
import server.Server.Handler;
import server.Server.Req;
import server.Store.News;
import server.Store.RealName;
import server.Store.Remind;
import server.Store.SmsCode;
import server.Store.User;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Content.filter;
import static server.Content.map;
import static server.Content.now;
import static server.Server.obj;
import static server.Server.ok;

/** The user's account: sign-in, SMS codes, profile, real-name verification, messages, reminders. */
class Account {

    static final long SMS_VALID_MILLIS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, Handler> m) {
        m.put("login", Account::login);
        m.put("sendSms", Account::sendSms);
        m.put("registerNew", Account::registerNew);
        m.put("findPassword", Account::findPassword);
        m.put("getUserInfo", Account::getUserInfo);
        m.put("submitInfo", Account::submitInfo);
        m.put("sendHeadPic", Account::sendHeadPic);
        m.put("isrealName", Account::isrealName);
        m.put("realName", Account::realName);
        m.put("getMyNews", Account::getMyNews);
        m.put("addMyNews", Account::addMyNews);
        m.put("addRemind", Account::addRemind);
        m.put("getRemindList", Account::getRemindList);
    }

    static String mobile(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return mobile;
    }

    /** Reply of a successful sign-in (RegisterDataBean): a new token for the user. */
    static Object signedIn(Req r, User u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.store.tokens.put(token, u.id);
        return ok(msg, obj("token", token, "userid", u.id));
    }

    /** Passwords are kept as plain text: this is a local stand-in with made-up accounts. */
    static Object login(Req r) {
        String mobile = mobile(r), password = r.need("password", "请输入密码");
        User u = r.store.userByMobile(mobile);
        if (u == null || u.password == null || !u.password.equals(password)) throw new Fail("手机号或密码错误");
        return signedIn(r, u, "登录成功");
    }

    /** Makes a six-digit code for the number; it goes to the console and the store, never into the reply. */
    static Object sendSms(Req r) {
        SmsCode c = new SmsCode();
        c.mobile = mobile(r);
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expires = System.currentTimeMillis() + SMS_VALID_MILLIS;
        r.store.sms.put(c.mobile, c);
        System.out.println("[server] SMS code for " + c.mobile + ": " + c.code + " (valid 5 minutes)");
        return ok("发送成功", new ArrayList<>());
    }

    /** Checks and uses up the SMS code sent to the number. */
    static void checkCode(Req r, String mobile) {
        String code = r.need("code", "请输入验证码");
        SmsCode c = r.store.sms.get(mobile);
        if (c == null || !c.code.equals(code)) throw new Fail("验证码错误");
        if (c.expires < System.currentTimeMillis()) throw new Fail("验证码已过期，请重新获取");
        r.store.sms.remove(mobile);
    }

    /** Binds a third-party login to a phone: finds or creates the user by phone (no password is set). */
    static Object registerNew(Req r) {
        String mobile = mobile(r);
        checkCode(r, mobile);
        User u = r.store.userByMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = r.store.newId();
            u.mobile = mobile;
            r.store.users.add(u);
        }
        if (!r.p("platform").isEmpty() && !r.p("openid").isEmpty()) u.openids.put(r.p("platform"), r.p("openid"));
        if ((u.nickname == null || u.nickname.isEmpty()) && !r.p("name").isEmpty()) u.nickname = r.p("name");
        if ((u.userpic == null || u.userpic.isEmpty()) && !r.p("userpic").isEmpty()) u.userpic = r.p("userpic");
        return signedIn(r, u, "绑定成功");
    }

    static Object findPassword(Req r) {
        String mobile = mobile(r);
        User u = r.store.userByMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        String password = r.need("password", "请输入新密码");
        if (password.length() < 6) throw new Fail("密码不能少于6位");
        checkCode(r, mobile);
        u.password = password;
        return ok("修改成功", new ArrayList<>());
    }

    /** realname is the verified name; before verification it falls back to the nickname (Me shows it as the name). */
    static Object getUserInfo(Req r) {
        User u = r.login();
        boolean hasReal = u.realname != null && !u.realname.isEmpty();
        return ok(obj("id", u.id, "mobile", u.mobile, "nickname", Content.displayName(u),
                "realname", hasReal ? u.realname : Content.displayName(u), "userpic", r.url(u.userpic == null ? "avatar.png" : u.userpic),
                "sex", u.sex == null ? "1" : u.sex, "is_realinfo", u.is_realinfo, "is_vip", u.vip ? 1 : 0));
    }

    /** Updates only the profile fields sent: sex ("1"|"2"), nickname, mobile. */
    static Object submitInfo(Req r) {
        User u = r.login();
        if (!r.has("sex") && !r.has("nickname") && !r.has("mobile")) throw new Fail("没有要修改的内容");
        String sex = r.p("sex"), nickname = r.p("nickname");
        if (r.has("sex") && !sex.matches("[12]")) throw new Fail("性别参数错误");
        if (r.has("nickname") && (nickname.isEmpty() || nickname.length() > 20)) throw new Fail("昵称应为1-20个字");
        String mobile = r.has("mobile") ? mobile(r) : null;
        if (mobile != null && r.store.userByMobile(mobile) != null && r.store.userByMobile(mobile) != u) throw new Fail("该手机号已被使用");
        if (r.has("sex")) u.sex = sex;
        if (r.has("nickname")) u.nickname = nickname;
        if (mobile != null) u.mobile = mobile;
        return ok("修改成功", new ArrayList<>());
    }

    static Object sendHeadPic(Req r) {
        User u = r.login();
        String file = r.saveDataUri("picture");
        if (file == null) throw new Fail("请选择图片");
        u.userpic = file;
        return ok("上传成功", obj("userpic", r.url(file)));
    }

    /**
     * The latest request ({status} "0"|"1"|"-1"; no array anywhere) or [] when none was sent. A
     * user verified before the store started (seed data, no request kept) reads as approved.
     */
    static Object isrealName(Req r) {
        User u = r.login();
        RealName last = null;
        for (RealName x : r.store.realnames) if (x.user_id.equals(u.id)) last = x;
        if (last == null && u.is_realinfo == 1) return ok(obj("status", "1", "realname", u.realname));
        if (last == null) return ok(new ArrayList<>());
        return ok(obj("id", last.id, "status", last.status, "realname", last.fields.get("realname"),
                "type", last.fields.get("type"), "property", last.fields.get("property"), "addtime", last.addtime));
    }

    /**
     * Real-name request. At the real service people review it; this stand-in approves a complete
     * request at once: status "1" and the user's is_realinfo 1 (an incomplete one is refused with
     * its missing field and not stored).
     */
    static Object realName(Req r) {
        User u = r.login();
        String type = r.p("type");
        if (!type.matches("[12]")) throw new Fail("请选择认证类型");
        if (!r.p("property").matches("[12]")) throw new Fail("请选择身份");
        String[][] need = {{"realname", "请输入真实姓名"}, {"licence_number", "请输入证件号码"}};
        String[][] person = {{"industry", "请输入所属行业"}, {"position", "请输入职位"}, {"front_thumb", "请上传身份证正面"},
                {"behind_thumb", "请上传身份证反面"}};
        String[][] company = {{"linkman", "请输入联系人"}, {"address", "请输入地址"}, {"phone", "请输入联系电话"},
                {"licence_picture", "请上传营业执照"}};
        for (String[] n : need) r.need(n[0], n[1]);
        for (String[] n : type.equals("1") ? person : company) r.need(n[0], n[1]);
        RealName x = new RealName();
        for (String k : new String[]{"realname", "licence_number", "type", "property", "industry", "position", "linkman", "address", "phone"})
            if (!r.p(k).isEmpty()) x.fields.put(k, r.p(k));
        for (String k : new String[]{"front_thumb", "behind_thumb", "licence_picture"})
            if (!r.p(k).isEmpty()) x.images.put(k, r.saveDataUri(k));
        x.id = r.store.newId();
        x.user_id = u.id;
        x.addtime = now();
        x.status = "1";
        r.store.realnames.add(x);
        u.realname = r.p("realname");
        u.is_realinfo = 1;
        return ok("认证成功", obj("status", x.status));
    }

    /**
     * The conversation with the service (the screen is a chat): page 1 holds the latest messages,
     * each page oldest first.
     */
    static Object getMyNews(Req r) {
        User u = r.login();
        List<News> mine = r.page(Content.newest(filter(r.store.news, n -> n.user_id.equals(u.id)), n -> n.addtime));
        Collections.reverse(mine);
        return ok(map(mine, n -> obj("id", n.id, "type", n.type, "title", n.title, "description", n.description, "addtime", n.addtime)));
    }

    static Object addMyNews(Req r) {
        User u = r.login();
        News n = new News();
        n.description = r.need("content", "内容不能为空");
        n.id = r.store.newId();
        n.user_id = u.id;
        n.type = "self";
        n.title = u.nickname == null || u.nickname.isEmpty() ? "我" : u.nickname;
        n.addtime = now();
        r.store.news.add(n);
        return ok("发送成功", obj("id", n.id));
    }

    static final String[] REMIND_TYPES = {"", "银行存款", "动产", "不动产"};

    /** A date as YYYY-MM-DD (also accepts 2026-1-5 or 2026.01.05). */
    static String date(Req r, String field, String msg) {
        String[] p = r.need(field, msg).split("[-./]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
        } catch (RuntimeException e) {
            throw new Fail(msg);
        }
    }

    static Object addRemind(Req r) {
        User u = r.login();
        Remind x = new Remind();
        x.type = r.p("type");
        if (!x.type.matches("[123]")) throw new Fail("请选择类型");
        x.bank_number = r.p("bank_number");
        if (x.type.equals("1") && x.bank_number.isEmpty()) throw new Fail("请填写银行账户");
        x.start_date = date(r, "start_date", "请选择开始时间");
        x.end_date = date(r, "end_date", "请选择结束时间");
        if (x.end_date.compareTo(x.start_date) < 0) throw new Fail("结束时间不能早于开始时间");
        x.deadline = r.need("deadline", "请选择期限或者填写最后期限");
        if (!x.deadline.matches("\\d{1,4}")) throw new Fail("期限应为天数");
        x.type_txt = REMIND_TYPES[Integer.parseInt(x.type)] + (x.type.equals("1") ? " " + x.bank_number : "");
        x.id = r.store.newId();
        x.user_id = u.id;
        x.addtime = now();
        r.store.reminds.add(x);
        return ok("添加成功", obj("id", x.id));
    }

    /** The user's reminders by end date, each with the days left until it (0 when past); no arrays inside. */
    static Object getRemindList(Req r) {
        User u = r.login();
        List<Remind> mine = filter(r.store.reminds, x -> x.user_id.equals(u.id));
        mine.sort(Comparator.comparing((Remind x) -> x.end_date));
        LocalDate today = LocalDate.now();
        return ok(map(r.page(mine), x -> obj("id", x.id, "type", x.type, "type_txt", x.type_txt, "bank_number", x.bank_number,
                "start_date", x.start_date, "end_date", x.end_date, "deadline", x.deadline,
                "days", Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(x.end_date))), "addtime", x.addtime)));
    }
}
