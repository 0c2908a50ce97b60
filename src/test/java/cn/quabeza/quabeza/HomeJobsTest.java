/*
 * Exercises the home feed, keyword and advanced search, city choice, update check, reward lists
 * and the person, car and scene details against the shared server store. Expected values are
 * computed from the store rather than written out. published picks paid tasks newest first by
 * addtime, and names and sceneCodes turn those into the row texts the lists should show. addTask
 * and removeTask seed and drop extra tasks around a test, and every store read or change holds its
 * lock. Tests restore what they change in finally, and the @After hook clears the token and all
 * favorites, so the next test starts logged out with nothing followed.
 */
package cn.quabeza.quabeza;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.yanglucode.ui.LooperTextView;
import com.yanglucode.ui.PreViewImgActivity;
import com.yanglucode.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import cn.lemon.view.RefreshRecyclerView;
import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.MyRewardListActivity;
import cn.quabeza.quabeza.Activity.ReportActivity;
import cn.quabeza.quabeza.Activity.RewardDetailCarActivity;
import cn.quabeza.quabeza.Activity.RewardDetailLiveActivity;
import cn.quabeza.quabeza.Activity.RewardDetailPersonActivity;
import cn.quabeza.quabeza.Activity.RewardListActivity;
import cn.quabeza.quabeza.Activity.SearchResultActivity;
import cn.quabeza.quabeza.manage.MyApplication;
import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    /**
     * Runs after every test, so a login or a star from one test cannot change what the next one
     * sees.
     */
    @After
    public void logOutAndUnfollow() {
        MyApplication.token = "";
        synchronized (server.store()) {
            server.store().favorites.clear();
        }
    }

    /** The feed shows the store's newest rewards and scenes, pull-down reloads, a banner opens its list. */
    @Test
    public void homeFeedShowsStoreAndBannerOpensList() throws Exception {
        MainActivity main = home();
        RefreshRecyclerView refresh = main.findViewById(R.id.rrv_home_frg);
        RecyclerView feed = refresh.getRecyclerView();
        // The feed has four rows: the tip banner, the person banner, the car banner and the scenes
        // banner.
        waitFor(() -> feed.getAdapter().getItemCount() == 4);
        // names(null) lists published tasks with status "1", newest first, and the tip shows the
        // first of them.
        assertEquals(names(null).get(0), tipName(feed));
        assertEquals("失信人员悬赏公告", text(feedRow(feed, 1), R.id.banner_title));
        assertEquals("查封车辆悬赏公告", text(feedRow(feed, 2), R.id.banner_title));
        assertEquals("执行现场", text(feedRow(feed, 3), R.id.banner_title));
        // A banner holds at most five slides: with 7 published person tasks it shows 5, with 3 it
        // shows 3.
        assertEquals(Math.min(5, published("person").size()), slides(feedRow(feed, 1)).getAdapter().getCount());
        assertEquals(Math.min(5, published("car").size()), slides(feedRow(feed, 2)).getAdapter().getCount());

        // An addtime of the current second makes this task the newest, so after the reload it
        // heads the tip.
        Store.Task added = addTask("周某新", String.valueOf(System.currentTimeMillis() / 1000));
        try {
            // pullDown calls the SwipeRefreshLayout listener directly, as a swipe would.
            pullDown(refresh);
            waitFor(() -> "周某新".equals(tipName(feed)));
        } finally {
            // The task is removed even when the wait times out, so later feed counts stay as
            // seeded.
            removeTask(added);
        }

        // Tapping the car banner's first slide opens RewardListActivity with the car tab checked
        // and the car names listed.
        slides(feedRow(feed, 2)).getChildAt(0).performClick();
        RewardListActivity list = (RewardListActivity) next(main);
        assertEquals(R.id.reward_car, ((RadioGroup) list.findViewById(R.id.type_radiogroup)).getCheckedRadioButtonId());
        waitFor(() -> rows(list).equals(names("car")));
    }

    /** A keyword from the home search box lists the matching rewards; a row opens its detail. */
    @Test
    public void keywordSearchListsMatchesAndOpensDetail() {
        MainActivity main = home();
        click(main, R.id.search_pic);
        // An empty box only toasts; no activity is started.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.search_content, "浙A");
        click(main, R.id.search_pic);
        SearchResultActivity result = (SearchResultActivity) next(main);
        waitFor(() -> rows(result).equals(Arrays.asList("钱某")));
        // The row's reward_ll is the clickable part; the started intent carries the task id.
        row(result, 0).findViewById(R.id.reward_ll).performClick();
        assertEquals("1005", started(result, RewardDetailCarActivity.class).getStringExtra("id"));

        type(main, R.id.search_content, "没有这个人");
        click(main, R.id.search_pic);
        SearchResultActivity none = (SearchResultActivity) next(main);
        waitFor(() -> none.findViewById(R.id.message_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.search_result_list).getVisibility());
    }

    /** The 高级搜索 popup searches persons by name and ID, cars by their fields; all empty asks for input. */
    @Test
    public void advancedSearchByPersonAndCarFields() {
        MainActivity main = home();
        click(main, R.id.high_search);
        // The 高级搜索 popup is reached through the latest popup window that the application's shadow
        // records.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.search_people).performClick();
        // Committing with all person fields empty toasts 请输入内容 and starts nothing.
        pop.findViewById(R.id.person_commit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(pop.findViewById(R.id.name), "某");
        type(pop.findViewById(R.id.card_number), "3301");
        pop.findViewById(R.id.person_commit).performClick();
        SearchResultActivity persons = (SearchResultActivity) next(main);
        waitFor(() -> rows(persons).equals(Arrays.asList("李某")));
        row(persons, 0).findViewById(R.id.reward_ll).performClick();
        assertEquals("1002", started(persons, RewardDetailPersonActivity.class).getStringExtra("id"));

        // The same popup stays usable after the person search, so it switches to the car fields.
        pop.findViewById(R.id.search_car).performClick();
        pop.findViewById(R.id.car_commit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(pop.findViewById(R.id.car_type), "帕萨特");
        type(pop.findViewById(R.id.car_color), "黑");
        pop.findViewById(R.id.car_commit).performClick();
        SearchResultActivity cars = (SearchResultActivity) next(main);
        waitFor(() -> rows(cars).equals(Arrays.asList("赵某")));
    }

    /** With no stored city the device position names it; the picker changes and stores it. */
    @Test
    public void cityFromLocationThenPicker() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        // The last known GPS fix is set before MainActivity starts; these coordinates are expected
        // to name 杭州市.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = home();
        waitFor(() -> text(main, R.id.location).equals("杭州市"));
        assertEquals("杭州市", SpUtils.getInstance(app).getAddress());

        click(main, R.id.location);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowAlertDialog picker = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("选择城市", picker.getTitle().toString());
        // The picker lists the current city first.
        assertEquals("杭州市", picker.getItems()[0].toString());
        // Cancelling the picker leaves the shown city unchanged.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("杭州市", text(main, R.id.location));

        click(main, R.id.location);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        picker = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        // The item is chosen by its index in the picker's list, so the order of items does not
        // matter.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("上海市"));
        assertEquals("上海市", text(main, R.id.location));
        assertEquals("上海市", SpUtils.getInstance(app).getAddress());
        // A fresh MainActivity reads the stored city, which proves the choice was saved.
        assertEquals("上海市", text(home(), R.id.location));
    }

    /** 首页's start and 更多 → 检查更新 ask the app's server; the installed version stays silent, a newer one is offered and downloads. */
    @Test
    public void updateCheckSilentOrOffersAndDownloads() throws Exception {
        // fromMe opens the 更多 screen from the 我的 tab; it stays open for both update checks.
        Activity other = fromMe(R.id.other);
        click(other, R.id.updateapp);
        // With the store's versionCode at 1, the finished check shows no dialog.
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        // The same Version object is changed and then reset in finally, so the store's reference
        // is restored as it was.
        Store.Version version = server.store().version;
        synchronized (server.store()) {
            version.versionCode = 2;
        }
        try {
            home();
            // Starting the home screen checks for updates by itself; that dialog is dismissed so
            // the menu's check can be told apart.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog atStart = ShadowDialog.getLatestDialog();
            atStart.dismiss();
            click(other, R.id.updateapp);
            // The menu's check counts as done once a different dialog is the latest one.
            waitFor(() -> ShadowDialog.getLatestDialog() != atStart);
        } finally {
            synchronized (server.store()) {
                version.versionCode = 1;
            }
        }
        // The offer is read after versionCode is reset; the dialog is already shown, so the reset
        // does not change it.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 " + version.versionName, shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().startsWith(version.content));
        // Accepting downloads the file and then starts an install intent with the APK MIME type.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent install = shadowOf(other).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        synchronized (server.store()) {
            served = server.store().files.get(version.file).data;
        }
        // The downloaded file's bytes must equal the bytes the store serves for version.file.
        assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /** The three tabs list person rewards, car rewards and scenes newest first; the list's own search box. */
    @Test
    public void rewardListTabsAndSearchBox() {
        // Type 0 opens the person tab; types 2 and 3, used below, open the car and scene tabs.
        RewardListActivity list = start(RewardListActivity.class, new Intent().putExtra("type", 0));
        waitFor(() -> rows(list).equals(names("person")));
        click(list, R.id.reward_car);
        waitFor(() -> rows(list).equals(names("car")));
        click(list, R.id.reward_live);
        // Scene rows have no name, so they are compared by their 悬赏编号 codes, newest first.
        waitFor(() -> rows(list, R.id.list, R.id.reward_code).equals(sceneCodes()));
        row(list, 0).findViewById(R.id.reward_ll).performClick();
        assertEquals(scenes().get(0).id, started(list, RewardDetailLiveActivity.class).getStringExtra("id"));

        // btn_right shows the list's own search box, which rejects empty input just like the home
        // box.
        click(list, R.id.btn_right);
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_ll).getVisibility());
        click(list, R.id.search_pic);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(list, R.id.search_content, "王");
        click(list, R.id.search_pic);
        SearchResultActivity result = (SearchResultActivity) next(list);
        waitFor(() -> rows(result).equals(Arrays.asList("王某某")));
    }

    /**
     * A person row opens its detail from the store; the picture previews; tab e shows the
     * reward images beside the proof; the phone calls the creditor, after asking permission (a
     * tap before the detail has come, or a screen closed first, does nothing); 举报 reports that
     * task.
     */
    @Test
    public void personDetailShowsTaskPreviewAndReport() throws Exception {
        RewardListActivity list = start(RewardListActivity.class, new Intent().putExtra("type", 0));
        waitFor(() -> rows(list).size() > 0);
        Store.Task task = published("person").get(0);
        synchronized (server.store()) {
            // The screen is set up, tapped on its phone before its detail can be shown, and
            // destroyed while the store stays locked; settle then waits for its call and runs the
            // reply it posted.
            ActivityController<RewardDetailPersonActivity> closed = Robolectric.buildActivity(RewardDetailPersonActivity.class,
                    new Intent().putExtra("id", task.id)).setup();
            closed.get().findViewById(R.id.phone).performClick();
            closed.pause().stop().destroy();
        }
        settle();
        // The view count is read before opening, and the detail must show a larger number.
        int seen = task.view_count;
        row(list, 0).findViewById(R.id.reward_ll).performClick();
        RewardDetailPersonActivity detail = (RewardDetailPersonActivity) next(list);
        // The code field is filled last by the reply, so the other fields are read after it
        // matches.
        waitFor(() -> text(detail, R.id.code).equals(task.id));
        assertEquals(task.name, text(detail, R.id.name));
        assertEquals("身份证号：" + task.licence, text(detail, R.id.licence));
        assertEquals(task.trial_court, text(detail, R.id.detial_shenpanfayuan));
        synchronized (server.store()) {
            assertEquals(server.store().user(task.user_id).mobile, text(detail, R.id.phone));
        }
        assertTrue(Integer.parseInt(text(detail, R.id.view_count)) > seen);

        click(detail, R.id.head);
        // The preview gets one URL for each picture, served under /files/.
        List<String> urls = started(detail, PreViewImgActivity.class).getStringArrayListExtra("urls");
        assertEquals(task.pictures.size(), urls.size());
        assertTrue(urls.get(0).endsWith("/files/" + task.pictures.get(0)));
        // Tab e shows the proof grid and the reward grid with their image counts.
        click(detail, R.id.e);
        assertEquals(task.proof.size(), ((GridView) detail.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(task.reward.size(), ((GridView) detail.findViewById(R.id.gridviewe)).getAdapter().getCount());
        // allowCall grants CALL_PHONE, replays the permission result, and returns the call intent
        // with the creditor's number.
        click(detail, R.id.phone);
        synchronized (server.store()) {
            assertEquals("tel:" + server.store().user(task.user_id).mobile, allowCall(detail).getDataString());
        }

        click(detail, R.id.report);
        Intent report = started(detail, ReportActivity.class);
        assertEquals(task.id, report.getStringExtra("task_id"));
        assertEquals(ReportActivity.T_PERSON, report.getStringExtra("type"));
    }

    /** A car row opens its detail from the store (one without pictures too); 举报 reports that task as a car. */
    @Test
    public void carDetailShowsTaskAndReport() {
        // A task with no pictures, turned into a car, must still show its detail.
        Store.Task bare = addTask("无图车主", "1600000000");
        bare.type = "car";
        try {
            // The type extra is empty here; the detail still loads by its id.
            RewardDetailCarActivity shown = start(RewardDetailCarActivity.class, new Intent().putExtra("id", bare.id).putExtra("type", ""));
            waitFor(() -> text(shown, R.id.name).equals("车主姓名：无图车主"));
        } finally {
            removeTask(bare);
        }
        RewardListActivity list = start(RewardListActivity.class, new Intent().putExtra("type", 2));
        waitFor(() -> rows(list).size() > 0);
        Store.Task task = published("car").get(0);
        row(list, 0).findViewById(R.id.reward_ll).performClick();
        RewardDetailCarActivity detail = (RewardDetailCarActivity) next(list);
        waitFor(() -> text(detail, R.id.code).equals(task.id));
        assertEquals(task.licence, text(detail, R.id.licence));
        assertEquals(task.car_model, text(detail, R.id.car_model));
        assertEquals("发动机号：" + task.car_engine, text(detail, R.id.car_engine));
        assertEquals("车主姓名：" + task.name, text(detail, R.id.name));

        click(detail, R.id.report);
        Intent report = started(detail, ReportActivity.class);
        assertEquals(task.id, report.getStringExtra("task_id"));
        assertEquals(ReportActivity.T_CAR, report.getStringExtra("type"));
    }

    /** A scene row's star follows it; the row opens its detail: text, pictures, video (a tap plays or pauses it), the star and the view count. */
    @Test
    public void sceneDetailShowsPicturesVideoAndStar() throws Exception {
        // Logging in first lets the row's star create a favorite.
        login("13800000001");
        Store.Scene scene = scenes().get(0);
        synchronized (server.store()) {
            // A four-byte file saved as mp4 gives the scene a video path; finally sets it back to
            // "".
            scene.video = server.store().saveFile(new byte[]{0, 0, 0, 24}, "mp4");
        }
        try {
            RewardListActivity list = start(RewardListActivity.class, new Intent().putExtra("type", 3));
            waitFor(() -> rows(list, R.id.list, R.id.reward_code).equals(sceneCodes()));
            row(list, 0).findViewById(R.id.collect_img).performClick();
            // xing1 is the followed star and xing3 the unfollowed one, as star reads from the
            // drawable's resource.
            waitFor(() -> star(row(list, 0)) == R.mipmap.xing1);
            assertTrue(followed("scene", scene.id));
            row(list, 0).findViewById(R.id.reward_ll).performClick();
            RewardDetailLiveActivity detail = (RewardDetailLiveActivity) next(list);
            waitFor(() -> text(detail, R.id.reward_code).equals("悬赏编号:" + scene.task_id));
            assertEquals(scene.description, text(detail, R.id.article));
            assertEquals(String.valueOf(scene.view_count), text(detail, R.id.browse_img));
            assertEquals(scene.pictures.size(), ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
            // The detail's star is read from the content root, which holds a collect_img too.
            assertEquals(R.mipmap.xing1, star(detail.findViewById(android.R.id.content)));
            VideoView video = detail.findViewById(R.id.vv_videoshow_act);
            assertEquals(View.VISIBLE, video.getVisibility());
            assertTrue(shadowOf(video).getVideoPath().endsWith("/files/" + scene.video));
            boolean playing = video.isPlaying();
            // Each down and up pair toggles playback from whatever state it was in, so two taps
            // end where it began.
            for (int tap = 0; tap < 2; tap++) {
                video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                playing = !playing;
                assertEquals(playing, video.isPlaying());
            }
        } finally {
            synchronized (server.store()) {
                scene.video = "";
            }
        }
    }

    // Rules, branches and error paths of the jobs above.

    /**
     * A list shows fifteen rows a page, and loading more appends the next page; a page
     * that fails is asked for again, each tab tells of its failure, and 我的悬赏 starts again at
     * page 1 when it comes back.
     */
    @Test
    public void rewardListPages() throws Exception {
        List<Store.Task> added = new ArrayList<>();
        // Sixteen extra person tasks make the first page exactly 15 and leave more for the next
        // page.
        for (int i = 0; i < 16; i++) {
            added.add(addTask("分页" + i, String.valueOf(1700000000 + i)));
        }
        try {
            RewardListActivity list = start(RewardListActivity.class, new Intent().putExtra("type", 0));
            waitFor(() -> rows(list).size() == 15);
            // failing removes the getRewardList route while the footer is tapped, so that page
            // fails and toasts.
            failing("getRewardList", () -> {
                footer(list, R.id.list).performClick();
                waitForToast("获取失败");
            });
            // The same footer asks for the failed page again, and the whole person list then
            // matches the store.
            footer(list, R.id.list).performClick();
            waitFor(() -> rows(list).equals(names("person")));
            for (int tab : new int[]{R.id.reward_car, R.id.reward_live}) {
                // Clearing toasts keeps a stale 获取失败 from the last step from satisfying the wait.
                ShadowToast.reset();
                // The car tab uses getRewardList and the scene tab uses getRewardLiveList, so each
                // route is failed for its own tab.
                failing(tab == R.id.reward_car ? "getRewardList" : "getRewardLiveList", () -> {
                    click(list, tab);
                    waitForToast("获取失败");
                });
            }
            login("13800000001");
            ActivityController<MyRewardListActivity> mine = Robolectric.buildActivity(MyRewardListActivity.class).setup();
            waitFor(() -> rows(mine.get(), R.id.list, R.id.title).size() == 15);
            // settle lets the first page's call finish before more are asked for.
            settle();
            footer(mine.get(), R.id.list).performClick();
            waitFor(() -> rows(mine.get(), R.id.list, R.id.title).size() > 15);
            // Pausing and resuming reloads from page 1, so the list drops back to 15 rows.
            mine.pause().resume();
            settle();
            assertEquals(15, rows(mine.get(), R.id.list, R.id.title).size());
        } finally {
            for (Store.Task t : added) {
                removeTask(t);
            }
        }
    }

    /** A row's star follows and unfollows its reward in the store and the list shows it. */
    @Test
    public void favouriteTogglesFromListRows() throws Exception {
        // A different user than the other tests, checked against favorites that @After clears.
        login("13800000002");
        RewardListActivity list = start(RewardListActivity.class, new Intent().putExtra("type", 2));
        waitFor(() -> rows(list).size() > 0);
        row(list, 0).findViewById(R.id.collect_img).performClick();
        waitForToast("关注");
        waitFor(() -> star(row(list, 0)) == R.mipmap.xing1);
        assertTrue(followed("task", published("car").get(0).id));
        row(list, 0).findViewById(R.id.collect_img).performClick();
        waitForToast("取消关注");
        waitFor(() -> star(row(list, 0)) == R.mipmap.xing3);
        assertFalse(followed("task", published("car").get(0).id));

    }

    /**
     * Returns the resource id that the star's drawable was made from, xing1 or xing3.
     */
    private static int star(View root) {
        return shadowOf(((ImageView) root.findViewById(R.id.collect_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True if any favorite, of any user, has this model and id.
     */
    private static boolean followed(String model, String id) {
        synchronized (server.store()) {
            return server.store().favorites.stream().anyMatch(f -> f.model.equals(model) && f.id.equals(id));
        }
    }

    /** The list of a search result or a reward list screen. */
    private static int list(Activity screen) {
        // Search result screens use search_result_list; reward list screens use list.
        return screen instanceof SearchResultActivity ? R.id.search_result_list : R.id.list;
    }

    private static View row(Activity screen, int i) {
        return row(screen, list(screen), i);
    }

    private static List<String> rows(Activity screen) {
        return rows(screen, list(screen), R.id.title);
    }

    private static View feedRow(RecyclerView feed, int position) {
        // Scrolling to the position makes the RecyclerView bind that row, and the wait holds until
        // its holder exists.
        feed.scrollToPosition(position);
        waitFor(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ViewPager slides(View bannerRow) {
        // The banner's first child is the ViewPager that holds the slides.
        return (ViewPager) ((ViewGroup) bannerRow.findViewById(R.id.banner)).getChildAt(0);
    }

    private static MainActivity home() {
        // Location permissions are granted before every start, so MainActivity can ask for the
        // device position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return start(MainActivity.class, null);
    }

    private static String tipName(RecyclerView feed) {
        LooperTextView tips = feedRow(feed, 0).findViewById(R.id.tipBanner);
        // Strips the "新悬赏：" prefix and everything from the first "，" on, so "新悬赏：周某新，…" gives
        // "周某新".
        return ((TextView) tips.getCurrentView()).getText().toString().replaceAll("^新悬赏：|，.*$", "");
    }

    private static List<Store.Task> published(String type) {
        synchronized (server.store()) {
            // Keeps paid tasks only; a null type further keeps status "1", a given type keeps that
            // type whatever the status. addtime must parse as a long, and larger values come
            // first.
            return server.store().tasks.stream().filter(t -> "1".equals(t.is_pay) && (type == null ? "1".equals(t.status) : t.type.equals(type)))
                    .sorted(Comparator.comparing((Store.Task t) -> Long.parseLong(t.addtime)).reversed()).collect(Collectors.toList());
        }
    }

    private static List<String> names(String type) {
        return published(type).stream().map(t -> t.name).collect(Collectors.toList());
    }

    private static List<Store.Scene> scenes() {
        synchronized (server.store()) {
            // Sorts scenes by numeric addtime, newest first, as the scene tab is expected to list
            // them.
            return server.store().scenes.stream().sorted(Comparator.comparing((Store.Scene s) -> Long.parseLong(s.addtime)).reversed())
                    .collect(Collectors.toList());
        }
    }

    private static List<String> sceneCodes() {
        return scenes().stream().map(s -> "悬赏编号:" + s.task_id).collect(Collectors.toList());
    }

    /**
     * Adds a paid person task of user "1" with status "1" and a fresh store id; callers remove it
     * in finally.
     */
    private static Store.Task addTask(String name, String addtime) {
        Store.Task t = new Store.Task();
        synchronized (server.store()) {
            t.id = server.store().newId();
            t.type = "person";
            t.user_id = "1";
            t.is_pay = "1";
            t.status = "1";
            t.addtime = addtime;
            t.name = name;
            t.reward_clue = "1.00";
            server.store().tasks.add(t);
        }
        return t;
    }

    private static void removeTask(Store.Task t) {
        synchronized (server.store()) {
            // Removes this exact object, found through the list's equals, so only the added task
            // goes.
            server.store().tasks.remove(t);
        }
    }
}
