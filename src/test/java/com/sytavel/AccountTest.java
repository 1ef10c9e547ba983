/*
 * Robolectric tests of the account screens against the server of AppTest: login, registration with
 * an SMS code, password reset, a password change from the My tab, the order of input checks, and
 * the countdown state kept in AppConfig's static fields. Each flow types into fields by id,
 * clicks, waits for the reply's toast, then checks the server side through call or post. Countdown
 * threads and AppConfig fields outlive a test, so the @After method stops them before the next
 * test runs.
 */
package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.activity.FinishActivity;
import com.sytavel.activity.ForgetActivity;
import com.sytavel.activity.LoginActivity;
import com.sytavel.activity.MainActivity;
import com.sytavel.activity.SafeActivity;
import com.sytavel.common.UserSession;
import com.sytavel.config.AppConfig;
import com.sytavel.fragment.RegFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * Eleven digits starting with 1, so it passes the phone checks; the register test signs it up
     * and checkForm types it.
     */
    private static final String NEW_PHONE = "13900000001";
    /** The first tick (or the second, on a slow machine). */
    private static final String TICK = "5[89] 秒后重新发送";

    /** Countdown threads outlive a test and share AppConfig's fields: stop them before the next. */
    @After
    public void stopCountdowns() throws InterruptedException {
        // Both flag pairs are set because the register and forget screens use stopped and
        // SafeActivity uses countdownStopped, as the countdown test shows.
        AppConfig.stopped = true;
        AppConfig.countdownStopped = true;
        assertTrue(countdownsEnd());
    }

    /** Waits up to 2 s (two ticks) for the countdown threads to end; true if they did. */
    private static boolean countdownsEnd() throws InterruptedException {
        boolean alive = false;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Threads are found by class name, and each gets its own 2 s join, so with several
            // threads the total wait can be longer.
            if (t.getClass().getSimpleName().endsWith("CountdownThread")) {
                t.join(2000);
                // One thread still alive after its wait makes the result false.
                alive |= t.isAlive();
            }
        }
        return !alive;
    }

    private static String token() {
        // A new UserSession reads the token the application currently holds.
        return new UserSession(RuntimeEnvironment.getApplication()).getToken();
    }

    private boolean logsIn(String phone, String password) {
        // Logs in through the server directly, without any screen; code "1" marks success, so this
        // shows a new password works.
        return post("login", "userName=" + phone + "&password=" + password + "&rememberMe=1")
                .get("code").getAsString().equals("1");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void clickShowsToast(View button, String message) {
        button.performClick();
        // Idling the main looper runs the click's posted work, so the toast of a local input check
        // is there without waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks, waits for the reply and checks the toast. */
    private static void clickAwaitsToast(View button, String message) {
        button.performClick();
        // A reply from the server arrives later, so this polls with await instead of idling once.
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends the SMS code: the server's message shows, then the countdown's first tick on the button. */
    private static void sendCodeTicks(Button send) {
        clickAwaitsToast(send, "验证码已发送");
        await(() -> send.getText().toString().matches(TICK));
    }

    private static <T extends Activity> T started(Activity from, Class<T> expected) {
        // next supplies the intent that from started; the new activity is built from it and run
        // through setup.
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    private static View regTab(LoginActivity login) {
        ((RadioButton) login.findViewById(R.id.Reg)).performClick();
        // Idling lets the tab switch commit, so the register fragment and its view exist before
        // the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no register tab");
    }

    @Test
    public void loginKeepsTokenReloadsCartAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.username, PHONE);
        type(root, R.id.pwd, PASSWORD);
        clickAwaitsToast(login.findViewById(R.id.login_btn), "登录成功");

        // A successful login closes the screen; the token must then work for a personal-data call,
        // and a cart reload broadcast must have gone out.
        assertTrue(login.isFinishing());
        assertEquals("1", call("member/account/getPersonalData?token=" + token()).get("code").getAsString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action.shop.car".equals(i.getAction())));
        assertNoPasswordInUrls();
    }

    @Test
    public void registerWithSmsCodeThenFinishLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View reg = regTab(login);
        Button send = reg.findViewById(R.id.reg_code);
        EditText code = reg.findViewById(R.id.code);
        // Read before the countdown so the end-of-countdown colour check has something to compare
        // with.
        int codeColor = code.getCurrentTextColor();
        type(reg, R.id.username, NEW_PHONE);
        sendCodeTicks(send);
        // While counting, the button takes no clicks and is grey.
        assertFalse(send.isClickable());
        assertEquals(0xff666666, send.getCurrentTextColor());
        // The next tick ends the countdown: the button turns white again, the code field keeps its colour.
        AppConfig.countdown = 1;
        await(() -> send.getText().toString().equals("发送验证码"));
        assertEquals(0xffffffff, send.getCurrentTextColor());
        assertEquals(codeColor, code.getCurrentTextColor());

        // The SMS code is taken from the server's record for this phone.
        type(reg, R.id.code, server.lastCode(NEW_PHONE));
        type(reg, R.id.login_pwd, "abc123");
        type(reg, R.id.confirm_pwd, "abc123");
        ((CheckBox) reg.findViewById(R.id.x_checkbox)).setChecked(true);
        clickAwaitsToast(reg.findViewById(R.id.login_reg), "注册成功");
        assertTrue(login.isFinishing());

        // Registering opens FinishActivity, which shows the new phone; leaving it through intomain
        // finishes it, and afterwards the token belongs to the new account.
        Activity finish = started(login, FinishActivity.class);
        assertEquals(NEW_PHONE, ((TextView) finish.findViewById(R.id.finish_phone)).getText().toString());
        finish.findViewById(R.id.intomain).performClick();
        await(finish::isFinishing);
        assertEquals(NEW_PHONE, call("member/account/getPersonalData?token=" + token())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("phone").getAsString());
        assertNoPasswordInUrls();
    }

    @Test
    public void forgottenPasswordResetsWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_text).performClick();
        Activity forget = started(login, ForgetActivity.class);
        View root = forget.getWindow().getDecorView();
        type(root, R.id.forget_username, PHONE);
        // The reset screen needs the phone before a code can be sent.
        sendCodeTicks(forget.findViewById(R.id.forget_code_btn));

        type(root, R.id.forget_code, server.lastCode(PHONE));
        type(root, R.id.forget_pwd, "654321");
        type(root, R.id.forget_confirm_pwd, "654321");
        clickAwaitsToast(forget.findViewById(R.id.forget_btn), "密码重置成功");
        assertTrue(forget.isFinishing());
        // Only the new password is tried: it must log in.
        assertTrue(logsIn(PHONE, "654321"));
        assertNoPasswordInUrls();
    }

    @Test
    public void accountSafetyChangesPasswordFromMyTab() {
        // login() runs first; SafeActivity is then reached through the My tab and its anquan
        // entry.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.My)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.anquan).performClick();
        Activity safe = started(main, SafeActivity.class);
        View root = safe.getWindow().getDecorView();
        // Here the code is sent before any phone is typed, unlike on the reset screen.
        sendCodeTicks(safe.findViewById(R.id.safe_code_btn));

        type(root, R.id.forget_username, PHONE);
        type(root, R.id.safe_code, server.lastCode(PHONE));
        type(root, R.id.forget_pwd, "888888");
        type(root, R.id.forget_confirm_pwd, "888888");
        clickAwaitsToast(safe.findViewById(R.id.forget_btn), "密码修改成功");
        assertTrue(logsIn(PHONE, "888888"));
        assertNoPasswordInUrls();
    }

    @Test
    public void recreatedLoginTakesUpItsRestoredTabs() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // The register tab is shown first, so recreation must restore a tab that is not the
        // default.
        regTab(controller.get());
        assertRecreatedWithTwoTabsOneShown(controller);
    }

    @Test
    public void loginChecksInputInOrder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        View button = login.findViewById(R.id.login_btn);
        clickShowsToast(button, "请输入手机号");
        type(root, R.id.username, "1380000");
        clickShowsToast(button, "手机号格式不正确");
        type(root, R.id.username, PHONE);
        clickShowsToast(button, "请输入密码");
        // None of these checks opens a loading dialog, and the screen stays open.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(login.isFinishing());
    }

    /**
     * The checks of the four-field screens: phone, code, password, confirmation, equal passwords.
     * No loading dialog was shown: the screens show it just before they send.
     */
    private static void checkForm(View root, View submit, int phone, int code, int pwd, int confirm) {
        clickShowsToast(submit, "请输入手机号");
        // Eleven digits but the wrong first digit, so only the format check fails.
        type(root, phone, "23800000000");
        clickShowsToast(submit, "手机号格式不正确");
        type(root, phone, NEW_PHONE);
        clickShowsToast(submit, "请输入验证码");
        type(root, code, "123456");
        clickShowsToast(submit, "请输入密码");
        type(root, pwd, "abc123");
        clickShowsToast(submit, "请输入确认密码");
        // One character different from the password, for the mismatch check.
        type(root, confirm, "abc124");
        clickShowsToast(submit, "两次密码不一致");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void registerChecksInputInOrder() {
        View reg = regTab(Robolectric.buildActivity(LoginActivity.class).setup().get());
        View send = reg.findViewById(R.id.reg_code);
        clickShowsToast(send, "请输入手机号");
        // Ten digits, one short; the field is then cleared so checkForm starts from an empty
        // phone.
        type(reg, R.id.username, "1390000000");
        clickShowsToast(send, "手机号格式不正确");
        type(reg, R.id.username, "");
        checkForm(reg, reg.findViewById(R.id.login_reg), R.id.username, R.id.code, R.id.login_pwd, R.id.confirm_pwd);
    }

    @Test
    public void forgottenPasswordChecksInputInOrder() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        View root = forget.getWindow().getDecorView();
        View send = forget.findViewById(R.id.forget_code_btn);
        clickShowsToast(send, "请输入手机号");
        type(root, R.id.forget_username, "1390000000");
        clickShowsToast(send, "手机号格式不正确");
        type(root, R.id.forget_username, "");
        checkForm(root, forget.findViewById(R.id.forget_btn),
                R.id.forget_username, R.id.forget_code, R.id.forget_pwd, R.id.forget_confirm_pwd);
    }

    @Test
    public void accountSafetyChecksInputInOrder() {
        // No login first: the checks run before anything is sent.
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        checkForm(safe.getWindow().getDecorView(), safe.findViewById(R.id.forget_btn),
                R.id.forget_username, R.id.safe_code, R.id.forget_pwd, R.id.forget_confirm_pwd);
    }

    /** Leaves stale countdown state behind, as an earlier screen would. */
    private static void staleCountdowns() {
        // Every field is set away from 60, false, 60, so each assertion below shows that the
        // screen reset it.
        AppConfig.countdown = AppConfig.countdownSeconds = 7;
        AppConfig.stopped = AppConfig.countdownStopped = true;
        AppConfig.countdownMax = 0;
    }

    @Test
    public void countdownsResetOnOpenAndForgetStopsWhenLeft() throws InterruptedException {
        staleCountdowns();
        regTab(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Opening the register tab resets countdown, stopped and countdownMax.
        assertEquals("60 false 60", AppConfig.countdown + " " + AppConfig.stopped + " " + AppConfig.countdownMax);

        staleCountdowns();
        Robolectric.buildActivity(SafeActivity.class).setup();
        // SafeActivity resets its own fields, countdownSeconds and countdownStopped, plus
        // countdownMax.
        assertEquals("60 false 60",
                AppConfig.countdownSeconds + " " + AppConfig.countdownStopped + " " + AppConfig.countdownMax);

        staleCountdowns();
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        assertEquals("60 false 60", AppConfig.countdown + " " + AppConfig.stopped + " " + AppConfig.countdownMax);

        // A running countdown stops when the screen is left with back, or with the title's back button.
        Button send = forget.findViewById(R.id.forget_code_btn);
        type(forget.getWindow().getDecorView(), R.id.forget_username, PHONE);
        sendCodeTicks(send);
        // Back during a countdown finishes the screen and must end the countdown thread.
        forget.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(forget.isFinishing());
        assertTrue(countdownsEnd());

        ForgetActivity again = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // The title's back button sets stopped even with no countdown running.
        again.findViewById(R.id.title_left_btn).performClick();
        assertTrue(AppConfig.stopped);
        assertTrue(again.isFinishing());
    }
}
