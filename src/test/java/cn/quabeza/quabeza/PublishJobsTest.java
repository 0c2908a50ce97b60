/*
 * Robolectric tests drive the publish, pay and edit flows through the real activities and
 * fragments, then check what the in-process server's store recorded. Each test logs in, or
 * deliberately does not, and reaches a screen through a base-class helper. It then types, taps and
 * picks images through the small helpers here. Every tap idles the main looper, so posted work
 * finishes before the next step. Each read of the shared store holds the store's monitor. The
 * payment tests change the static PayTask.resultStatus and always restore it in finally, so later
 * tests start from the unpaid outcome again.
 */
package cn.quabeza.quabeza;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.yanglucode.ui.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.MyRewardListActivity;
import cn.quabeza.quabeza.Activity.PublishActivity;
import cn.quabeza.quabeza.fragment.fragments.CarRewardFragment;
import cn.quabeza.quabeza.fragment.fragments.PersonRewardFragment;
import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishJobsTest extends AppTestBase {

    /**
     * Opens the publish screen the way a user does: main screen, publish tab, then the activity
     * that tab started. The looper is idled before returning so the fragments' posted setup has
     * run before a test reads their views.
     */
    private static Activity publish() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_publish);
        Activity publish = next(main);
        shadowOf(getMainLooper()).idle();
        return publish;
    }

    /**
     * Only valid once the fragment's view exists; every caller passes a fragment taken from an
     * already started publish activity.
     */
    private static View v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static void type(Fragment f, int id, String s) {
        type(v(f, id), s);
    }

    /**
     * Idling after the click makes toasts, dialogs and started activities from the click visible
     * to the next assertion.
     */
    private static void tap(Fragment f, int id) {
        v(f, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Opens the image picker from a form button, selects the first n grid items in order,
     * confirms, then blocks until the form grid shows them. The wait expects n + 1 cells, for
     * example 2 when one image is picked, so the form grid holds one cell beyond the picked
     * images.
     */
    private static void pick(Activity host, Fragment f, int button, int grid, int n) {
        tap(f, button);
        Activity select = next(host);
        GridView images = select.findViewById(R.id.select_image_grid);
        for (int i = 0; i < n; i++) {
            images.performItemClick(null, i, i);
        }
        click(select, R.id.select_image_confirm);
        GridView shown = (GridView) v(f, grid);
        // A null adapter counts as not ready yet, which covers the time before the form has built
        // its grid.
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == n + 1);
    }

    /** VIP → no method, not agreed, then Alipay → pay → the stand-in answers unpaid (支付失败), paid closes. */
    @Test
    public void vip() throws Exception {
        login("13800000001");
        Activity vip = fromMe(R.id.vip);
        // With no payment method and no agreement, the method check must toast first, and the
        // agreement check comes next.
        click(vip, R.id.commit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(vip, R.id.pay_ali);
        click(vip, R.id.commit);
        assertEquals("请查看协议内容并同意", ShadowToast.getTextOfLatestToast());
        // No order exists until both checks pass, so the server is never reached by the rejected
        // commits.
        assertEquals(0, orders("vip").size());
        click(vip, R.id.xieyi);
        click(vip, R.id.commit);
        waitForToast("支付失败");
        // A failed payment still leaves an Alipay order of 198.00 with status 0, and the screen
        // stays open.
        assertEquals("alipay 198.00 0", orders("vip").get(0).pay_type + " " + orders("vip").get(0).amount + " " + orders("vip").get(0).status);
        assertFalse(vip.isFinishing());
        // Switching the status makes the same commit succeed and close the screen; the finally
        // block puts 6001 back even if an assertion fails.
        PayTask.resultStatus = "9000";
        try {
            click(vip, R.id.commit);
            waitForToast("支付成功");
            assertTrue(vip.isFinishing());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    /** 我的悬赏 → an unpaid row → pay window → Alipay, WeChat, UnionPay all leave it unpaid. */
    @Test
    public void myRewardsPay() throws Exception {
        login("13800000002");
        // The 孙某 row is expected to be unpaid, shown by its 待支付 label, before any payment is
        // tried.
        View row = row(fromMe(R.id.my_reward), "孙某");
        assertEquals("待支付", text(row, R.id.jubao));
        pay(row, R.id.ali);
        waitForToast("支付失败");
        // The list is started again for each method so a fresh row and popup are used. WeChat and
        // UnionPay are awaited by order count rather than by a toast.
        pay(row(start(MyRewardListActivity.class, null), "孙某"), R.id.wx);
        waitFor(() -> orders("1006").size() == 2);
        pay(row(start(MyRewardListActivity.class, null), "孙某"), R.id.unionpay);
        waitFor(() -> orders("1006").size() == 3);
        // Orders for task 1006 come back in creation order, so index i matches the i-th method
        // tried, each with status 0.
        String[] methods = {"alipay", "wxpay", "unionpay"};
        for (int i = 0; i < 3; i++) {
            assertEquals(methods[i] + " 0", orders("1006").get(i).pay_type + " " + orders("1006").get(i).status);
        }
        // Three failed payments must leave the task itself unpaid.
        synchronized (server.store()) {
            assertEquals("0", server.store().task("1006").is_pay);
        }
        PayTask.resultStatus = "9000";
        try {
            pay(row(start(MyRewardListActivity.class, null), "孙某"), R.id.ali);
            waitForToast("支付成功");
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    /**
     * 发布 → the person form with every field (an extra phone removed, photos still being
     * compressed when the proof picker opens) → addTask upload → MyRewardListActivity.
     */
    @Test
    public void publishPerson() throws Exception {
        login("13800000001");
        pictures(3);
        Activity publish = publish();
        Fragment f = fragment(publish, PersonRewardFragment.class);
        // Options with index 0 are later stored as "1" and index 1 as "0". For example shilian_0
        // gives is_lost 1 and danbao_1 gives is_guarantee 0.
        type(f, R.id.people_name, "王五");
        type(f, R.id.people_card, "110101199001011234");
        tap(f, R.id.shilian_0);
        tap(f, R.id.people_address);
        // Accepting the address picker unchanged is what produces the 北京市北京市东城区 checked below.
        confirm();
        type(f, R.id.address_detail, "长安街1号");
        tap(f, R.id.ability_0);
        tap(f, R.id.danbao_1);
        tap(f, R.id.fugai_0);
        type(f, R.id.people_shenpanfayuan, "北京市第一中级人民法院");
        type(f, R.id.people_qiankuan_jine, "50");
        type(f, R.id.failure_amount, "40");
        tap(f, R.id.panjue_time);
        confirm();
        type(f, R.id.tv_pjws, "(2020)京01执1号");
        type(f, R.id.people_describe, "描述");
        // The amount label must read in 万元 before the amount is typed; the typed 2 is stored as
        // reward_clue 2.00.
        assertEquals("悬赏金额(万元)", ((TextView) v(f, R.id.tv_people_jine)).getText().toString());
        type(f, R.id.people_jine, "2");
        // Two taps add two extra phone rows. The first row, holding 13900000009, is then removed,
        // so only 13900000002 reaches the stored mobile list after the main number.
        tap(f, R.id.add_phone);
        tap(f, R.id.add_phone);
        type(f, R.id.people_phone, "13900000001");
        ViewGroup extra = (ViewGroup) v(f, R.id.new_phone);
        type(extra.getChildAt(0).findViewById(R.id.new_phone_edit), "13900000009");
        type(extra.getChildAt(1).findViewById(R.id.new_phone_edit), "13900000002");
        extra.getChildAt(0).findViewById(R.id.reduce).performClick();
        tap(f, R.id.people_photo_pic);
        Activity photos = next(publish);
        GridView images = photos.findViewById(R.id.select_image_grid);
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 1);
        photos.findViewById(R.id.select_image_confirm).performClick();
        pick(publish, f, R.id.people_prove_pic, R.id.gv_img_wenzi_act2, 1);
        waitFor(() -> count(f, R.id.gv_img_wenzi_act) == 3);
        pick(publish, f, R.id.people_rewardnotice, R.id.gv_img_wenzi_rewardnotice, 1);
        // Opening the invoice section and choosing company makes header and tax number required;
        // company is stored as invoice_type 2.
        tap(f, R.id.fapiao_txt);
        tap(f, R.id.company);
        type(f, R.id.fapiao_h, "某公司");
        type(f, R.id.fapiao_c, "91110000");
        ((CheckBox) v(f, R.id.agree_check)).setChecked(true);
        tap(f, R.id.people_commit);
        waitForToast("提交成功,请支付");
        // A successful submit moves on to the rewards list, and the new task is the last one in
        // the store.
        assertTrue(next(publish) instanceof MyRewardListActivity);
        Store.Task t = last();
        assertEquals("王五 110101199001011234 13900000001,13900000002 北京市北京市东城区 长安街1号",
                t.name + " " + t.licence + " " + t.mobile + " " + t.province + t.city + t.county + " " + t.address);
        assertEquals("1 1 0 1", t.is_lost + " " + t.is_ability + " " + t.is_guarantee + " " + t.is_recover);
        // No ratio was chosen, so reward_back is 0.00. A new task is unpaid, and start_date is a
        // yyyy-mm-dd date.
        assertEquals("2.00 0.00 0 true", t.reward_clue + " " + t.reward_back + " " + t.is_pay + " " + t.start_date.matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals("[2, 1, 1]", Arrays.asList(t.pictures.size(), t.proof.size(), t.reward.size()).toString());
        assertEquals("{invoice_type=2, invoice_name=某公司, invoice_tax_number=91110000}", t.invoice_info.toString());
    }

    // Rules, branches and error paths of the jobs above.

    /** 发布 → 车辆 → the car form with a return ratio → addTask upload → MyRewardListActivity. */
    @Test
    public void publishCar() throws Exception {
        login("13800000001");
        pictures(3);
        Activity publish = publish();
        click(publish, R.id.reward_car);
        Fragment f = fragment(publish, CarRewardFragment.class);
        // After switching to the car tab its fragment must be visible, not only attached.
        assertEquals(View.VISIBLE, f.getView().getVisibility());
        type(f, R.id.car_number, "京B12345");
        type(f, R.id.car_type, "轿车");
        type(f, R.id.car_color, "白色");
        type(f, R.id.car_code, "VIN1");
        type(f, R.id.car_fadong_num, "ENG1");
        type(f, R.id.name, "车主");
        tap(f, R.id.time);
        confirm();
        type(f, R.id.car_describe, "描述");
        assertEquals("悬赏金额(万元)", ((TextView) v(f, R.id.tv_card_jine)).getText().toString());
        ((Spinner) v(f, R.id.car_backjine)).setSelection(5);
        type(f, R.id.phone, "13900000003");
        pick(publish, f, R.id.car_photo_pic, R.id.gv_img_wenzi_act, 1);
        pick(publish, f, R.id.car_prove_pic, R.id.gv_img_wenzi_act2, 1);
        pick(publish, f, R.id.car_reward, R.id.gv_img_wenzi_act3, 2);
        tap(f, R.id.fapiao_txt);
        // Choosing self is stored as invoice_type 1 and needs only the header, not a tax number.
        tap(f, R.id.self);
        type(f, R.id.fapiao_h, "张三");
        ((CheckBox) v(f, R.id.agree_check)).setChecked(true);
        tap(f, R.id.car_commit);
        waitForToast("提交成功,请支付");
        assertTrue(next(publish) instanceof MyRewardListActivity);
        Store.Task t = last();
        assertEquals("car 京B12345 轿车 白色 VIN1 ENG1 车主 13900000003",
                t.type + " " + t.licence + " " + t.car_model + " " + t.car_color + " " + t.car_code + " " + t.car_engine + " " + t.name + " " + t.mobile);
        assertEquals("0.00 5.00", t.reward_clue + " " + t.reward_back);
        assertEquals("[1, 1, 2]", Arrays.asList(t.pictures.size(), t.proof.size(), t.reward.size()).toString());
        assertEquals("1 张三", t.invoice_info.get("invoice_type") + " " + t.invoice_info.get("invoice_name"));
    }

    /** Logged out, 发布 and 我的悬赏 say so and nothing is sent. */
    @Test
    public void loggedOut() {
        // The count is taken first so the test can show no task was added while logged out.
        int before = taskCount();
        Activity publish = publish();
        assertEquals("登录后才可以发布内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(fragment(publish, PersonRewardFragment.class), R.id.people_commit);
        assertEquals("登录后可发布", ShadowToast.getTextOfLatestToast());
        // Resetting the toast record keeps the car check from passing on the person fragment's
        // toast.
        ShadowToast.reset();
        tap(fragment(publish, CarRewardFragment.class), R.id.car_commit);
        assertEquals("登录后可发布", ShadowToast.getTextOfLatestToast());
        assertEquals(before, taskCount());
        assertEquals("登录后查看悬赏列表", text(start(MyRewardListActivity.class, null), R.id.message_txt));
    }

    /**
     * Each missing person field stops the upload with its toast, in form order (photos added
     * and then all deleted are missing too); back with a field typed asks first.
     */
    @Test
    public void personRequiredFields() throws Exception {
        login("13800000001");
        pictures(1);
        Activity publish = publish();
        Fragment f = fragment(publish, PersonRewardFragment.class);
        // One typed field is enough for back to ask before leaving, and the screen stays open
        // while the dialog is shown.
        type(f, R.id.people_phone, "123");
        click(publish, R.id.btn_left);
        assertEquals("确定放弃本次编辑？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(publish.isFinishing());
        // The invoice section is opened up front so the invoice checks appear in the sequence.
        tap(f, R.id.fapiao_txt);
        int before = taskCount();
        // Pairs of expected toast and the action that satisfies that check; the final null means
        // nothing is left to fill. The phone step first fixes the main number, then adds an extra
        // row with an invalid number, which gets its own toast. Removing that row clears it. The
        // first photo step adds and then deletes an image, and the same missing-photo toast must
        // appear again.
        Object[] steps = {
                "请输入悬赏金额或选择执行回款比例", (Runnable) () -> ((Spinner) v(f, R.id.people_backjine)).setSelection(3),
                "请输入欠款人姓名", (Runnable) () -> type(f, R.id.people_name, "王五"),
                "请输入欠款人身份证", (Runnable) () -> type(f, R.id.people_card, "110101199001011234"),
                "手机号码格式不正确", (Runnable) () -> { type(f, R.id.people_phone, "13900000001"); tap(f, R.id.add_phone); type(f, R.id.new_phone_edit, "123"); },
                "新添加第1个手机号码格式不正确", (Runnable) () -> tap(f, R.id.reduce),
                "请勾选是否失联", (Runnable) () -> tap(f, R.id.shilian_1),
                "请选择现居地址所属省/直辖市", (Runnable) () -> { tap(f, R.id.people_address); confirm(); },
                "请填写地址详情", (Runnable) () -> type(f, R.id.address_detail, "长安街1号"),
                "请勾选还款能力", (Runnable) () -> tap(f, R.id.ability_1),
                "请勾选有无担保", (Runnable) () -> tap(f, R.id.danbao_0),
                "请勾选抵押物价能否覆盖债券务", (Runnable) () -> tap(f, R.id.fugai_1),
                "请输入审判法院", (Runnable) () -> type(f, R.id.people_shenpanfayuan, "法院"),
                "请输入判决金额", (Runnable) () -> type(f, R.id.people_qiankuan_jine, "50"),
                "请输入未履行标的额", (Runnable) () -> type(f, R.id.failure_amount, "40"),
                "请选择文书生效日期", (Runnable) () -> { tap(f, R.id.panjue_time); confirm(); },
                "请输入判决文书号", (Runnable) () -> type(f, R.id.tv_pjws, "(2020)京01执1号"),
                "选择发票类型", (Runnable) () -> tap(f, R.id.self),
                "请输入发票头", (Runnable) () -> { type(f, R.id.fapiao_h, "某公司"); tap(f, R.id.company); },
                "请输入纳税人识别码", (Runnable) () -> type(f, R.id.fapiao_c, "91110000"),
                "请上传失信人照片", (Runnable) () -> {
                    // Deleting through a fresh item view from the grid adapter empties the list
                    // without leaving the form.
                    pick(publish, f, R.id.people_photo_pic, R.id.gv_img_wenzi_act, 1);
                    GridView shown = (GridView) v(f, R.id.gv_img_wenzi_act);
                    shown.getAdapter().getView(0, null, shown).findViewById(R.id.iv_item_del_shaihaowu).performClick();
                },
                "请上传失信人照片", (Runnable) () -> pick(publish, f, R.id.people_photo_pic, R.id.gv_img_wenzi_act, 1),
                "请上传法律文书", (Runnable) () -> pick(publish, f, R.id.people_prove_pic, R.id.gv_img_wenzi_act2, 1),
                "请查看协议并同意", null};
        // The count must be unchanged after the final step, so no commit in the sequence uploaded
        // anything.
        checkSteps(publish, f, R.id.people_commit, steps);
        assertEquals(before, taskCount());
    }

    /** Each missing car field stops the upload with its toast, in form order. */
    @Test
    public void carRequiredFields() throws Exception {
        login("13800000001");
        pictures(1);
        Activity publish = publish();
        click(publish, R.id.reward_car);
        Fragment f = fragment(publish, CarRewardFragment.class);
        // The invalid 123 triggers the phone toast later. Clearing it to an empty string is enough
        // to pass that check, as the next toast shows.
        type(f, R.id.phone, "123");
        tap(f, R.id.fapiao_txt);
        int before = taskCount();
        // For the invoice, company requires a tax number after the header; switching back to self
        // drops that requirement, which is how the last invoice step is satisfied.
        Object[] steps = {
                "请输入悬赏金额或选择执行回款比例", (Runnable) () -> type(f, R.id.car_jine, "1"),
                "请输入丢失车牌号码", (Runnable) () -> type(f, R.id.car_number, "京B12345"),
                "请输入车辆型号", (Runnable) () -> type(f, R.id.car_type, "轿车"),
                "请输入车身颜色", (Runnable) () -> type(f, R.id.car_color, "白色"),
                "请输入识别代码", (Runnable) () -> type(f, R.id.car_code, "VIN1"),
                "请输入发动机号", (Runnable) () -> type(f, R.id.car_fadong_num, "ENG1"),
                "请输入车主姓名", (Runnable) () -> type(f, R.id.name, "车主"),
                "车主电话格式不正确", (Runnable) () -> type(f, R.id.phone, ""),
                "请输入查封时间", (Runnable) () -> { tap(f, R.id.time); confirm(); },
                "请上传车辆照片", (Runnable) () -> pick(publish, f, R.id.car_photo_pic, R.id.gv_img_wenzi_act, 1),
                "请上传法律文书", (Runnable) () -> pick(publish, f, R.id.car_prove_pic, R.id.gv_img_wenzi_act2, 1),
                "请输入备注信息", (Runnable) () -> type(f, R.id.car_describe, "描述"),
                "选择发票类型", (Runnable) () -> tap(f, R.id.company),
                "请输入发票头", (Runnable) () -> type(f, R.id.fapiao_h, "某公司"),
                "请输入纳税人识别码", (Runnable) () -> tap(f, R.id.self),
                "请查看协议并同意", null};
        checkSteps(publish, f, R.id.car_commit, steps);
        assertEquals(before, taskCount());
    }

    /** A row → detail in owner mode → 编辑 → the person form filled from getRewardDetail → EditTask. */
    @Test
    public void editPerson() throws Exception {
        login("13800000001");
        // Task 1001 is given reward images and a company invoice before the list loads, so the
        // edit form has something to fill from.
        synchronized (server.store()) {
            Store.Task t = server.store().task("1001");
            t.reward = new ArrayList<>(t.pictures);
            t.is_invoice = "1";
            t.invoice_info = new LinkedHashMap<>();
            t.invoice_info.put("invoice_type", "2");
            t.invoice_info.put("invoice_name", "某公司");
            t.invoice_info.put("invoice_tax_number", "91110000");
        }
        Activity list = fromMe(R.id.my_reward);
        row(list, "王某某").findViewById(R.id.reward_ll).performClick();
        Activity detail = next(list);
        click(detail, R.id.btn_right);
        Activity publish = next(detail);
        Fragment f = fragment(publish, PersonRewardFragment.class);
        // Counts include the extra cell, so 3, 2 and 3 mean 2 photos, 1 proof and 2 reward images
        // were loaded.
        waitFor(() -> count(f, R.id.gv_img_wenzi_act) == 3 && count(f, R.id.gv_img_wenzi_act2) == 2
                && count(f, R.id.gv_img_wenzi_rewardnotice) == 3);
        assertEquals("5.00 王某某 13900000011 北京市北京市朝阳区", text(f, R.id.people_jine) + " " + text(f, R.id.people_name)
                + " " + text(f, R.id.people_phone) + " " + text(f, R.id.people_address));
        // Every loaded option must be checked. fugai_1 is stored back as is_recover 0 and danbao_1
        // as is_guarantee 0.
        for (int id : new int[]{R.id.shilian_0, R.id.ability_0, R.id.danbao_1, R.id.fugai_1, R.id.is_fapiao, R.id.company}) {
            assertTrue(((CompoundButton) v(f, id)).isChecked());
        }
        assertEquals("91110000", text(f, R.id.fapiao_c));
        type(f, R.id.people_describe, "新的描述");
        ((CheckBox) v(f, R.id.agree_check)).setChecked(true);
        tap(f, R.id.people_commit);
        waitForToast("提交成功,请支付");
        synchronized (server.store()) {
            Store.Task t = server.store().task("1001");
            // The second number, which is not shown in people_phone, is still sent after the
            // first.
            assertEquals("新的描述 13900000011,13900000012", t.description + " " + t.mobile);
            assertEquals("1 1 0 0", t.is_lost + " " + t.is_ability + " " + t.is_guarantee + " " + t.is_recover);
            assertEquals("1 2", t.is_invoice + " " + t.invoice_info.get("invoice_type"));
            assertEquals("[2, 1, 2]", Arrays.asList(t.pictures.size(), t.proof.size(), t.reward.size()).toString());
        }
    }

    /**
     * Editing a car reward keeps its type, its reward images and its invoice, reads the ratio
     * back, and a typed amount replaces it.
     */
    @Test
    public void editCarAmountOverRatio() throws Exception {
        login("13800000001");
        synchronized (server.store()) {
            Store.Task t = server.store().task("1004");
            t.reward_clue = "0.00";
            t.reward_back = "5.00";
            t.reward = new ArrayList<>(t.pictures);
            t.is_invoice = "1";
            t.invoice_info = new LinkedHashMap<>();
            t.invoice_info.put("invoice_type", "1");
            t.invoice_info.put("invoice_name", "张三");
        }
        // Starting PublishActivity directly with id and type opens the car form in edit mode
        // without going through the list.
        Intent intent = new Intent().putExtra("id", "1004").putExtra("type", "car");
        Activity publish = start(PublishActivity.class, intent);
        Fragment f = fragment(publish, CarRewardFragment.class);
        waitFor(() -> text(f, R.id.car_number).equals("京A12345") && count(f, R.id.gv_img_wenzi_act) == 3
                && count(f, R.id.gv_img_wenzi_act2) == 2 && count(f, R.id.gv_img_wenzi_act3) == 3);
        // A stored reward_back of 5.00 is shown as the 5% spinner entry, and the amount field
        // stays empty.
        assertEquals("5%", ((Spinner) v(f, R.id.car_backjine)).getSelectedItem());
        assertEquals("", text(f, R.id.car_jine));
        // In edit mode the type tabs refuse to switch, and the car fragment stays in use.
        click(publish, R.id.reward_people);
        assertEquals("编辑悬赏时不能切换类型", ShadowToast.getTextOfLatestToast());
        // A typed amount of 3 wins over the ratio: the stored values become 3.00 and 0.00.
        type(f, R.id.car_jine, "3");
        ((CheckBox) v(f, R.id.agree_check)).setChecked(true);
        tap(f, R.id.car_commit);
        waitForToast("提交成功,请支付");
        synchronized (server.store()) {
            Store.Task t = server.store().task("1004");
            assertEquals("3.00 0.00 car", t.reward_clue + " " + t.reward_back + " " + t.type);
            assertEquals("1 1 张三", t.is_invoice + " " + t.invoice_info.get("invoice_type") + " " + t.invoice_info.get("invoice_name"));
            assertEquals("[2, 1, 2]", Arrays.asList(t.pictures.size(), t.proof.size(), t.reward.size()).toString());
        }
    }

    /**
     * Steps must have even length: a toast at even indexes, and an action or null after it. Each
     * round taps commit once and compares only the latest toast. So a check that does not toast
     * would make the previous toast be compared again. After the last step, the agreement page
     * must have been started from the publish activity; its extras are the failure message.
     */
    private static void checkSteps(Activity publish, Fragment f, int commit, Object[] steps) {
        for (int i = 0; i < steps.length; i += 2) {
            tap(f, commit);
            assertEquals((String) steps[i], ShadowToast.getTextOfLatestToast());
            if (steps[i + 1] != null) {
                ((Runnable) steps[i + 1]).run();
                shadowOf(getMainLooper()).idle();
            }
        }
        Intent web = started(publish, WebActivity.class);
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("article/1691"));
    }

    /** The row of my rewards list with this title. */
    private static View row(Activity list, String name) {
        // Waits for the list adapter, then finds the row by its title among all rows' title texts.
        waitFor(() -> adapter(list, R.id.list) != null);
        return row(list, R.id.list, rows(list, R.id.list, R.id.title).indexOf(name));
    }

    /**
     * The 支付 label on the row opens a popup, and the method button is clicked inside the most
     * recently shown popup.
     */
    private static void pay(View row, int method) {
        row.findViewById(R.id.jubao).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(method).performClick();
    }

    /**
     * A grid with no adapter yet counts as 0 rather than failing, so waitFor can poll it before
     * loading ends.
     */
    private static int count(Fragment f, int grid) {
        ListAdapter adapter = ((GridView) v(f, grid)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    /**
     * Reads under the store lock; the publish tests treat the final element as the task their
     * submit just added.
     */
    private static Store.Task last() {
        synchronized (server.store()) {
            return server.store().tasks.get(server.store().tasks.size() - 1);
        }
    }

    private static int taskCount() {
        synchronized (server.store()) {
            return server.store().tasks.size();
        }
    }

    /**
     * Copies matching orders into a new list while holding the lock, so callers can index it after
     * the lock is released. Orders keep the store's order, and an unknown item gives an empty
     * list.
     */
    private static List<Store.Order> orders(String item) {
        synchronized (server.store()) {
            List<Store.Order> list = new ArrayList<>();
            for (Store.Order o : server.store().orders) {
                if (o.item_id.equals(item)) {
                    list.add(o);
                }
            }
            return list;
        }
    }
}
