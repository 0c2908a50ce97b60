package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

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
        public boolean vip;
        /** Third-party logins bound to this user: platform (qq|wechat|weibo) to openid. */
        public Map<String, String> openids = new LinkedHashMap<>();
    }

    /** A reward (悬赏) for a person or a car; id is its 悬赏编号. */
    public static class Task {
        public String id, type, user_id, is_pay = "0", status = "0", addtime;
        public String name, licence, mobile, description, reward_clue, reward_back, debt, failure_amount;
        public String trial_court, judgement_number, start_date, is_sms, is_invoice = "0";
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

    /** An article (协议, 关于) or a help question: served as an HTML page. */
    public static class Page {
        public String id, title, description, content;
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
        public String id, user_id, item_id, pay_type, amount, status = "0", addtime;
    }

    public static class SmsCode {
        public String mobile, code;
        public long expires;
    }

    /** A real-name request: the form fields and the saved pictures (field name to file name). */
    public static class RealName {
        public String id, user_id, status, addtime;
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
        for (Task t : tasks) {
            resolveRegion(t);
            for (Scene s : scenes) if (t.id.equals(s.task_id)) t.report_count++;
            placeholders(t.pictures); placeholders(t.proof); placeholders(t.reward);
        }
        for (Scene s : scenes) placeholders(s.pictures);
        for (User u : users) placeholders(List.of(u.userpic));
        for (Lawyer l : lawyers) placeholders(List.of(l.userpic));
        placeholders(List.of("placeholder.png", "avatar.png"));
        files.put(version.file, new StoredFile("application/vnd.android.package-archive",
                "placeholder update package of the server replacement\n".getBytes(StandardCharsets.UTF_8)));
    }

    /** A new record id, unique over the whole store. */
    public synchronized String newId() { return String.valueOf(++lastId); }

    /** Keeps bytes as a served file and returns its name. */
    public String saveFile(byte[] data, String ext) {
        String name = "f" + newId() + "." + ext;
        files.put(name, new StoredFile(Server.contentType(name), data));
        return name;
    }

    public User user(String id) { return find(users, u -> u.id.equals(id)); }
    public Task task(String id) { return find(tasks, t -> t.id.equals(id)); }
    public Scene scene(String id) { return find(scenes, s -> s.id.equals(id)); }
    public Deadbeat deadbeat(String id) { return find(deadbeats, d -> d.id.equals(id)); }
    public Question question(String id) { return find(questions, q -> q.id.equals(id)); }
    public Lawyer lawyer(String id) { return find(lawyers, l -> l.id.equals(id)); }
    public User userByMobile(String mobile) { return find(users, u -> mobile.equals(u.mobile)); }
    public User userByToken(String token) { return token == null ? null : user(tokens.get(token)); }

    public boolean isFavorite(String userId, String model, String id) {
        return find(favorites, f -> f.user_id.equals(userId) && f.model.equals(model) && f.id.equals(id)) != null;
    }

    public static <T> T find(List<T> list, java.util.function.Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    /** Sets province/city/county names from the region ids (names stay when an id is unknown). */
    public void resolveRegion(Task t) {
        Region p = region(regions, t.province_id), c = p == null ? null : region(p.children, t.city_id);
        Region d = c == null ? null : region(c.children, t.county_id);
        if (p != null) t.province = p.name;
        if (c != null) t.city = c.name;
        if (d != null) t.county = d.name;
    }

    private static Region region(List<Region> list, String id) {
        return list == null || id == null ? null : find(list, r -> r.id.equals(id));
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

    private void placeholders(List<String> names) {
        for (String n : names)
            if (n != null && !n.startsWith("http") && !files.containsKey(n))
                files.put(n, new StoredFile("image/png", png(48, 36, 0x404040 | (n.hashCode() & 0xBFBFBF))));
    }

    /** A small solid-colour PNG (8-bit RGB, no filter). */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static <T> T load(String file, Type type) {
        try (InputStream in = Store.class.getResourceAsStream("/server/" + file)) {
            if (in == null) throw new IllegalStateException("missing data file /server/" + file);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new Gson().fromJson(r, type); }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
