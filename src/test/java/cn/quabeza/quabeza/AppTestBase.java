package cn.quabeza.quabeza;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.quabeza.quabeza.manage.MyApplication;
import cn.quabeza.quabeza.manage.UrlManager;
import server.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement on the address the app's base_url names, and waits for the
 * replies that come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Server server;

    /** Starts the server, waiting while another test run on this machine holds the port. */
    @BeforeClass
    public static void startServer() throws Exception {
        for (long end = System.currentTimeMillis() + 900000; server == null; Thread.sleep(200)) {
            try {
                server = Server.start(8765);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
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

    /** Waits until the toast with this text is shown. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in a seeded user through the login endpoint and stores the token as the app does. */
    protected static void login(String mobile) throws Exception {
        final String[] body = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", "123456");
        OkHttpUtils.getInstance().post(UrlManager.getInstance().login(), params, new BaseListener() {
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
        String token = new JSONObject(body[0]).getJSONObject("data").getString("token");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        MyApplication.token = token;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity that the screen started, created and shown. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
