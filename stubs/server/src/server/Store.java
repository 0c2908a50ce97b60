package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The in-memory store of the server replacement. It starts from the JSON files in data/ (class
 * path /server/) and lives as long as the server. Fields are public so tests can read them.
 * Field names follow the JSON keys of the app's beans. Pictures and avatars hold either a file
 * name served under /files/ or a full URL.
 */
public class Store {

    public static class User {
        public String id, mobile, password, nickname, realname, userpic, sex = "1";
        public int is_realinfo;
        /** Third-party logins bound to this user: platform (qq|wechat|weibo) to openid. */
        public Map<String, String> openids = new LinkedHashMap<>();
    }

    /** A reward (悬赏) for a person or a car; id is its 悬赏编号. */
    public static class Task {
        public String id, type, user_id, is_pay = "0", status = "0", addtime;
        public String name, licence, mobile, description, reward_clue, reward_back, debt, failure_amount;
        public String trial_court, judgement_number, start_date, is_invoice = "0";
        public String province, city, county, province_id, city_id, county_id, address;
        public String is_lost = "0", is_ability = "0", is_guarantee = "0", is_recover = "0";
        public String car_model, car_color, car_code, car_engine;
        public Map<String, String> invoice_info;
        public List<String> pictures = new ArrayList<>(), proof = new ArrayList<>(), reward = new ArrayList<>();
        public int view_count, report_count;
    }

    /** A report (举报) on a task; public as a scene (执行现场). */
    public static class Scene {
        public String id, task_id, user_id, type, description, addtime;
        public String name, sex, car_number, car_model, coordinate, address = "", video = "";
        public List<String> pictures = new ArrayList<>();
        public int view_count;
    }

    public static class Deadbeat {
        public String id, name, number, province, city;
        public List<Record> record = new ArrayList<>();
    }

    /** One enforcement record (法律文书) of a deadbeat. */
    public static class Record {
        public String id, doc_number, date, court, case_number, ex_department, execution_status;
        public String execution_desc, publish_date, final_duty;
        public int view_count;
    }

    public static class City {
        public String name, code, province;
        public double lat, lng;
    }

    public static class Region {
        public String id, name;
        public List<Region> children;
    }

    /** An article (协议, 关于) or a help question (its description is the heading): served as an HTML page. */
    public static class Page {
        public String id, description, content;
    }

    public static class Lawyer {
        public String id, name, title, userpic;
    }

    /** A user's question to the lawyers with its replies (oldest first). */
    public static class Question {
        public String id, user_id, content, addtime;
        public List<Reply> reply = new ArrayList<>();
    }

    /** lawyer_id "0" means the asking user's own follow-up (user_id). */
    public static class Reply {
        public String id, lawyer_id = "0", user_id, content, addtime;
    }

    /** A message of the user's conversation with the service; type "self" = the user's own. */
    public static class News {
        public String id, user_id, type, title, description, addtime;
    }

    public static class Remind {
        public String id, user_id, type, type_txt, bank_number, start_date, end_date, deadline, addtime;
    }

    public static class Favorite {
        public String user_id, model, id;

        Favorite(String userId, String model, String id) { this.user_id = userId; this.model = model; this.id = id; }
    }

    /** A payment order; item_id is a task id or "vip". Orders stay unpaid (status "0"). */
    public static class Order {
        public String id, user_id, item_id, pay_type, amount, status = "0";
    }

    public static class SmsCode {
        public String mobile, code;
        public long expires;
    }

    /** A real-name request: the form fields and the saved pictures (field name to file name). */
    public static class RealName {
        public String user_id, status;
        public Map<String, String> fields = new LinkedHashMap<>(), images = new LinkedHashMap<>();
    }

    public static class Version {
        public int versionCode;
        public String versionName, file, content, time;
    }

    public static class StoredFile {
        public final String type;
        public final byte[] data;

        StoredFile(String type, byte[] data) { this.type = type; this.data = data; }
    }

    public final List<User> users = load("users.json", new TypeToken<List<User>>() {}.getType());
    public final List<Task> tasks = load("tasks.json", new TypeToken<List<Task>>() {}.getType());
    public final List<Scene> scenes = load("scenes.json", new TypeToken<List<Scene>>() {}.getType());
    public final List<Deadbeat> deadbeats = load("deadbeats.json", new TypeToken<List<Deadbeat>>() {}.getType());
    public final List<City> cities = load("cities.json", new TypeToken<List<City>>() {}.getType());
    public final List<Region> regions = load("regions.json", new TypeToken<List<Region>>() {}.getType());
    public final List<Page> articles = load("articles.json", new TypeToken<List<Page>>() {}.getType());
    public final List<Page> help = load("help.json", new TypeToken<List<Page>>() {}.getType());
    public final List<Lawyer> lawyers = load("lawyers.json", new TypeToken<List<Lawyer>>() {}.getType());
    public final List<Question> questions = load("questions.json", new TypeToken<List<Question>>() {}.getType());
    public final Version version = load("version.json", Version.class);
    public final List<News> news = new ArrayList<>();
    public final List<Remind> reminds = new ArrayList<>();
    public final List<Favorite> favorites = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<RealName> realnames = new ArrayList<>();
    /** Latest SMS code per mobile number. */
    public final Map<String, SmsCode> sms = new LinkedHashMap<>();
    /** Login token to user id. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Files served under /files/: uploads, placeholder pictures, the update package. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    private long lastId = 10000;

    public Store() {
        List<String> pictures = new ArrayList<>(List.of("placeholder.png", "avatar.png"));
        for (Task t : tasks) {
            resolveRegion(t);
            for (Scene s : scenes) if (t.id.equals(s.task_id)) t.report_count++;
            pictures.addAll(t.pictures);
            pictures.addAll(t.proof);
            pictures.addAll(t.reward);
        }
        for (Scene s : scenes) pictures.addAll(s.pictures);
        for (User u : users) pictures.add(u.userpic);
        for (Lawyer l : lawyers) pictures.add(l.userpic);
        for (String name : pictures) files.put(name, new StoredFile("image/png", png(name)));
        files.put(version.file, new StoredFile("application/vnd.android.package-archive",
                "placeholder update package of the server replacement\n".getBytes(StandardCharsets.UTF_8)));
    }

    /** A new record id, unique over the whole store. */
    public String newId() { return String.valueOf(++lastId); }

    /** Keeps bytes (a JPEG, or an MP4 video) as a served file and returns its name. */
    public String saveFile(byte[] data, String ext) {
        String name = "f" + newId() + "." + ext;
        files.put(name, new StoredFile(ext.equals("mp4") ? "video/mp4" : "image/jpeg", data));
        return name;
    }

    public User user(String id) { return find(users, u -> u.id.equals(id)); }
    public Task task(String id) { return find(tasks, t -> t.id.equals(id)); }
    public Scene scene(String id) { return find(scenes, s -> s.id.equals(id)); }
    public Deadbeat deadbeat(String id) { return find(deadbeats, d -> d.id.equals(id)); }
    public Question question(String id) { return find(questions, q -> q.id.equals(id)); }
    public Lawyer lawyer(String id) { return find(lawyers, l -> l.id.equals(id)); }
    public User userByMobile(String mobile) { return find(users, u -> mobile.equals(u.mobile)); }
    public User userByToken(String token) { return user(tokens.get(token)); }

    public boolean isFavorite(String userId, String model, String id) {
        return find(favorites, f -> f.user_id.equals(userId) && f.model.equals(model) && f.id.equals(id)) != null;
    }

    public static <T> T find(List<T> list, java.util.function.Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    /** Sets province/city/county names from the region ids of a person task (car tasks have none). */
    public void resolveRegion(Task t) {
        if (t.province_id == null) return;
        Region p = find(regions, r -> r.id.equals(t.province_id)), c = find(p.children, r -> r.id.equals(t.city_id));
        t.province = p.name;
        t.city = c.name;
        t.county = find(c.children, r -> r.id.equals(t.county_id)).name;
    }

    /** The city of the table nearest to a position. */
    public City nearestCity(double lat, double lng) {
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : cities) {
            double dx = (c.lng - lng) * Math.cos(Math.toRadians(lat)), dy = c.lat - lat, d = dx * dx + dy * dy;
            if (d < bestD) { bestD = d; best = c; }
        }
        return best;
    }

    /** A small PNG of one colour, told apart by the name, standing in for a picture of the seed data. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(48, 36, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 48, 36);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static <T> T load(String file, Type type) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/" + file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
