package cn.quabeza.quabeza;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.utils.SpUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cn.lemon.view.RefreshRecyclerView;
import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;
import okhttp3.OkHttpClient;
import server.Server;
import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement on the address the app's base_url names, waits for the replies
 * that come back on the main looper, and holds the steps several job tests take.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the app's HTTP client has no call running, then runs the replies it posted. */
    protected static void settle() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient c = (OkHttpClient) client.get(OkHttpUtils.getInstance());
        waitFor(() -> c.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Pulls the list down, as a swipe does. */
    protected static void pullDown(RefreshRecyclerView refresh) throws Exception {
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh.getChildAt(0))).onRefresh();
    }

    /** Runs the steps while the server answers this API with an error (HTTP 404). */
    @SuppressWarnings("unchecked")
    protected static void failing(String api, Runnable steps) throws Exception {
        Field f = Server.class.getDeclaredField("routes");
        f.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) f.get(server);
        Object handler = routes.remove(api);
        try {
            steps.run();
        } finally {
            routes.put(api, handler);
        }
    }

    /** Waits until the toast with this text is shown. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts a form through the app's OkHttpUtils and waits for the reply body. */
    protected static String post(String url, Map<String, String> params) {
        final String[] body = new String[1];
        OkHttpUtils.getInstance().post(url, params, new BaseListener() {
            @Override
            public void onResponse(String b) {
                body[0] = b;
            }

            @Override
            public void onFailure(String message) {
                body[0] = message;
            }
        });
        waitFor(() -> body[0] != null);
        return body[0];
    }

    /** Logs in a seeded user through the login endpoint and stores the token as the app does. */
    protected static void login(String mobile) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", "123456");
        String token = new JSONObject(post(UrlManager.getInstance().login(), params)).getJSONObject("data").getString("token");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        MyApplication.token = token;
    }

    /** A user of this test only, with password 123456, logged in. */
    protected static Store.User newUser(String mobile) throws Exception {
        Store.User user = new Store.User();
        synchronized (server.store()) {
            user.id = server.store().newId();
            user.mobile = mobile;
            user.password = "123456";
            user.nickname = "用户" + mobile.substring(9);
            server.store().users.add(user);
        }
        login(mobile);
        return user;
    }

    /** The SMS code the server sent to this number. */
    protected static String smsCode(String mobile) {
        synchronized (server.store()) {
            return server.store().sms.get(mobile).code;
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that the screen started, created and shown. */
    protected static Activity next(Activity from) {
        Intent intent = nextIntent(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next activity that the screen started, which must be of this type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the screen has started an activity of the app (not a system request) and takes its intent. */
    private static Intent nextIntent(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that an entry of the 我的 tab opens. */
    protected static Activity fromMe(int item) {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_me);
        click(main, item);
        return next(main);
    }

    protected static <T extends Fragment> T fragment(Activity host, Class<T> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Allows the phone call that the screen asked permission for, and takes the call it then starts. */
    protected static Intent allowCall(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call;
    }

    /** Presses the positive button of the latest dialog. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The adapter of a list's rows, without the header and footer of a PullListView; null before any data. */
    protected static ListAdapter adapter(Activity activity, int list) {
        ListAdapter a = ((ListView) activity.findViewById(list)).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Row i of a list, made by its adapter. */
    protected static View row(Activity activity, int list, int i) {
        return adapter(activity, list).getView(i, null, (ViewGroup) activity.findViewById(list));
    }

    /** The text of the view id in each row of a list; null where a row has no such view. */
    protected static List<String> rows(Activity activity, int list, int id) {
        ListAdapter adapter = adapter(activity, list);
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView view = row(activity, list, i).findViewById(id);
            out.add(view == null ? null : view.getText().toString());
        }
        return out;
    }

    /** The rows with this id that a list has laid out, once there are count of them. */
    protected static List<View> shownRows(ListView list, int rowId, int count) {
        List<View> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).getId() == rowId) {
                    rows.add(list.getChildAt(i));
                }
            }
            return rows.size() == count;
        });
        return rows;
    }

    /** The 加载更多 button in the footer of a PullListView. */
    protected static View footer(Activity activity, int list) {
        ListView view = activity.findViewById(list);
        HeaderViewListAdapter a = (HeaderViewListAdapter) view.getAdapter();
        return ((ViewGroup) a.getView(a.getCount() - 1, null, view)).getChildAt(0);
    }

    protected static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Writes a small picture to the file, as a camera or the gallery would. */
    protected static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), jpeg(40, 30));
    }

    /** Puts n pictures in the folder whose pictures SelectImageActivity lists. */
    protected static void pictures(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p" + i + ".jpg"));
        }
    }
}
