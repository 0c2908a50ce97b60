/*
 * Robolectric tests of the reporting flows: a camera photo report, a person report with gallery
 * pictures and location, the person and car forms reached from 老赖查询, the paged 我的举报 list with its
 * star, and the real-name verification steps, followed by the refusal paths. Each test drives
 * screens with clicks and waits on toasts or list contents. It then checks the server store's
 * scenes, files, tasks and real-name records while holding the store's monitor. The helpers at the
 * end find the report form that is not hidden, count its picture grid cells and choose a 悬赏编号 from
 * the popup list of matches. Fine location is granted before every test, so screens that read the
 * location are not refused by the permission check.
 */
package cn.quabeza.quabeza;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.yanglucode.utils.OpenCamerAndPhotoesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.quabeza.quabeza.Activity.ChooseIdCardActivity;
import cn.quabeza.quabeza.Activity.InputPersonOneActivity;
import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.MyReportListActivity;
import cn.quabeza.quabeza.Activity.ReportActivity;
import cn.quabeza.quabeza.Activity.ReportDeadBeatActivity;
import cn.quabeza.quabeza.Activity.ReportTypeActivity;
import cn.quabeza.quabeza.Activity.ShiMingStepOneActivity;
import cn.quabeza.quabeza.Activity.ShiMingStepTwoActivity;
import cn.quabeza.quabeza.Activity.TokenPicActivity;
import cn.quabeza.quabeza.fragment.fragments.ReportCarFrament;
import cn.quabeza.quabeza.fragment.fragments.ReportPersonFrament;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportJobsTest extends AppTestBase {

    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Camera → 选择举报类型 → car report with the photo (5 more allowed) → uploaded on task
     * 1004. A photo that comes back to a restarted camera screen, with no one waiting, only closes it.
     */
    @Test
    public void photoReport() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class, null);
        // The photo tile opens TokenPicActivity, which at once starts the image-capture intent
        // read below.
        click(main, R.id.iv_take_pic);
        Activity camera = next(main);
        assertTrue(camera instanceof TokenPicActivity);
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The result is delivered with no data, so the image has to be in
        // OpenCamerAndPhotoesUtil.protraitFile beforehand.
        picture(OpenCamerAndPhotoesUtil.protraitFile);
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        Activity type = next(main);
        assertTrue(type instanceof ReportTypeActivity);
        click(type, R.id.car);
        Activity report = next(type);
        // Two cells: the one photo and the add tile.
        waitFor(() -> images(report) == 2);
        GridView grid = form(report).findViewById(R.id.gv_img_wenzi_act);
        // Position 1 is the add tile, right after the single photo.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_item_shaihaowu).performClick();
        assertEquals(5, shadowOf(report).getNextStartedActivity().getIntExtra("max", 0));
        type(report, R.id.car_num, "京A12345");
        type(report, R.id.car_type, "白色轿车");
        type(report, R.id.car_describe, "停在商场地下车库");
        pickCode(report, "1004");
        // Read before submitting, so the check below proves that exactly one report was added to
        // task 1004.
        int before = reportCount("1004");
        click(report, R.id.car_commit);
        waitForToast("提交成功");
        Store.Scene s = lastScene();
        assertEquals("car", s.type);
        assertEquals("1004", s.task_id);
        assertEquals("京A12345", s.car_number);
        assertEquals("白色轿车", s.car_model);
        assertEquals(1, s.pictures.size());
        synchronized (server.store()) {
            // The stored picture name is a key of the store's uploaded files, so the photo itself
            // was uploaded and not just named.
            assertTrue(server.store().files.containsKey(s.pictures.get(0)));
        }
        assertEquals(before + 1, reportCount("1004"));
        assertTrue(report.isFinishing());
        assertTrue(next(report) instanceof MyReportListActivity);
        Activity restarted = start(TokenPicActivity.class, null);
        shadowOf(restarted).receiveResult(shadowOf(restarted).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(restarted.isFinishing());
    }

    /** Person report: name lookup, two gallery pictures, location, upload, then my reports. */
    @Test
    public void reportPerson() throws Exception {
        login("13800000001");
        // This becomes the last known GPS fix. The stored coordinate puts longitude first: 120.15,
        // then 30.27.
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Two images become the gallery's contents, which matches its count of 2 below.
        pictures(2);
        MainActivity main = start(MainActivity.class, null);
        ReportActivity.toMe(main, "", ReportActivity.T_PERSON);
        Activity report = next(main);
        type(report, R.id.people_name, "王某某");
        ((Spinner) report.findViewById(R.id.people_sex)).setSelection(1);
        // Sex position 1, chosen just above, is stored as "男".
        type(report, R.id.people_describe, "在小区门口出现");
        pickCode(report, "1001");
        click(report, R.id.people_photo_pic);
        Activity gallery = next(report);
        GridView grid = gallery.findViewById(R.id.select_image_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Both pictures are selected by position, with the id equal to the position.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        click(gallery, R.id.select_image_confirm);
        // Three cells now: two pictures plus the add tile.
        waitFor(() -> images(report) == 3);
        // Tapping the address text attaches the location, which the store keeps with the address
        // "杭州市".
        click(report, R.id.is_adddress_txt);
        click(report, R.id.people_commit);
        waitForToast("提交成功");
        Store.Scene s = lastScene();
        assertEquals("person", s.type);
        assertEquals("1001", s.task_id);
        assertEquals("王某某", s.name);
        assertEquals("男", s.sex);
        assertEquals("在小区门口出现", s.description);
        assertEquals("120.15,30.27", s.coordinate);
        assertEquals("杭州市", s.address);
        assertEquals(2, s.pictures.size());
        Activity mine = next(report);
        // The list loads after the screen opens, so rows are awaited before the newest description
        // is read.
        waitFor(() -> !rows(mine, R.id.list, R.id.describe).isEmpty());
        assertEquals("在小区门口出现", rows(mine, R.id.list, R.id.describe).get(0));
    }

    /** 老赖查询 → 举报老赖 → report with both tabs, kept as they are when the screen is recreated; back with a description typed asks first. */
    @Test
    public void reportDeadbeatSwitchesTabs() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_search);
        click(main, R.id.report_deadbeat);
        Activity deadbeat = next(main);
        assertTrue(deadbeat instanceof ReportDeadBeatActivity);
        click(deadbeat, R.id.report);
        Activity report = next(deadbeat);
        // Both forms' fields exist in the activity at once; isShown tells which form is visible.
        View person = report.findViewById(R.id.people_name), car = report.findViewById(R.id.car_num);
        assertTrue(person.isShown());
        assertFalse(car.isShown());
        click(report, R.id.report_car);
        assertTrue(car.isShown());
        assertFalse(person.isShown());
        // A second ReportActivity built from the same intent, through a controller, so it can be
        // recreated while the first one stays for the back check.
        ActivityController<ReportActivity> again = Robolectric.buildActivity(ReportActivity.class, report.getIntent()).setup();
        click(again.get(), R.id.report_car);
        // Recreation destroys the screen and rebuilds it from saved state. Finding exactly two
        // forms afterwards shows that the restored fragments were reused and no new forms were
        // added beside them.
        again.recreate();
        List<Fragment> forms = again.get().getSupportFragmentManager().getFragments();
        assertEquals(2, forms.stream().filter(f -> f instanceof ReportPersonFrament || f instanceof ReportCarFrament).count());
        assertTrue(again.get().findViewById(R.id.car_num).isShown());
        // Acts on the first screen again, which stays open until the question is confirmed.
        type(report, R.id.car_describe, "车停在路边");
        click(report, R.id.btn_left);
        assertEquals("确定放弃本次编辑？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(report.isFinishing());
        confirm();
        assertTrue(report.isFinishing());
    }

    /**
     * 我的 → 我的举报 lists the user's own reports, newest first, by 15; a page that fails is
     * asked for again, and a row's star reloads the list from page 1.
     */
    @Test
    public void myReports() throws Exception {
        // This user already has two reports in the store.
        login("13800000002");
        Activity mine = fromMe(R.id.my_jubao);
        waitFor(() -> !rows(mine, R.id.list, R.id.describe).isEmpty());
        assertEquals(Arrays.asList("该车辆停放在一处地下停车场内。", "在朝阳区某小区门口看到被执行人驾车出入。"),
                rows(mine, R.id.list, R.id.describe));
        List<Store.Scene> added = new ArrayList<>();
        synchronized (server.store()) {
            // Sixteen more reports for the same user id "2", with rising addtime. Together with
            // the two existing ones that makes 18: a full page of 15 and a second page of 3.
            for (int i = 0; i < 16; i++) {
                Store.Scene s = new Store.Scene();
                s.id = server.store().newId();
                s.task_id = "1001";
                s.user_id = "2";
                s.description = "举报" + i;
                s.addtime = String.valueOf(1600000000 + i);
                added.add(s);
            }
            server.store().scenes.addAll(added);
        }
        // The added scenes are removed in finally, so other tests see the same reports even when
        // an assertion here fails.
        try {
            Activity pages = fromMe(R.id.my_jubao);
            waitFor(() -> rows(pages, R.id.list, R.id.describe).size() == 15);
            // During the block getReportList fails, so the footer tap only shows a toast; the next
            // tap still loads the second page.
            failing("getReportList", () -> {
                footer(pages, R.id.list).performClick();
                waitForToast("获取失败");
            });
            footer(pages, R.id.list).performClick();
            waitFor(() -> rows(pages, R.id.list, R.id.describe).size() == 18);
            // The first tap on the top row's star shows "关注" and the second shows "取消关注", which
            // puts the star back. Each reload drops the list back to page 1's 15 rows.
            for (String toast : new String[]{"关注", "取消关注"}) {
                row(pages, R.id.list, 0).findViewById(R.id.collect_img).performClick();
                waitForToast(toast);
                settle();
                assertEquals(15, rows(pages, R.id.list, R.id.describe).size());
            }
        } finally {
            synchronized (server.store()) {
                server.store().scenes.removeAll(added);
            }
        }
    }

    /** 我的 → 实名认证 → role, person, details, ID photos → realName; 我的 then says 已认证. */
    @Test
    public void realNameVerification() throws Exception {
        newUser("13900000024");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_me);
        // Waits until the 我的 tab shows the new number, so the session is in place before
        // verification starts.
        waitFor(() -> text(main, R.id.user_phone).equals("13900000024"));
        click(main, R.id.realname);
        Activity one = next(main);
        assertTrue(one instanceof ShiMingStepOneActivity);
        // The choices on these first two steps end up as the type and property fields checked at
        // the end.
        click(one, R.id.iv_jubao);
        click(one, R.id.tv_next_smrz_act);
        Activity two = next(one);
        assertTrue(two instanceof ShiMingStepTwoActivity);
        click(two, R.id.iv_geren_smrz_two);
        click(two, R.id.tv_next_smrz_two_act);
        Activity input = next(two);
        assertTrue(input instanceof InputPersonOneActivity);
        type(input, R.id.et_name_po, "张三");
        type(input, R.id.et_idcard_po, "110101199001011234");
        type(input, R.id.et_hangye_po, "金融");
        type(input, R.id.et_zhiwei_po, "经理");
        click(input, R.id.tv_next_po);
        Activity card = next(input);
        assertTrue(card instanceof ChooseIdCardActivity);
        // Item 0 of the source list starts a picker whose result carries the image as a file Uri
        // in its data.
        click(card, R.id.iv_zheng_choose_ic);
        chooseItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        File front = new File(card.getCacheDir(), "front.png");
        picture(front);
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(front)));
        click(card, R.id.iv_fu_choose_ic);
        // Item 1 starts the camera instead. Its result has no data, so the image must be in
        // OpenCamerAndPhotoesUtil.protraitFile first.
        chooseItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(card).getNextStartedActivityForResult();
        picture(OpenCamerAndPhotoesUtil.protraitFile);
        shadowOf(card).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The first submit fails on realName; the second reuses the same filled form and images.
        failing("realName", () -> {
            click(card, R.id.tv_submit_choose_ic);
            waitForToast("提交失败");
        });
        click(card, R.id.tv_submit_choose_ic);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("认证成功", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        confirm();
        // Confirming the success dialog closes all four steps, not only the last one.
        assertTrue(card.isFinishing() && input.isFinishing() && two.isFinishing() && one.isFinishing());
        synchronized (server.store()) {
            // New records are appended, so the newest is last.
            Store.RealName r = server.store().realnames.get(server.store().realnames.size() - 1);
            assertEquals("张三", r.fields.get("realname"));
            assertEquals("110101199001011234", r.fields.get("licence_number"));
            assertEquals("1", r.fields.get("type"));
            assertEquals("2", r.fields.get("property"));
            assertEquals("金融", r.fields.get("industry"));
            assertEquals(2, r.images.size());
            assertEquals(1, server.store().userByMobile("13900000024").is_realinfo);
        }
        // Clears recorded toasts so that the 已认证 waited for next comes from this second tap.
        ShadowToast.reset();
        click(main, R.id.realname);
        waitForToast("已认证");
    }

    // Rules, branches and error paths of the jobs above.

    /** Logged out, the report screen says so and a submit sends nothing. */
    @Test
    public void loggedOutCannotReport() {
        MainActivity main = start(MainActivity.class, null);
        // Counted before the screen opens, so any scene added from it would show up.
        int before = sceneCount();
        ReportActivity.toMe(main, "1001", ReportActivity.T_PERSON);
        Activity report = next(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录后才可以发布内容", shadowOf((AlertDialog) dialog).getMessage().toString());
        type(report, R.id.people_name, "王某某");
        // The submit shows "登录后可发布" instead of sending.
        submit(report, R.id.people_commit, "登录后可发布");
        assertEquals(before, sceneCount());
    }

    /** CheckRealName sends an unverified user from the report screen to verification. */
    @Test
    public void unverifiedIsSentToVerification() throws Exception {
        // This user is not verified, which is what sends the report screen to verification.
        login("13800000002");
        MainActivity main = start(MainActivity.class, null);
        ReportActivity.toMe(main, "", ReportActivity.All);
        Activity report = next(main);
        waitForToast("请先完成实名认证");
        assertTrue(report.isFinishing());
        assertTrue(next(report) instanceof ShiMingStepOneActivity);
    }

    /** Each missing field of both forms gives its toast; a lookup without match 无此人 / 无此车. */
    @Test
    public void missingFieldsAndLookups() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class, null);
        ReportActivity.toMe(main, "", ReportActivity.All);
        Activity report = next(main);
        // Looking up codes needs a name first.
        form(report).findViewById(R.id.task_id).performClick();
        assertEquals("请先输入姓名", ShadowToast.getTextOfLatestToast());
        // A name with no match makes the lookup answer "无此人".
        type(report, R.id.people_name, "查无此人");
        form(report).findViewById(R.id.task_id).performClick();
        waitForToast("无此人");
        int before = sceneCount();
        // The person form checks name, sex, code and pictures in that order. With a name typed the
        // first gap is sex, and clearing the name brings its toast back ahead of sex.
        submit(report, R.id.people_commit, "请选择性别");
        type(report, R.id.people_name, "");
        submit(report, R.id.people_commit, "请填写失信人姓名");
        type(report, R.id.people_name, "王某某");
        ((Spinner) report.findViewById(R.id.people_sex)).setSelection(2);
        // Sex position 2, chosen just above, also passes the sex check.
        submit(report, R.id.people_commit, "请选择悬赏编号");
        pickCode(report, "1001");
        submit(report, R.id.people_commit, "请选择图片");
        // The car form checks the plate, then the model. Its code lookup for an unmatched plate
        // answers "无此车".
        click(report, R.id.report_car);
        submit(report, R.id.car_commit, "请填写车牌号码");
        type(report, R.id.car_num, "沪Z00000");
        submit(report, R.id.car_commit, "请填写车辆型号");
        form(report).findViewById(R.id.task_id).performClick();
        waitForToast("无此车");
        // None of the refused submits reached the store.
        assertEquals(before, sceneCount());
    }

    /** The root view of the report form that is shown (person or car). */
    private static View form(Activity report) {
        // Returns the first fragment that is not hidden, so it relies on only one form being shown
        // at a time; it throws when both are hidden.
        for (Fragment f : ((FragmentActivity) report).getSupportFragmentManager().getFragments())
            if (!f.isHidden()) return f.getView();
        throw new AssertionError("no form shown");
    }

    /** Cells of the shown form's picture grid (pictures plus the add tile), 0 while it is hidden. */
    private static int images(Activity report) {
        GridView grid = form(report).findViewById(R.id.gv_img_wenzi_act);
        // Returning 0 while the grid is hidden or has no adapter lets waitFor poll before the
        // pictures arrive.
        return grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null ? grid.getAdapter().getCount() : 0;
    }

    /** Taps the shown form's 悬赏编号 and picks the code from the popup of matches. */
    private static void pickCode(Activity report, String code) {
        // The popup from before the tap is kept, so the wait below accepts only a new, showing
        // popup and not a stale one from an earlier pick.
        PopupWindow old = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView field = form(report).findViewById(R.id.task_id);
        field.performClick();
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != old && p.isShowing();
        });
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int at = -1;
        // Scans every item; if a code appears twice, the last one is chosen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (code.equals(list.getAdapter().getItem(i))) at = i;
        // Fails with the code as its message when the code is not offered.
        assertTrue(code, at >= 0);
        list.performItemClick(null, at, at);
        assertEquals(code, field.getText().toString());
    }

    /** Taps a form's 提交 and checks that the toast of the missing field was among those shown. */
    private static void submit(Activity report, int id, String toast) {
        // Recorded toasts are cleared first, and showedToast checks every toast since then, so the
        // check still holds if the click shows more than one toast.
        ShadowToast.reset();
        click(report, id);
        assertTrue(toast, ShadowToast.showedToast(toast));
    }

    private static void chooseItem(int which) {
        // The latest dialog is the list of choices. Idling the main looper runs whatever the
        // choice posted before the caller reads the started activity.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, which, which);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * New scenes are appended, so the last one is the report just submitted.
     */
    private static Store.Scene lastScene() {
        synchronized (server.store()) {
            return server.store().scenes.get(server.store().scenes.size() - 1);
        }
    }

    private static int sceneCount() {
        synchronized (server.store()) {
            return server.store().scenes.size();
        }
    }

    private static int reportCount(String task) {
        synchronized (server.store()) {
            // Reads the task's report count as the store keeps it.
            return server.store().task(task).report_count;
        }
    }
}
