/*
 * Drives the 老赖查询 tab of MainActivity against the seeded server store. Each test opens the tab
 * through searchTab, types and clicks, follows the started screen with next, and compares what the
 * result, detail or record screens show with fixed store values. Result rows are read through
 * rows, which waits until the list has laid out exactly the expected number of deadbeat rows. Each
 * row is then flattened by row into one "count|name|number|address" string. Any read or change of
 * the store happens while holding its lock, and deadbeats seeded by a test are removed in finally.
 */
package cn.quabeza.quabeza;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.quabeza.quabeza.Activity.DeadBeatDetailActivity;
import cn.quabeza.quabeza.Activity.LaywerDetailActivity;
import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.SearchResultDBActivity;
import com.yanglucode.ui.WebActivity;
import com.yanglucode.utils.SpUtils;
import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeadbeatJobsTest extends AppTestBase {

    /** A name typed on the 老赖查询 tab lists the deadbeats whose name contains it. */
    @Test
    public void searchByName() {
        // searchTab starts MainActivity on the search tab with no activity left queued from its
        // setup.
        MainActivity main = searchTab();
        type(main, R.id.name_edit, "李");
        click(main, R.id.deadbeat_search);
        Activity result = next(main);
        assertEquals("老赖榜单", text(result, R.id.nav_title));
        // rows waits for exactly one laid-out row, so a second match for 李 makes the wait time out
        // rather than pass.
        List<View> rows = rows(result, 1);
        // rows.toString() is only the failure message; the expected string has four fields, with
        // 浙江省 present because the row's address view is visible.
        assertEquals(rows.toString(), "1|李某|330106198503152345|浙江省", row(rows.get(0)));
    }

    /** 本地老赖 lists the deadbeats of the stored city. */
    @Test
    public void localDeadbeats() {
        // The city is stored before MainActivity starts, so the local list the tab opens is
        // expected to hold only 杭州市 deadbeats.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).setAddress("杭州市");
        MainActivity main = searchTab();
        click(main, R.id.loca_deadbeat);
        Activity result = next(main);
        // Two rows are awaited here, numbered 1 and 2 in list order, a person before a company.
        List<View> rows = rows(result, 2);
        assertEquals("1|李某|330106198503152345|浙江省", row(rows.get(0)));
        assertEquals("2|杭州某某贸易有限公司|91330102MA2B000001|浙江省", row(rows.get(1)));
    }

    /** A result row opens the person with their records; a record opens its 法律文书, counted as viewed. */
    @Test
    public void detailAndRecord() {
        // openDetail searches by this name and opens the only result row, after waiting for the
        // detail's name to be filled.
        Activity detail = openDetail("王某某");
        assertEquals("王某某", text(detail, R.id.name));
        assertEquals("110105198001011234", text(detail, R.id.number));
        assertEquals("北京市", text(detail, R.id.province));
        // "+关注" is the unfollowed label; followToggles checks it turning into 已关注.
        assertEquals("+关注", text(detail, R.id.follow));
        RecyclerView records = detail.findViewById(R.id.record_list);
        // The record list fills after its reply is applied, so its children are awaited before
        // being read.
        waitFor(() -> records.getChildCount() == 2);
        // The trailing empty field shows that a record row keeps its address view hidden.
        assertEquals("1|(2024)京0105民初5678号|2025-02-10|", row(records.getChildAt(0)));
        assertEquals("2|(2023)京0105民初3321号|2023-09-05|", row(records.getChildAt(1)));
        records.getChildAt(1).performClick();
        Activity record = next(detail);
        assertTrue(record instanceof LaywerDetailActivity);
        // An empty wenjian field means the record's reply has not been applied yet, so every text
        // below is read only after it fills.
        waitFor(() -> !text(record, R.id.wenjian).isEmpty());
        assertEquals("法律文书", text(record, R.id.nav_title));
        // The shown count is checked against the store's count for the same record below, both at
        // 6 after this visit.
        assertEquals("浏览次数：6", text(record, R.id.view_count));
        assertEquals("王某某", text(record, R.id.name));
        assertEquals("110105198001011234", text(record, R.id.card));
        assertEquals("北京市朝阳区人民法院", text(record, R.id.fayuan));
        assertEquals("(2023)京0105执8890号", text(record, R.id.code));
        assertEquals("部分未履行", text(record, R.id.yiwu));
        assertEquals("违反财产报告制度", text(record, R.id.situation));
        assertEquals("2023-12-12", text(record, R.id.gongshi_time));
        assertEquals("被执行人支付货款十二万元。", text(record, R.id.qian_money));
        synchronized (server.store()) {
            assertEquals(6, server.store().deadbeat("3001").record.get(1).view_count);
        }
    }

    /** 委托协议 opens the agreement page 1692; 微信客服 shows the WeChat dialog. */
    @Test
    public void agreementAndWechat() throws Exception {
        MainActivity main = searchTab();
        click(main, R.id.weituo_xieyi);
        Activity web = next(main);
        assertTrue(web instanceof WebActivity);
        assertEquals("协议详情", text(web, R.id.nav_title));
        WebView page = web.findViewById(R.id.web_view);
        // The page URL combines the test server's address and port with article 1692.
        assertEquals("http://127.0.0.1:8765/article/1692.html", shadowOf(page).getLastLoadedUrl());
        // The page is fetched straight from the test server on the test thread to check its
        // heading, because the shadow WebView only records the URL.
        String html = new String(new URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h3>委托协议</h3>"));
        // MainActivity is still alive after starting the web screen, so the WeChat button is
        // clicked on it directly.
        click(main, R.id.wx);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("微信客服"));
    }

    // Rules, branches and error paths of the jobs above.

    /** An empty name asks for it; an ID typed beside the name is sent; 模糊条件 searches by name alone; an ID given narrows the search. */
    @Test
    public void searchModes() {
        MainActivity main = searchTab();
        // A name of only spaces counts as empty: the toast appears and nothing is started, even
        // with an ID typed.
        type(main, R.id.name_edit, "  ");
        type(main, R.id.card_edit, "440104199002024567");
        click(main, R.id.deadbeat_search);
        assertEquals("请完善查询条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        type(main, R.id.name_edit, "某");
        click(main, R.id.deadbeat_search);
        // In the default mode the ID from card_edit goes to the result screen as the "number"
        // extra.
        assertEquals("440104199002024567", next(main).getIntent().getStringExtra("number"));
        // After switching to 模糊条件, the extra below is empty although card_edit still holds the ID.
        click(main, R.id.search_style_select);
        assertEquals("模糊条件", text(main, R.id.search_style));
        assertEquals(View.GONE, main.findViewById(R.id.add_line).getVisibility());
        type(main, R.id.name_edit, "某");
        click(main, R.id.deadbeat_search);
        Activity all = next(main);
        assertEquals("", all.getIntent().getStringExtra("number"));
        waitFor(() -> adapter(all, R.id.list) != null && adapter(all, R.id.list).getCount() > 0);
        // With the name alone, 某 matches five deadbeats.
        assertEquals(5, adapter(all, R.id.list).getCount());
        // toMe is called directly with both values; name 某 plus this ID narrows the result to the
        // single row of 孙某.
        SearchResultDBActivity.toMe(main, "某", "440104199002024567");
        List<View> rows = rows(next(main), 1);
        assertEquals("1|孙某|440104199002024567|广东省", row(rows.get(0)));
        // 王 with the same ID matches nothing, so the message view shows and the list is hidden.
        SearchResultDBActivity.toMe(main, "王", "440104199002024567");
        Activity none = next(main);
        waitFor(() -> none.findViewById(R.id.message_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.list).getVisibility());
    }

    /** The local list pages by 15 with 上拉加载更多 and starts over on refresh; a search does not page. */
    @Test
    public void localPaging() {
        // Seventeen deadbeats in 深圳市 give one full page of 15 and a second page of 2; their ids
        // are "90" plus the index, from 900 to 9016.
        synchronized (server.store()) {
            for (int i = 0; i < 17; i++) {
                Store.Deadbeat d = new Store.Deadbeat();
                d.id = "90" + i;
                d.name = "测试" + i;
                d.number = "4401" + i;
                d.province = "广东省";
                d.city = "深圳市";
                server.store().deadbeats.add(d);
            }
        }
        try {
            SpUtils.getInstance(RuntimeEnvironment.getApplication()).setAddress("深圳市");
            MainActivity main = searchTab();
            click(main, R.id.loca_deadbeat);
            SearchResultDBActivity list = (SearchResultDBActivity) next(main);
            // The first page stops at 15 of the 17 seeded rows.
            waitFor(() -> adapter(list, R.id.list).getCount() == 15);
            footer(list, R.id.list).performClick();
            // The footer's 加载更多 appends page two: 15 + 2 = 17, and index 16 is the last seeded
            // name, 测试16.
            waitFor(() -> adapter(list, R.id.list).getCount() == 17);
            assertEquals("测试16", text(row(list, R.id.list, 16), R.id.name));
            // onRefresh is called directly and drops back to the first page of 15.
            list.onRefresh();
            waitFor(() -> adapter(list, R.id.list).getCount() == 15);
            // A name search with an empty ID returns all 17 at once, hides the footer, and
            // onLoadMore adds nothing.
            SearchResultDBActivity.toMe(main, "测试", "");
            SearchResultDBActivity search = (SearchResultDBActivity) next(main);
            waitFor(() -> adapter(search, R.id.list).getCount() == 17);
            assertEquals(View.GONE, footer(search, R.id.list).getVisibility());
            search.onLoadMore();
            shadowOf(getMainLooper()).idle();
            assertEquals(17, adapter(search, R.id.list).getCount());
        } finally {
            synchronized (server.store()) {
                // Cleanup removes every deadbeat whose id starts with "90", which covers all
                // seventeen added above.
                server.store().deadbeats.removeIf(d -> d.id.startsWith("90"));
            }
        }
    }

    /** Following needs a login; 关注 and 取消关注 toggle the follow kept by the server. */
    @Test
    public void followToggles() throws Exception {
        Activity detail = openDetail("刘某");
        // Before login, tapping follow only toasts 请先登录.
        click(detail, R.id.follow);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The store's favorite below is keyed by user "1", the id that this login's user is
        // expected to have.
        login("13800000001");
        click(detail, R.id.follow);
        waitForToast("关注");
        waitFor(() -> "已关注".equals(text(detail, R.id.follow)));
        synchronized (server.store()) {
            // The favorite is stored with model "deadbeat" and id "3002", the id the test expects
            // for 刘某.
            assertTrue(server.store().isFavorite("1", "deadbeat", "3002"));
        }
        click(detail, R.id.follow);
        waitForToast("取消关注");
        waitFor(() -> "+关注".equals(text(detail, R.id.follow)));
        synchronized (server.store()) {
            assertFalse(server.store().isFavorite("1", "deadbeat", "3002"));
        }
    }

    private static MainActivity searchTab() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_search);
        // Dropping activities that MainActivity queued while being set up makes next() see only
        // what the test's own clicks start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static Activity openDetail(String name) {
        MainActivity main = searchTab();
        type(main, R.id.name_edit, name);
        click(main, R.id.deadbeat_search);
        Activity result = next(main);
        // rows(result, 1) requires the name to match exactly one deadbeat, whose row is tapped.
        rows(result, 1).get(0).performClick();
        Activity detail = next(result);
        assertTrue(detail instanceof DeadBeatDetailActivity);
        waitFor(() -> !text(detail, R.id.name).isEmpty());
        return detail;
    }

    /** The deadbeat rows that the result list shows, once there are count of them. */
    private static List<View> rows(Activity result, int count) {
        return shownRows(result.findViewById(R.id.list), R.id.deadbeat_ll, count);
    }

    /**
     * Joins four fields with "|", leaving the last one empty when the address view is not visible,
     * e.g. "1|李某|330106198503152345|浙江省".
     */
    private static String row(View row) {
        return text(row, R.id.count) + "|" + text(row, R.id.name) + "|" + text(row, R.id.number) + "|"
                + (row.findViewById(R.id.address).getVisibility() == View.VISIBLE ? text(row, R.id.address) : "");
    }

    /**
     * Collects texts depth first; buttons are TextViews too, so the dialog's button labels are
     * included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
