/*
 * Robolectric tests that drive the account screens end to end: logging in by phone and password,
 * logging in through a platform account bound by SMS code, the 我的 header, and the settings rows
 * for nickname, phone, sex, avatar, password and logout. Each test acts through inherited helpers
 * that start activities, click, type, read view text and follow the activity started next. A
 * server store records users, tokens, SMS codes and uploaded files. The test locks that store
 * whenever it reads or changes it. Replies arrive asynchronously, so results are awaited with
 * waitFor or waitForToast.
 */
package cn.quabeza.quabeza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import com.yanglucode.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import cn.quabeza.quabeza.Activity.BindPhoneActivity;
import cn.quabeza.quabeza.Activity.EditInfoActivity;
import cn.quabeza.quabeza.Activity.FindPasswordActivity;
import cn.quabeza.quabeza.Activity.LoginActivity;
import cn.quabeza.quabeza.Activity.MainActivity;
import cn.quabeza.quabeza.Activity.SheZhiActivity;
import cn.quabeza.quabeza.manage.MyApplication;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppTestBase supplies start, click, type, text, next, started, login, newUser, smsCode, confirm,
 * jpeg and the server used below.
 */
public class AccountJobsTest extends AppTestBase {

    /** Logged out, 我的 shows 登录/注册; its tap opens the login, phone + password log in, back on 我的. */
    @Test
    public void logInWithPassword() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_me);
        assertEquals("登录/注册", text(main, R.id.username));
        click(main, R.id.username);
        // Tapping the name while logged out finishes MainActivity, so the login screen is the
        // activity it started.
        assertTrue(main.isFinishing());
        Activity login = next(main);
        // The test only asserts that forget_password starts FindPasswordActivity, then keeps
        // typing on the same login screen.
        click(login, R.id.forget_password);
        started(login, FindPasswordActivity.class);
        type(login, R.id.phone, "13800000002");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The token saved in preferences must equal the one held in MyApplication, and the
        // server's token table must map it to user id "2".
        String token = SpUtils.getInstance(login).getToken();
        assertEquals(token, MyApplication.token);
        synchronized (server.store()) {
            assertEquals("2", server.store().tokens.get(token));
        }
        // After login, a fresh main screen is the next activity; its header fills in only after a
        // network reply, hence waitFor.
        Activity back = next(login);
        click(back, R.id.tab_me);
        waitFor(() -> "小林".equals(text(back, R.id.username)));
    }

    /**
     * Logged in, 我的 shows the name, phone, avatar and real-name badge from getUserInfo;
     * the user info and the real-name check that come after 我的 has closed are dropped.
     */
    @Test
    public void meHeader() throws Exception {
        login("13800000001");
        ActivityController<MainActivity> checked = Robolectric.buildActivity(MainActivity.class).setup();
        click(checked.get(), R.id.tab_me);
        waitFor(() -> "周建国".equals(text(checked.get(), R.id.username)));
        // The clicks and teardowns run while this thread holds the store's lock. Server handling
        // that locks the store can therefore answer only after both activities are destroyed, so
        // the real-name reply of the first and the user-info reply of the second reach dead
        // screens.
        synchronized (server.store()) {
            click(checked.get(), R.id.realname);
            checked.pause().stop().destroy();
            ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).setup();
            click(opened.get(), R.id.tab_me);
            opened.pause().stop().destroy();
        }
        // settle runs once the lock is released, before a fresh MainActivity is checked.
        settle();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_me);
        waitFor(() -> "周建国".equals(text(main, R.id.username)));
        assertEquals("13800000001", text(main, R.id.user_phone));
        ImageView badge = main.findViewById(R.id.realname_img);
        assertEquals(R.mipmap.realname, shadowOf(badge.getDrawable()).getCreatedFromResId());
        ImageView head = main.findViewById(R.id.myhead);
        // getCreatedFromResId is -1 when a drawable did not come from a resource, so the avatar
        // shown must be a loaded bitmap, not a resource image.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && shadowOf(head.getDrawable()).getCreatedFromResId() == -1);
    }

    /** Settings change the nickname and the phone through EditInfoActivity, and the sex. */
    @Test
    public void settingsProfile() throws Exception {
        // newUser returns the store's record for a fresh account. The settings screen then shows
        // that account, and the last assertions read the record under the store's lock.
        Store.User user = newUser("13900000031");
        Activity settings = settings(start(MainActivity.class, null));
        waitFor(() -> "用户31".equals(text(settings, R.id.name_txt)));
        // An empty entry is refused with a toast and EditInfoActivity stays open, so save reuses
        // that same edit screen.
        Activity edit = edit(settings, R.id.name, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        save(settings, edit, "新昵称");
        assertEquals("新昵称", text(settings, R.id.name_txt));
        // A five-digit number fails the phone check the same way.
        edit = edit(settings, R.id.phone, "12345");
        assertEquals("输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        save(settings, edit, "13900000032");
        assertEquals("13900000032", text(settings, R.id.phone_txt));
        // The sex options sit in a popup window rather than a dialog, so popupView searches every
        // window root for the option.
        click(settings, R.id.sex);
        popupView(R.id.woman).performClick();
        // Picking the second option must reach the store as "2"; the label on screen is asserted
        // only after that write.
        waitFor(() -> {
            synchronized (server.store()) {
                return "2".equals(user.sex);
            }
        });
        assertEquals("女", text(settings, R.id.sex_txt));
        synchronized (server.store()) {
            assertEquals("新昵称", user.nickname);
            assertEquals("13900000032", user.mobile);
        }
    }

    // Rules, branches and error paths of the jobs above.

    /** Empty fields, an invalid phone number and a wrong password keep the user logged out. */
    @Test
    public void logInRules() {
        Activity login = start(LoginActivity.class, null);
        // With both fields blank, the empty-content toast comes before any phone check.
        click(login, R.id.login);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "1380000");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        assertEquals("输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        // A known number with a wrong password reaches the server. The refusal is awaited, and
        // afterwards the screen must still be open with no token stored.
        type(login, R.id.phone, "13800000001");
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.getInstance(login).getToken());
    }

    /** QQ / 微信 / 微博 lead to BindPhoneActivity; the SMS code binds QQ to a new phone, then 我的 shows its name. */
    @Test
    public void logInThroughPlatform() {
        // The login screen is built with a controller so it can be paused and stopped while
        // BindPhoneActivity runs, then restarted.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // Each platform button starts BindPhoneActivity with extras naming the platform and its
        // account ids; only the QQ intent is carried on.
        assertEquals("wechat", platformIntent(login, R.id.login_wx).getStringExtra("platform"));
        assertEquals("sina-demo-uid", platformIntent(login, R.id.login_wb).getStringExtra("unionid"));
        Intent intent = platformIntent(login, R.id.login_qq);
        controller.pause().stop();
        Activity bind = start(BindPhoneActivity.class, intent);
        type(bind, R.id.phone, "13900000021");
        click(bind, R.id.getsms);
        waitForToast("发送成功");
        // smsCode reads the code the server issued for this number.
        type(bind, R.id.code, smsCode("13900000021"));
        click(bind, R.id.register);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        synchronized (server.store()) {
            Store.User user = server.store().userByMobile("13900000021");
            assertEquals("qq-demo-uid", user.openids.get("qq"));
            // The token in preferences must belong to the newly created user, so binding also logs
            // in.
            assertEquals(user.id, server.store().tokens.get(SpUtils.getInstance(login).getToken()));
        }
        // On return to the foreground, the login screen finishes itself and starts the main
        // screen.
        controller.restart().resume();
        assertTrue(login.isFinishing());
        Activity main = next(login);
        click(main, R.id.tab_me);
        waitFor(() -> "qq-demo".equals(text(main, R.id.username)));
    }

    /** Binding checks the phone number, empty fields, a wrong and an expired SMS code. */
    @Test
    public void bindPhoneRules() {
        Activity login = start(LoginActivity.class, null);
        Activity bind = start(BindPhoneActivity.class, platformIntent(login, R.id.login_qq));
        type(bind, R.id.phone, "12345");
        click(bind, R.id.getsms);
        assertEquals("输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.register);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.phone, "13900000022");
        click(bind, R.id.getsms);
        waitForToast("发送成功");
        String code = smsCode("13900000022");
        // Chooses a six-digit code that is sure to differ from the issued one.
        type(bind, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.register);
        waitForToast("验证码错误");
        synchronized (server.store()) {
            // Moving the expiry one millisecond into the past makes the server refuse even the
            // correct code as expired.
            server.store().sms.get("13900000022").expires = System.currentTimeMillis() - 1;
        }
        type(bind, R.id.code, code);
        click(bind, R.id.register);
        waitForToast("验证码已过期，请重新获取");
        assertFalse(bind.isFinishing());
        assertEquals("", SpUtils.getInstance(bind).getToken());
        // A refused bind must leave no user created for this number.
        synchronized (server.store()) {
            assertNull(server.store().userByMobile("13900000022"));
        }
    }

    /** The avatar from the album and from the camera, each through the crop step, is uploaded. */
    @Test
    public void settingsAvatar() throws Exception {
        Store.User user = newUser("13900000041");
        Activity settings = settings(start(MainActivity.class, null));
        // Item 0 of the avatar dialog is the album pick.
        Intent pick = chooseAvatar(settings, 0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver serves a 640x480 JPEG for this Uri, so the app can read
        // the picked picture.
        shadowOf(settings.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(640, 480)));
        // Returning the pick must lead the app to start the crop step, which crop then answers.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        crop(settings);
        // The first upload's file name is kept so the camera upload can be shown to store a
        // different file.
        String first = uploadedAvatar(user, null);
        Intent camera = chooseAvatar(settings, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera app's part by writing an 800x600 JPEG to the output file. The result
        // intent is null because the photo lives in that file.
        write(camera, jpeg(800, 600));
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
        crop(settings);
        uploadedAvatar(user, first);
    }

    /** 修改密码 resets the password with an SMS code; logging out opens the login and closes the main screen. */
    @Test
    public void settingsPasswordAndLogOut() throws Exception {
        Store.User user = newUser("13900000051");
        MainActivity main = start(MainActivity.class, null);
        Activity settings = settings(main);
        // my_password opens FindPasswordActivity, the same screen that resets a forgotten
        // password.
        click(settings, R.id.my_password);
        Activity find = next(settings);
        assertEquals(FindPasswordActivity.class, find.getClass());
        type(find, R.id.phone, "13900000051");
        click(find, R.id.getsms);
        waitForToast("发送成功");
        type(find, R.id.code, smsCode("13900000051"));
        type(find, R.id.password, "654321");
        type(find, R.id.password_again, "654321");
        click(find, R.id.commit);
        waitForToast("修改成功");
        assertTrue(find.isFinishing());
        synchronized (server.store()) {
            assertEquals("654321", user.password);
        }
        // Logout asks for confirmation. After confirm, the token is cleared and both the settings
        // and main screens finish.
        click(settings, R.id.unlogin);
        confirm();
        assertEquals("", SpUtils.getInstance(settings).getToken());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        Activity login = next(settings);
        assertEquals(LoginActivity.class, login.getClass());
        // btn_left leaves the login screen for a new main screen, whose me tab is back to the
        // logged-out prompt.
        click(login, R.id.btn_left);
        Activity again = next(login);
        click(again, R.id.tab_me);
        assertEquals("登录/注册", text(again, R.id.username));
    }

    /**
     * Clicks a platform button and returns the intent that started reports for BindPhoneActivity.
     */
    private static Intent platformIntent(Activity login, int button) {
        click(login, button);
        return started(login, BindPhoneActivity.class);
    }

    /**
     * Opens settings from the me tab's avatar. It waits until the phone row has text, so callers
     * can read the rows at once.
     */
    private static Activity settings(MainActivity home) {
        click(home, R.id.tab_me);
        click(home, R.id.myhead);
        Activity settings = next(home);
        assertEquals(SheZhiActivity.class, settings.getClass());
        waitFor(() -> !text(settings, R.id.phone_txt).isEmpty());
        return settings;
    }

    /**
     * The request is only peeked, so it stays queued for save to answer. EditInfoActivity is
     * started by hand from that intent, filled in and saved; the caller checks the toast.
     */
    private static Activity edit(Activity settings, int row, String content) {
        click(settings, row);
        Activity edit = start(EditInfoActivity.class, shadowOf(settings).peekNextStartedActivityForResult().intent);
        type(edit, R.id.edit_content, content);
        click(edit, R.id.save);
        return edit;
    }

    /**
     * Once a valid save finishes the edit screen, its result code and intent are fed back to
     * settings against the same queued request.
     */
    private static void save(Activity settings, Activity edit, String content) {
        type(edit, R.id.edit_content, content);
        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /**
     * Every attached window root is searched, so views in popup windows are found; the test fails
     * if none holds the id.
     */
    private static View popupView(int id) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View view = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no popup");
    }

    /**
     * Opens the avatar dialog, picks item 0 for the album or 1 for the camera, and returns the
     * intent settings started for its result.
     */
    private static Intent chooseAvatar(Activity settings, int item) {
        click(settings, R.id.myhead);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(settings).getNextStartedActivityForResult().intent;
    }

    /** The crop app writes its square picture to the output and answers OK. */
    private static void crop(Activity settings) throws IOException {
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The 300x300 size matches the square output the crop request asks for.
        write(crop, jpeg(300, 300));
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void write(Intent intent, byte[] data) throws IOException {
        // The app expects the picture at the filesystem path of the file Uri in EXTRA_OUTPUT.
        Files.write(Paths.get(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class).getPath()), data);
    }

    private static String uploadedAvatar(Store.User user, String before) throws IOException {
        waitForToast("上传成功");
        // Resetting the toasts makes the next call wait for a new upload toast instead of matching
        // this one.
        ShadowToast.reset();
        BufferedImage picture;
        String name;
        synchronized (server.store()) {
            assertNotNull(user.userpic);
            assertNotEquals(before, user.userpic);
            // The stored bytes are decoded to check their size. 300x300 means the cropped image
            // was uploaded, not the 640x480 or 800x600 source.
            picture = ImageIO.read(new ByteArrayInputStream(server.store().files.get(user.userpic).data));
            name = user.userpic;
        }
        assertEquals(300, picture.getWidth());
        assertEquals(300, picture.getHeight());
        return name;
    }
}
