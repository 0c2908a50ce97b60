/*
 * Robolectric tests of the reminder feature: the 查封提醒 tab in MainActivity, its detail screen and
 * the RemindEditActivity form, all run against the in-process server store. Tests put reminders
 * straight into server.store().reminds, open screens, and then read list rows, detail views,
 * toasts and the stored records. Every store access here holds the store object's monitor. The
 * @Before step empties the reminder list, so each test's row counts come only from its own seeds.
 * Spinner positions match the stored type codes, and position 0 means no type has been chosen.
 */
package cn.quabeza.quabeza;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.RemindDetailActivity;
import cn.quabeza.quabeza.Activity.RemindEditActivity;
import cn.quabeza.quabeza.fragment.RemindFragment;
import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemindJobsTest extends AppTestBase {

    @Before
    public void clearReminds() {
        // Takes the same lock as every other store access in these tests, so the clear cannot
        // interleave with them.
        synchronized (server.store()) {
            server.store().reminds.clear();
        }
    }

    /** The 查封提醒 tab lists the user's reminders; a row opens its detail. */
    @Test
    public void listOpensDetail() throws Exception {
        // The tab lists the seeds with user id "1" for this login, and the single-row checks here
        // rely on that.
        login("13800000001");
        // The end date is 30 days after today, so the detail's days-left field reads "30".
        String end = LocalDate.now().plusDays(30).toString();
        seed("1", "2", "动产", "2025-01-01", end);
        View tab = remindTab(start(MainActivity.class, null));
        List<View> rows = rows(tab, 1);
        assertEquals("动产", text(rows.get(0), R.id.car_num));
        // The list shows the span with dots instead of hyphens, so "2025-01-01" becomes
        // "2025.01.01"; the detail below keeps the hyphenated form.
        assertEquals("2025.01.01-" + end.replace("-", "."), text(rows.get(0), R.id.time));
        rows.get(0).performClick();
        // The tab's view context is the hosting MainActivity, and the row click starts the detail
        // from it.
        Activity detail = next((Activity) tab.getContext());
        assertTrue(detail instanceof RemindDetailActivity);
        assertEquals("动产", text(detail, R.id.title));
        assertEquals("2025-01-01", text(detail, R.id.start_time));
        assertEquals(end, text(detail, R.id.end_time));
        assertEquals("30", text(detail, R.id.days));
    }

    /** A bank-deposit reminder with a term is added from the tab's edit button and listed. */
    @Test
    public void addShowsInList() throws Exception {
        login("13800000001");
        // Built through a controller so the activity can later be paused and resumed to reload the
        // tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = remindTab(main.get());
        tab.findViewById(R.id.btn_right).performClick();
        RemindEditActivity edit = (RemindEditActivity) next(main.get());
        // Position 1 is the bank-deposit type, which is stored as type "1" and shows the bank
        // account field.
        select(edit, R.id.type, 1);
        type(edit, R.id.bank_number, "6222020001");
        LocalDate start = LocalDate.now();
        // For type 1, picking the start fills the end date one year later.
        pickStart(edit, start);
        // Term position 2 is stored as deadline "60".
        select(edit, R.id.month, 2);
        click(edit, R.id.commit);
        // The store is read next, so the wait must end only after the submit has been answered.
        waitForToast("提交成功");
        assertTrue(edit.isFinishing());
        synchronized (server.store()) {
            // Index 0 is the new reminder because the list was emptied before this test.
            Store.Remind r = server.store().reminds.get(0);
            assertEquals("1", r.type);
            assertEquals("6222020001", r.bank_number);
            assertEquals(start.toString(), r.start_date);
            assertEquals(start.plusYears(1).toString(), r.end_date);
            assertEquals("60", r.deadline);
        }
        // Without the pause and resume, the tab keeps the list it loaded at setup, which had no
        // rows.
        main.pause().resume();
        List<View> rows = rows(tab, 1);
        // For type 1 the row shows the type text followed by the bank number.
        assertEquals("银行存款 6222020001", text(rows.get(0), R.id.car_num));
        // Days left run from today, which is also the start, to the end date: 365 over a plain
        // year, or 366 when a 29 February falls inside.
        assertEquals("" + (start.plusYears(1).toEpochDay() - start.toEpochDay()), text(rows.get(0), R.id.days));
    }

    // Rules, branches and error paths of the jobs above.

    /** Each missing field stops the form with its toast and nothing is sent; typed days count as the term. */
    @Test
    public void missingFieldToasts() throws Exception {
        login("13800000001");
        RemindEditActivity edit = start(RemindEditActivity.class, null);
        // The start date needs a type and the end date needs a start; each is refused with its own
        // toast.
        click(edit, R.id.start_time);
        assertEquals("请先选择类型", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.end_time);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        // Commit checks the type, then the bank account (for type 1), then the start date, then a
        // term or typed days, and stops at the first gap.
        click(edit, R.id.commit);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        select(edit, R.id.type, 1);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.bank_number).getVisibility());
        click(edit, R.id.commit);
        assertEquals("请填写银行账户", ShadowToast.getTextOfLatestToast());
        // Type 3 hides the account field, so the account check no longer applies and the next gap
        // is the start date.
        select(edit, R.id.type, 3);
        assertEquals(View.GONE, edit.findViewById(R.id.bank_number).getVisibility());
        click(edit, R.id.commit);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickStart(edit, LocalDate.of(2026, 3, 15));
        click(edit, R.id.commit);
        assertEquals("请选择期限或者填写最后期限", ShadowToast.getTextOfLatestToast());
        // None of the refused commits reached the store.
        synchronized (server.store()) {
            assertTrue(server.store().reminds.isEmpty());
        }
        // With no term chosen, the typed 45 days are stored as the deadline.
        type(edit, R.id.days, "45");
        click(edit, R.id.commit);
        waitForToast("提交成功");
        synchronized (server.store()) {
            assertEquals("3", server.store().reminds.get(0).type);
            assertEquals("不动产", server.store().reminds.get(0).type_txt);
            assertEquals("45", server.store().reminds.get(0).deadline);
        }
    }

    /** The end date is the start date plus one, two or three years by type. */
    @Test
    public void endDateByType() throws Exception {
        login("13800000001");
        RemindEditActivity edit = start(RemindEditActivity.class, null);
        String[] ends = {"2027-03-15", "2028-03-15", "2029-03-15"};
        // The same form is reused for every type, and the start is picked again after each
        // selection, so the end shown belongs to that type.
        for (int type = 1; type <= 3; type++) {
            select(edit, R.id.type, type);
            pickStart(edit, LocalDate.of(2026, 3, 15));
            assertEquals(ends[type - 1], text(edit, R.id.end_time));
        }
    }

    /**
     * The list pages by 15; a page that fails is asked for again; coming back starts at page
     * 1; an empty page 1 clears the list and says so.
     */
    @Test
    public void pages() throws Exception {
        login("13800000001");
        // Sixteen seeds fill one page of 15 plus a second page of one. Each seed gets a different
        // end date, which keeps their ids distinct.
        for (int i = 0; i < 16; i++) {
            seed("1", "3", "不动产", "2020-01-01", LocalDate.now().plusDays(i).toString());
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = remindTab(main.get());
        waitFor(() -> count(main.get()) == 15);
        settle();
        // Inside this block getRemindList fails, so the footer tap only shows a toast. The tap
        // after it still loads the second page and reaches 16, so the failed page was not counted
        // as loaded.
        failing("getRemindList", () -> {
            footer(main.get(), R.id.remind_list).performClick();
            waitForToast("获取失败");
        });
        footer(main.get(), R.id.remind_list).performClick();
        waitFor(() -> count(main.get()) == 16);
        // Coming back reloads from page 1, so the count drops back to one page.
        main.pause().resume();
        settle();
        assertEquals(15, count(main.get()));
        // Empties the store mid-test through the same step that @Before uses.
        clearReminds();
        main.pause().resume();
        settle();
        assertEquals(0, count(main.get()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_txt).getVisibility());
    }

    /** The days left count from today to the end date, 0 once it has passed. */
    @Test
    public void daysLeft() throws Exception {
        login("13800000001");
        LocalDate today = LocalDate.now();
        // An end date that has passed shows "0", not a negative count. The user "2" seed is not
        // among the three rows checked.
        seed("1", "3", "不动产", "2020-01-01", today.minusDays(3).toString());
        seed("1", "3", "不动产", "2020-01-01", today.toString());
        seed("1", "3", "不动产", "2020-01-01", today.plusDays(100).toString());
        seed("2", "3", "不动产", "2020-01-01", today.plusDays(5).toString());
        List<View> rows = rows(remindTab(start(MainActivity.class, null)), 3);
        String[] days = {"0", "0", "100"};
        for (int i = 0; i < 3; i++) {
            assertEquals(days[i], text(rows.get(i), R.id.days));
        }
    }

    /** Logged out, the tab asks to log in and the form shows its dialog and sends nothing. */
    @Test
    public void loggedOut() {
        // There is no login call, so the app runs logged out.
        View tab = remindTab(start(MainActivity.class, null));
        waitFor(() -> tab.findViewById(R.id.message_txt).getVisibility() == View.VISIBLE);
        assertEquals("登录后查看查封提醒", text(tab, R.id.message_txt));
        assertEquals(View.GONE, tab.findViewById(R.id.remind_list).getVisibility());
        RemindEditActivity edit = start(RemindEditActivity.class, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录后才可以发布内容", shadowOf(dialog).getMessage().toString());
        confirm();
        select(edit, R.id.type, 3);
        click(edit, R.id.commit);
        // Robolectric resets recorded toasts between tests, so null means this commit showed no
        // toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * The id joins user, type and end date, so seeds that share all three would collide. Deadline
     * and addtime get fixed values that no test checks.
     */
    private static void seed(String userId, String type, String typeTxt, String start, String end) {
        Store.Remind r = new Store.Remind();
        r.id = userId + type + end;
        r.user_id = userId;
        r.type = type;
        r.type_txt = typeTxt;
        r.bank_number = "";
        r.start_date = start;
        r.end_date = end;
        r.deadline = "30";
        r.addtime = "1700000000";
        synchronized (server.store()) {
            server.store().reminds.add(r);
        }
    }

    private static int count(MainActivity main) {
        return adapter(main, R.id.remind_list).getCount();
    }

    /**
     * Clicks the tab before reading the fragment's root view, so the reminder page is the one
     * selected.
     */
    private static View remindTab(MainActivity main) {
        click(main, R.id.tab_remind);
        return fragment(main, RemindFragment.class).getView();
    }

    /** The reminder rows that the tab shows, once there are count of them. */
    private static List<View> rows(View tab, int count) {
        return shownRows(tab.findViewById(R.id.remind_list), R.id.remind_ll, count);
    }

    /**
     * Spinner selection callbacks are posted to the main looper, so idling it runs the form's
     * listener before the next step.
     */
    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The date dialog takes zero-based months, so March (3) is passed as 2; confirm() then accepts
     * the dialog.
     */
    private static void pickStart(Activity activity, LocalDate date) {
        click(activity, R.id.start_time);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        confirm();
    }
}
