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

    /** Reply of a successful sign-in (RegisterDataBean): a new token for the user. */
    static Object signedIn(Req r, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.store.tokens.put(token, u.id);
        return ok(obj("token", token, "userid", u.id));
    }

    /** Passwords are kept as plain text: this is a local stand-in with made-up accounts. */
    static Object login(Req r) {
        User u = r.store.userByMobile(r.p("mobile"));
        if (u == null || !r.p("password").equals(u.password)) throw new Fail("手机号或密码错误");
        return signedIn(r, u);
    }

    /** Makes a six-digit code for the number; it goes to the console and the store, never into the reply. */
    static Object sendSms(Req r) {
        SmsCode c = new SmsCode();
        c.mobile = r.p("mobile");
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expires = System.currentTimeMillis() + SMS_VALID_MILLIS;
        r.store.sms.put(c.mobile, c);
        System.out.println("[server] SMS code for " + c.mobile + ": " + c.code + " (valid 5 minutes)");
        return ok("发送成功", List.of());
    }

    /** Checks and uses up the SMS code sent to the number. */
    static void checkCode(Req r, String mobile) {
        SmsCode c = r.store.sms.get(mobile);
        if (c == null || !c.code.equals(r.p("code"))) throw new Fail("验证码错误");
        if (c.expires < System.currentTimeMillis()) throw new Fail("验证码已过期，请重新获取");
        r.store.sms.remove(mobile);
    }

    /** Binds a third-party login to a phone: finds or creates the user by phone (no password is set). */
    static Object registerNew(Req r) {
        String mobile = r.p("mobile");
        checkCode(r, mobile);
        User u = r.store.userByMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = r.store.newId();
            u.mobile = mobile;
            r.store.users.add(u);
        }
        if (r.has("openid")) u.openids.put(r.p("platform"), r.p("openid"));
        if (u.nickname == null && !r.p("name").isEmpty()) u.nickname = r.p("name");
        if (u.userpic == null && !r.p("userpic").isEmpty()) u.userpic = r.p("userpic");
        return signedIn(r, u);
    }

    static Object findPassword(Req r) {
        User u = r.store.userByMobile(r.p("mobile"));
        if (u == null) throw new Fail("该手机号未注册");
        checkCode(r, u.mobile);
        u.password = r.p("password");
        return ok("修改成功", List.of());
    }

    /** realname is the verified name; before verification it is the nickname (Me shows it as the name). */
    static Object getUserInfo(Req r) {
        User u = r.login();
        Map<String, Object> d = Content.userItem(r, u);
        d.putAll(obj("mobile", u.mobile, "realname", Content.realname(u), "sex", u.sex, "is_realinfo", u.is_realinfo));
        return ok(d);
    }

    /** Updates only the profile fields sent: sex ("1"|"2"), nickname, mobile. */
    static Object submitInfo(Req r) {
        User u = r.login();
        User other = r.store.userByMobile(r.p("mobile"));
        if (other != null && other != u) throw new Fail("该手机号已被使用");
        if (r.has("sex")) u.sex = r.p("sex");
        if (r.has("nickname")) u.nickname = r.p("nickname");
        if (r.has("mobile")) u.mobile = r.p("mobile");
        return ok(List.of());
    }

    static Object sendHeadPic(Req r) {
        User u = r.login();
        u.userpic = r.saveDataUri("picture");
        return ok(List.of());
    }

    /** {status:"1"} once verified (the only state here, see realName), [] when never sent. */
    /** The latest request with its status; a seeded verified user without one reads as approved. */
    static Object isrealName(Req r) {
        User u = r.login();
        RealName latest = null;
        for (RealName x : r.store.realnames) if (u.id.equals(x.user_id)) latest = x;
        if (latest != null) return ok(obj("status", latest.status));
        return u.is_realinfo == 1 ? ok(obj("status", "1")) : ok(List.of());
    }

    /**
     * Real-name request. At the real service people review it; this stand-in approves a complete
     * one (name, ID or licence number and a picture) at once: status "1", the user's is_realinfo 1.
     * An incomplete one stays under review (status "0").
     */
    static Object realName(Req r) {
        User u = r.login();
        RealName x = new RealName();
        x.user_id = u.id;
        for (String k : new String[]{"realname", "licence_number", "type", "property", "industry", "position", "linkman", "address", "phone"})
            if (r.has(k)) x.fields.put(k, r.p(k));
        for (String k : new String[]{"front_thumb", "behind_thumb", "licence_picture"})
            if (r.has(k)) x.images.put(k, r.saveDataUri(k));
        r.store.realnames.add(x);
        x.status = r.p("realname").isEmpty() || r.p("licence_number").isEmpty() || x.images.isEmpty() ? "0" : "1";
        if (x.status.equals("1")) {
            u.realname = r.p("realname");
            u.is_realinfo = 1;
        }
        return ok(List.of());
    }

    /**
     * The conversation with the service (the screen is a chat): page 1 holds the latest messages,
     * each page oldest first.
     */
    static Object getMyNews(Req r) {
        User u = r.login();
        List<News> mine = r.page(Content.newest(filter(r.store.news, n -> n.user_id.equals(u.id)), n -> n.addtime));
        Collections.reverse(mine);
        return ok(map(mine, n -> obj("type", n.type, "title", n.title, "description", n.description, "addtime", n.addtime)));
    }

    static Object addMyNews(Req r) {
        User u = r.login();
        News n = new News();
        n.id = r.store.newId();
        n.user_id = u.id;
        n.type = "self";
        n.title = u.nickname == null ? "我" : u.nickname;
        n.description = r.p("content");
        n.addtime = now();
        r.store.news.add(n);
        return ok(List.of());
    }

    static final String[] REMIND_TYPES = {"", "银行存款", "动产", "不动产"};

    static Object addRemind(Req r) {
        User u = r.login();
        Remind x = new Remind();
        x.id = r.store.newId();
        x.user_id = u.id;
        x.type = r.p("type");
        x.bank_number = r.p("bank_number");
        x.type_txt = REMIND_TYPES[Integer.parseInt(x.type)] + (x.type.equals("1") ? " " + x.bank_number : "");
        x.start_date = r.p("start_date");
        x.end_date = r.p("end_date");
        x.deadline = r.p("deadline");
        x.addtime = now();
        r.store.reminds.add(x);
        return ok(List.of());
    }

    /** The user's reminders by end date, each with the days left until it (0 when past); no arrays inside. */
    static Object getRemindList(Req r) {
        User u = r.login();
        List<Remind> mine = filter(r.store.reminds, x -> x.user_id.equals(u.id));
        mine.sort(Comparator.comparing((Remind x) -> x.end_date));
        LocalDate today = LocalDate.now();
        return ok(map(r.page(mine), x -> obj("type_txt", x.type_txt, "start_date", x.start_date, "end_date", x.end_date,
                "days", Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(x.end_date))))));
    }
}
