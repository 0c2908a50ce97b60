/*
 * Robolectric tests that drive the screens reached from the "me" page (bank cards, follows,
 * messages, lawyer questions, the more page and the WeChat callback) through their views, against
 * a server whose store the tests seed and inspect. Each test opens a screen, types and clicks,
 * waits for the asynchronous loads to reach the views, then checks view text, visibility or
 * alignment and, where data is written, the store itself. Every read or write of the store happens
 * inside a block synchronized on it. The private helpers at the end bind single list rows, read
 * row alignment, run the empty-field sequence of the add-card steps, check web pages and add
 * favorites.
 */
package cn.quabeza.quabeza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanglucode.utils.ClearMemoryUtils;
import com.yanglucode.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import cn.lemon.view.RefreshRecyclerView;
import cn.quabeza.quabeza.Activity.AddAnswerActivity;
import cn.quabeza.quabeza.Activity.AnsweDetailActivity;
import cn.quabeza.quabeza.Activity.BankCardAddOneActivity;
import cn.quabeza.quabeza.Activity.BankCardAddThreeActivity;
import cn.quabeza.quabeza.Activity.BankCardAddTwoActivity;
import cn.quabeza.quabeza.Activity.LawyerListActivity;
import cn.quabeza.quabeza.Activity.MyFollowListActivity;
import cn.quabeza.quabeza.Activity.MyNewsActivity;
import cn.quabeza.quabeza.Activity.OtherActivity;
import cn.quabeza.quabeza.Activity.ProblemActivity;
import cn.quabeza.quabeza.manage.UrlManager;
import cn.quabeza.quabeza.wxapi.WXEntryActivity;
import server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Assertions tie the phone numbers passed to login to store user ids: 13800000001 is checked as
 * user "1" and 13800000002 as user "2".
 */
public class MeJobsTest extends AppTestBase {

    /** 银行卡 shows the card row and the add row; the three add steps carry the card on, with the code countdown. */
    @Test
    public void bankCards() {
        Activity cards = fromMe(R.id.bank_card);
        RecyclerView list = ((RefreshRecyclerView) cards.findViewById(R.id.refresh_back_card)).getRecyclerView();
        // The list fills asynchronously; two children means one saved card plus the trailing add
        // row.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("工商银行", text(list.getChildAt(0), R.id.tv_name_item_bank_card));
        assertEquals("储蓄卡", text(list.getChildAt(0), R.id.tv_type_item_bank_card));
        assertEquals("7907", text(list.getChildAt(0), R.id.tv_card_num2_bank_card));
        assertEquals("+ 添加银行卡", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Activity one = next(cards);
        assertTrue(one instanceof BankCardAddOneActivity);
        type(one, R.id.et_name_one_bc, "周建国");
        type(one, R.id.et_card_one_bc, "6222020200112233");
        click(one, R.id.tv_next_one_bc);
        Activity two = next(one);
        assertTrue(two instanceof BankCardAddTwoActivity);
        // Countdown trace: the first click shows 29s; after 3 s of main-looper time it shows 29 -
        // 3 = 26s; a click while counting leaves 26s, so the timer is not restarted; 27 more
        // seconds make 30 in all and the label returns to 验证码.
        click(two, R.id.code_two_bc);
        assertEquals("29s", text(two, R.id.code_two_bc));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("26s", text(two, R.id.code_two_bc));
        click(two, R.id.code_two_bc);
        assertEquals("26s", text(two, R.id.code_two_bc));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(27));
        assertEquals("验证码", text(two, R.id.code_two_bc));
        type(two, R.id.et_phone_two_bc, "13800000001");
        type(two, R.id.et_code_two_bc, "123456");
        click(two, R.id.tv_next_two_bc);
        // Step three is started here from the intent step two produced, so the screen sees exactly
        // the extras step two sent.
        Intent intent = started(two, BankCardAddThreeActivity.class);
        // All four extras are joined with "|" so one assertion shows every value carried from
        // steps one and two.
        assertEquals("周建国|6222020200112233|13800000001|123456", intent.getStringExtra("name") + "|"
                + intent.getStringExtra("card") + "|" + intent.getStringExtra("phone") + "|" + intent.getStringExtra("code"));
        Activity three = start(BankCardAddThreeActivity.class, intent);
        type(three, R.id.et_pwd_three_bc, "123456");
        type(three, R.id.et_pwd1_three_bc, "123456");
        click(three, R.id.tv_next_three_bc);
        assertEquals("银行卡", text(three, R.id.nav_title));
        assertFalse(three.isFinishing());
    }

    /** 我的关注 lists the followed rewards, scenes and deadbeats, one tab each; the star unfollows. */
    @Test
    public void myFollows() throws Exception {
        login("13800000001");
        // The favorites are added through the API before the screen opens, so the first load
        // already contains them.
        follow("task", "1002");
        follow("scene", "2002");
        follow("deadbeat", "3003");
        Activity follows = fromMe(R.id.My_follow);
        assertTrue(follows instanceof MyFollowListActivity);
        String task, scene;
        // The expected row texts come from the store's own records for these ids instead of
        // literals.
        synchronized (server.store()) {
            task = server.store().task("1002").name;
            scene = server.store().scene("2002").description;
        }
        // The reward tab is the one shown first, so its list must hold exactly the followed task's
        // name.
        waitFor(() -> rows(follows, R.id.followList, R.id.title).equals(List.of(task)));
        click(follows, R.id.live);
        assertEquals(List.of(scene), rows(follows, R.id.followList, R.id.describe));
        // The deadbeat tab uses a separate list (R.id.list) and hides followList.
        click(follows, R.id.deadbeat);
        assertEquals(View.GONE, follows.findViewById(R.id.followList).getVisibility());
        assertEquals(List.of("李某"), rows(follows, R.id.list, R.id.name));
        click(follows, R.id.reward);
        // The unfollow star is on row 0 of the reward tab, the only followed task, so removing it
        // must leave the tab empty.
        row(follows, R.id.followList, 0).findViewById(R.id.collect_img).performClick();
        waitForToast("取消关注");
        waitFor(() -> "暂无关注悬赏内容".equals(text(follows, R.id.message_txt)));
        synchronized (server.store()) {
            assertFalse(server.store().isFavorite("1", "task", "1002"));
        }
    }

    /** 我的消息 shows the latest 15 messages oldest first, once each after a pull-down; a sent one (addMyNews) comes last, on the right. */
    @Test
    public void myNews() throws Exception {
        // Seeds 16 system messages for user 1 with addtime 1700000000 + i, so 消息0 is the oldest
        // and 消息15 the newest.
        synchronized (server.store()) {
            for (int i = 0; i < 16; i++) {
                Store.News n = new Store.News();
                n.id = "88" + i;
                n.user_id = "1";
                n.type = "system";
                n.title = "客服";
                n.description = "消息" + i;
                n.addtime = String.valueOf(1700000000 + i);
                server.store().news.add(n);
            }
        }
        login("13800000001");
        Activity news = fromMe(R.id.my_news);
        assertTrue(news instanceof MyNewsActivity);
        RefreshRecyclerView refresh = news.findViewById(R.id.refresh_my_follow);
        RecyclerView list = refresh.getRecyclerView();
        // Only 15 of the 16 appear: the oldest, 消息0, falls outside the latest 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // A pull-down reloads; the count staying at 15 shows the reload replaces rows instead of
        // appending duplicates.
        pullDown(refresh);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        // Oldest first: row 0 is 消息1 and row 14 is 消息15, the newest.
        assertEquals("消息1", text(row(list, 0), R.id.text_item_my_news));
        assertEquals("客服", text(row(list, 14), R.id.name_item_my_news));
        assertEquals(Gravity.LEFT, gravity(row(list, 14)));
        // The text has surrounding spaces; the row and the store must hold it trimmed.
        type(news, R.id.input_my_follow, " 执行款什么时候到账？ ");
        click(news, R.id.send_my_follow);
        waitForToast("发送成功");
        // The sent message becomes the newest of the latest 15, pushing 消息1 out, so row 0 turns to
        // 消息2.
        waitFor(() -> list.getAdapter().getItemCount() == 15 && text(row(list, 0), R.id.text_item_my_news).equals("消息2"));
        View row = row(list, 14);
        assertEquals("执行款什么时候到账？", text(row, R.id.text_item_my_news));
        assertEquals(Gravity.RIGHT, gravity(row));
        assertEquals("", text(news, R.id.input_my_follow));
        synchronized (server.store()) {
            // The sent message is the last one appended to the store, typed "self".
            Store.News n = server.store().news.get(server.store().news.size() - 1);
            assertEquals("1", n.user_id);
            assertEquals("self", n.type);
            assertEquals("执行款什么时候到账？", n.description);
        }
    }

    /** 律师答疑 lists the questions newest first; a row shows its replies and takes the asker's reply; 发起提问 asks. */
    @Test
    public void lawyerAnswers() throws Exception {
        login("13800000002");
        Activity lawyers = fromMe(R.id.lawyer);
        assertTrue(lawyers instanceof LawyerListActivity);
        assertEquals("律师答疑", text(lawyers, R.id.nav_title));
        int count;
        synchronized (server.store()) {
            count = server.store().questions.size();
        }
        // The first page holds at most 15 questions, so with fewer in the store all of them show.
        waitFor(() -> questions(lawyers).size() == Math.min(15, count));
        assertEquals("被执行人名下没有财产，案件终结本次执行后还能恢复吗？", questions(lawyers).get(0));
        // The row is found by the position of its text, since that position depends on the other
        // questions' times.
        View first = row(lawyers, R.id.answerList, questions(lawyers).indexOf("判决生效后对方一直不还钱，我应该怎么申请强制执行？"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.answer).getVisibility());
        assertTrue(text(first, R.id.answer).startsWith("能提供最好"));
        // Row 0, the newest question, has no reply, so its answer view is hidden.
        assertEquals(View.GONE, row(lawyers, R.id.answerList, 0).findViewById(R.id.answer).getVisibility());
        first.findViewById(R.id.answer_ll).performClick();
        Activity detail = next(lawyers);
        assertTrue(detail instanceof AnsweDetailActivity);
        RecyclerView replies = ((RefreshRecyclerView) detail.findViewById(R.id.refresh_answer)).getRecyclerView();
        waitFor(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("判决生效后对方一直不还钱，我应该怎么申请强制执行？", text(detail, R.id.question_content));
        // Replies alternate sides: the first on the left and the second on the right, the side the
        // asker's reply also takes.
        assertEquals(Gravity.LEFT, gravity(row(replies, 0)));
        assertEquals(Gravity.RIGHT, gravity(row(replies, 1)));
        type(detail, R.id.input_answer, "好的，我去准备材料");
        click(detail, R.id.send_answer);
        waitForToast("发送成功");
        waitFor(() -> replies.getAdapter().getItemCount() == 4);
        assertEquals("好的，我去准备材料", text(row(replies, 3), R.id.text_item_my_news));
        // Back on the list, btn_right opens the ask screen.
        click(lawyers, R.id.btn_right);
        Activity ask = next(lawyers);
        assertTrue(ask instanceof AddAnswerActivity);
        type(ask, R.id.answer_content, "对方转移财产怎么办？");
        click(ask, R.id.commit);
        waitForToast("提交成功");
        assertTrue(ask.isFinishing());
        synchronized (server.store()) {
            // Question 5001 is the one the detail screen replied to; its last reply must be the
            // text just sent.
            List<Store.Reply> thread = server.store().question("5001").reply;
            assertEquals("好的，我去准备材料", thread.get(thread.size() - 1).content);
            // The new question is appended last and belongs to user "2", the logged-in user.
            Store.Question q = server.store().questions.get(server.store().questions.size() - 1);
            assertEquals("对方转移财产怎么办？", q.content);
            assertEquals("2", q.user_id);
        }
    }

    /** 更多: 联系客服 dialog, asking for the call permission, then the call; 常见问题 → a question's page, 关于. */
    @Test
    public void more() {
        Activity more = fromMe(R.id.other);
        assertTrue(more instanceof OtherActivity);
        click(more, R.id.contact);
        assertEquals("客服电话：0000-5550123", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Confirming the dialog leads to the call permission; allowCall grants it and returns the
        // call intent.
        confirm();
        assertEquals("tel:0000-5550123", allowCall(more).getDataString());
        // The update check only toasts; the label stays 检查更新.
        click(more, R.id.update);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals("检查更新", text(more, R.id.updateapp));
        click(more, R.id.problem);
        Activity problems = next(more);
        assertTrue(problems instanceof ProblemActivity);
        RecyclerView list = problems.findViewById(R.id.problem_list);
        int count;
        String second;
        synchronized (server.store()) {
            count = server.store().help.size();
            second = server.store().help.get(1).description;
        }
        // Every help entry is shown at once, one child per entry.
        waitFor(() -> list.getChildCount() == count);
        // The number column counts from 1, so child 1 shows "2".
        assertEquals("2", text(list.getChildAt(1), R.id.number));
        assertEquals(second, text(list.getChildAt(1), R.id.text));
        list.getChildAt(1).performClick();
        // Clicking the second entry loads help/2.html, numbered from 1 as well.
        assertPage(problems, "问题详情", "help/2.html");
        click(more, R.id.about);
        assertPage(more, "关于", "article/1694.html");
    }

    /** WeChat's callback screen, declared exported, opens with its layout. */
    @Test
    public void weChatCallback() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // The manifest must declare the activity exported.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
        // setup() runs the full create, start and resume sequence before the layout is inspected.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(name)).setup().get();
        ViewGroup content = entry.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    // Rules, branches and error paths of the jobs above.

    /** Each add step names its first empty field; step three tells passwords that differ. */
    @Test
    public void bankCardChecks() {
        // A null intent starts each step on its own, without extras from the step before.
        Activity one = start(BankCardAddOneActivity.class, null);
        String[] toasts = {"请输入持卡人姓名", "请输入卡号"};
        check(one, R.id.tv_next_one_bc, toasts, R.id.et_name_one_bc, R.id.et_card_one_bc);
        Activity two = start(BankCardAddTwoActivity.class, null);
        check(two, R.id.tv_next_two_bc, new String[]{"请输入手机号", "请输入验证码"}, R.id.et_phone_two_bc, R.id.et_code_two_bc);
        Activity three = start(BankCardAddThreeActivity.class, null);
        check(three, R.id.tv_next_three_bc, new String[]{"请输入支付密码", "请再次输入支付密码"}, R.id.et_pwd_three_bc, R.id.et_pwd1_three_bc);
        // Both passwords are filled but differ, so only the mismatch check can stop the step.
        type(three, R.id.et_pwd_three_bc, "123456");
        type(three, R.id.et_pwd1_three_bc, "654321");
        click(three, R.id.tv_next_three_bc);
        assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
    }

    /** Logged out 我的关注 asks for a login; an empty tab says so. */
    @Test
    public void myFollowsRules() throws Exception {
        // Not yet logged in, the screen shows the login prompt instead of loading.
        Activity out = start(MyFollowListActivity.class, null);
        assertEquals("登录后查看关注内容", text(out, R.id.message_txt));
        login("13800000002");
        Activity follows = start(MyFollowListActivity.class, null);
        // User 2 follows nothing, so the reward tab shows its empty message once the load ends.
        waitFor(() -> "暂无关注悬赏内容".equals(text(follows, R.id.message_txt)));
        click(follows, R.id.deadbeat);
        assertEquals("暂无关注老赖内容", text(follows, R.id.message_txt));
    }

    /** No messages shows 暂无数据; empty text gives 内容不能为空; logged out the screen asks for a login and sending gives 请先登录. */
    @Test
    public void myNewsRules() throws Exception {
        Activity out = start(MyNewsActivity.class, null);
        assertEquals("登录后查看消息", text(out, R.id.message_txt));
        // Sending while logged out is refused before anything reaches the server.
        type(out, R.id.input_my_follow, "你好");
        click(out, R.id.send_my_follow);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("13800000002");
        Activity news = start(MyNewsActivity.class, null);
        // Waits for the load to end, when the message view becomes visible because user 2 has no
        // messages.
        waitFor(() -> news.findViewById(R.id.message_txt).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(news, R.id.message_txt));
        // Spaces only count as empty.
        type(news, R.id.input_my_follow, "   ");
        click(news, R.id.send_my_follow);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // Neither attempt stored a message for user 2.
            assertTrue(server.store().news.stream().noneMatch(n -> n.user_id.equals("2")));
        }
    }

    /** 全部 / 我的提问 switch (logged out: a login prompt), paging by 15 (a failed page is asked again), and the empty and logged-out checks of asking and replying. */
    @Test
    public void lawyerAnswersRules() throws Exception {
        int count;
        List<String> mine;
        synchronized (server.store()) {
            // Seeds 16 questions for user 1 with addtime 1700000000 + i, enough to need a second
            // page of 15.
            for (int i = 0; i < 16; i++) {
                Store.Question q = new Store.Question();
                q.id = "77" + i;
                q.user_id = "1";
                q.content = "问题" + i;
                q.addtime = String.valueOf(1700000000 + i);
                server.store().questions.add(q);
            }
            count = server.store().questions.size();
            // User 2's questions, sorted by addtime text in descending order, are the expected
            // order of the 我的提问 tab.
            mine = server.store().questions.stream().filter(q -> q.user_id.equals("2"))
                    .sorted((a, b) -> b.addtime.compareTo(a.addtime)).map(q -> q.content).collect(Collectors.toList());
        }
        Activity lawyers = start(LawyerListActivity.class, null);
        waitFor(() -> questions(lawyers).size() == 15);
        // While getAnswerList fails, clicking the footer must toast 获取失败.
        failing("getAnswerList", () -> {
            footer(lawyers, R.id.answerList).performClick();
            waitForToast("获取失败");
        });
        // A second footer click outside the failing block asks for the same page again and must
        // now load the rest.
        footer(lawyers, R.id.answerList).performClick();
        waitFor(() -> questions(lawyers).size() == count);
        // 问题0, the seeded question with the smallest addtime, must end up last.
        assertEquals("问题0", questions(lawyers).get(count - 1));
        // Logged out, 我的提问 shows the login prompt and hides the list.
        click(lawyers, R.id.my_answer);
        assertEquals("登录后查看提问列表", text(lawyers, R.id.message_txt));
        assertEquals(View.GONE, lawyers.findViewById(R.id.answerList).getVisibility());
        login("13800000002");
        click(lawyers, R.id.my_answer);
        waitFor(() -> questions(lawyers).equals(mine));
        assertEquals(View.VISIBLE, lawyers.findViewById(R.id.answerList).getVisibility());
        assertEquals(View.GONE, lawyers.findViewById(R.id.message_txt).getVisibility());
        // Switching back to 全部 reloads from the first page of 15.
        click(lawyers, R.id.answer_list);
        waitFor(() -> questions(lawyers).size() == 15);
        // User 2 owns the question that question 5001 carries, the one the detail screen below
        // replies to.
        assertTrue(mine.contains("判决生效后对方一直不还钱，我应该怎么申请强制执行？"));
        Activity detail = start(AnsweDetailActivity.class, new Intent().putExtra("id", "5001"));
        click(detail, R.id.send_answer);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Activity ask = start(AddAnswerActivity.class, null);
        click(ask, R.id.commit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Clearing the token logs out while the ask and detail screens stay open, so both sends
        // must check the login at send time.
        SpUtils.getInstance(ask).setToken("");
        type(ask, R.id.answer_content, "问题");
        click(ask, R.id.commit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.input_answer, "回复");
        click(detail, R.id.send_answer);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // None of the refused sends reached the store: the question count is unchanged and
            // 5001 still has 3 replies.
            assertEquals(count, server.store().questions.size());
            assertEquals(3, server.store().question("5001").reply.size());
        }
    }

    /** 清除缓存 clears the cache and names the size it had; an empty cache is 已经是最佳状态. */
    @Test
    public void clearCache() throws Exception {
        Activity more = start(OtherActivity.class, null);
        // A 3 KiB file under the cache's img folder makes the cache size non-zero.
        File dir = new File(more.getCacheDir(), "img");
        dir.mkdirs();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[3 * 1024]);
        String before = ClearMemoryUtils.getTotalCacheSize(more);
        assertNotEquals("0K", before);
        click(more, R.id.clear);
        // The toast is only checked after 300 ms of main-looper time have run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // The toast names the size measured before clearing, followed by 已清除.
        assertEquals(before + "已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0K", ClearMemoryUtils.getTotalCacheSize(more));
        assertFalse(new File(dir, "a.jpg").exists());
        // A second clear finds an empty cache.
        click(more, R.id.clear);
        assertEquals("已经是最佳状态", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs one add step through its empty-field rules: both fields empty gives the first toast; "
     * x " in the first field (not blank once trimmed) gives the second toast; spaces only in the
     * second field still give the second toast, so blank counts as empty; and no click ever starts
     * the next step.
     */
    private static void check(Activity step, int next, String[] toasts, int first, int second) {
        click(step, next);
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
        type(step, first, " x ");
        click(step, next);
        assertEquals(toasts[1], ShadowToast.getTextOfLatestToast());
        type(step, second, "  ");
        click(step, next);
        assertEquals(toasts[1], ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(step).getNextStartedActivity());
    }

    private static void assertPage(Activity from, String title, String path) {
        Activity page = next(from);
        assertEquals(title, text(page, R.id.nav_title));
        assertEquals("http://127.0.0.1:8765/" + path, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Texts of the question view in each row of answerList, in list order.
     */
    private static List<String> questions(Activity lawyers) {
        return rows(lawyers, R.id.answerList, R.id.question);
    }

    /**
     * Keeps only the horizontal bits, so vertical gravity does not matter: RIGHT | CENTER_VERTICAL
     * is 0x05 | 0x10 = 0x15, and 0x15 & 0x07 = 0x05, RIGHT. The relative-direction bit lies
     * outside the mask, so START compares equal to LEFT. The row must be a LinearLayout or the
     * cast throws.
     */
    private static int gravity(View row) {
        return ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * Creates a fresh holder and binds the position to it, so any adapter position can be read
     * even when that row is not laid out on screen. The cast is unchecked because getAdapter
     * returns a wildcard type.
     */
    private static View row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Posts model and id to the favorite URL; called after login, so the favorites belong to the
     * user the test later checks.
     */
    private static void follow(String model, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("model", model);
        params.put("id", id);
        post(UrlManager.getInstance().setFavorite(), params);
    }
}
