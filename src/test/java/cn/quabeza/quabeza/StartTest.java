/*
 * Checks that MainActivity opens on the first pager page and that each bottom tab selects its page
 * in order. It also checks that 发布 opens PublishActivity, and that an OkHttpUtils form post to
 * UrlManager's Xieyi URL is answered on the main thread.
 */
package cn.quabeza.quabeza;

import android.support.v4.view.ViewPager;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.PublishActivity;
import cn.quabeza.quabeza.manage.UrlManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    /** The launcher opens on 首页, each tab shows its screen, 发布 opens the publish screen. */
    @Test
    public void mainShowsTabsAndPublish() {
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(0, pager.getCurrentItem());
        int[] tabs = {R.id.tab_home, R.id.tab_search, R.id.tab_remind, R.id.tab_me};
        // Tab index i selects pager page i; 发布 is not a page and starts an activity instead.
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        click(main, R.id.tab_publish);
        started(main, PublishActivity.class);
    }

    /** A form post reaches the server replacement, skips null values, and answers on the main thread. */
    @Test
    public void postAnswersOnMainThread() {
        // One-element arrays let the anonymous listener store values that the test reads
        // afterwards.
        final Thread[] thread = new Thread[1];
        final String[] body = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("id", "1692");
        params.put("skipped", null);
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), params, new BaseListener() {
            @Override
            public void onResponse(String b) {
                thread[0] = Thread.currentThread();
                body[0] = b;
            }

            @Override
            public void onFailure(String message) {
                body[0] = message;
            }
        });
        // Either callback ends the wait. On failure the thread stays null, so the thread check
        // fails and the body gives the reason.
        waitFor(() -> body[0] != null);
        assertEquals(getMainLooper().getThread(), thread[0]);
        assertTrue(body[0], body[0].contains("\"status\":1"));
    }
}
