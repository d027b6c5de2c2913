/*
 * Robolectric tests of signing in: the privacy agreement dialog, the SMS code login on
 * LoginNewActivity, the older LoginActivity and VerifyActivity pair, how a saved user is routed at
 * launch, and the new-user profile form. Results are checked against the codes the server object
 * issued, against the data it stores, and against the "share_data" preferences, where the screens
 * write "UserNew", "UserInfo" and "Agreement". The login-screen tests start with openLogin and
 * then call agree() while the agreement dialog is the latest one, before entering any phone
 * number.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UserInfoNode;
import com.ralvevex.miniduduart.pages.activity.login.LoginActivity;
import com.ralvevex.miniduduart.pages.activity.login.LoginNewActivity;
import com.ralvevex.miniduduart.pages.activity.login.NewUserActivity;
import com.ralvevex.miniduduart.pages.activity.login.VerifyActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Start, privacy agreement, SMS login, the older login path and the new-user profile. */
public class LoginTest extends AppTest {

    /**
     * Takes the real start path. Idling three seconds of main-looper time lets the splash hand
     * over, so the login screen is the next started activity.
     */
    private LoginNewActivity openLogin() throws Exception {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(LoginNewActivity.class);
    }

    /**
     * Clicks sureBtn on the most recently shown dialog, which must be the agreement dialog at that
     * moment.
     */
    private void agree() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn));
    }

    /**
     * Waits until the server has recorded a code for this phone and the button text ends in "s",
     * which marks the countdown as running.
     */
    private void requestCode(Activity login, String phone) {
        type(login, R.id.telephone_et, phone);
        click(login, R.id.verifyLl);
        waitUntil("the code", () -> server.lastCode(phone) != null && text(login, R.id.verifyTv).endsWith("s"));
    }

    /**
     * Reads the raw stored value through getAll, so any stored type works. String.valueOf turns a
     * missing key into the text "null".
     */
    private String preference(String key) {
        return String.valueOf(app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getAll().get(key));
    }

    @Test
    public void newPhoneLogsInEndToEnd() throws Exception {
        LoginNewActivity login = openLogin();
        agree();
        requestCode(login, "13912345678");
        // Types back the code the server issued, so the test needs no fixed code.
        type(login, R.id.verifyEt, server.lastCode("13912345678"));
        click(login, R.id.loginBtn);
        waitUntil("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Unlike STUDENT_PHONE, this phone lands on the profile form, with UserNew stored as "1"
        // and the phone inside the saved UserInfo.
        next(NewUserActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1", preference("UserNew"));
        assertTrue(preference("UserInfo").contains("13912345678"));
    }

    @Test
    public void knownStudentLogsInToMainAndTheNextStartSkipsLogin() throws Exception {
        LoginNewActivity login = openLogin();
        agree();
        requestCode(login, STUDENT_PHONE);
        type(login, R.id.verifyEt, server.lastCode(STUDENT_PHONE));
        click(login, R.id.loginBtn);
        waitUntil("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        next(MainActivity.class);
        assertEquals("0", preference("UserNew"));

        // Clearing the in-memory user before a new launch shows that the next start restores
        // student 1001 from stored data and not from the singleton.
        UserInfo.getInstance().setUserNode(null);
        launch();
        next(MainActivity.class);
        assertEquals("1001", UserInfo.getInstance().getUserNode().getStuId());
    }

    @Test
    public void phoneAndCodeChecksAndTheCountdown() throws Exception {
        LoginNewActivity login = openLogin();
        agree();
        // Local checks come first: an empty phone and a ten-digit phone are refused by toasts. The
        // eleven-character "138-0000000" gets past them and is refused by the server, whose
        // message is waited for.
        click(login, R.id.verifyLl);
        assertEquals("请输入手机号", toast());
        type(login, R.id.telephone_et, "1380000000");
        click(login, R.id.verifyLl);
        assertEquals("请输入正确手机号", toast());
        type(login, R.id.telephone_et, "138-0000000");
        click(login, R.id.verifyLl);
        waitUntil("the server's refusal", () -> "请输入正确的11位手机号".equals(toast()));
        // After the tap made under offline(), a normal request still gets a code.
        offline(() -> click(login, R.id.verifyLl));

        requestCode(login, STUDENT_PHONE);
        String code = server.lastCode(STUDENT_PHONE);
        // Dialogs are counted before a tap during the countdown, and an unchanged count shows the
        // tap sent nothing. The red text marks the running countdown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(login, R.id.verifyLl);
        assertEquals("a tap during the countdown sends nothing", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(login.getResources().getColor(R.color.red), ((TextView) login.findViewById(R.id.verifyTv)).getCurrentTextColor());

        // A three-character code fails locally. A four-character code chosen to differ from the
        // issued one ("1111" when the code is "0000") reaches the server, which refuses it, and
        // the screen stays open.
        type(login, R.id.verifyEt, "123");
        click(login, R.id.loginBtn);
        assertEquals("请输入正确验证码", toast());
        type(login, R.id.verifyEt, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.loginBtn);
        waitUntil("the server's answer", () -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());

        // After 61 s of looper time the countdown is over, the label is reset, and a new tap shows
        // another dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.verifyTv));
        click(login, R.id.verifyLl);
        waitUntil("a second code", () -> ShadowDialog.getShownDialogs().size() > dialogs);
    }

    @Test
    public void agreementIsAskedUntilAcceptedAndDecliningExits() throws Exception {
        LoginNewActivity login = openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once the dialog is accepted, "Agreement" is stored as "true". A second login activity
        // then shows no dialog, so the latest dialog is still the first one.
        assertTrue(dialog.isShowing());
        agree();
        assertFalse(dialog.isShowing());
        assertEquals("true", preference("Agreement"));
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Clearing the preferences brings the dialog back. Its cancel button is expected to exit
        // the process with status 0.
        app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, second);
        // A SecurityManager whose checkExit throws turns System.exit into a catchable
        // SecurityException that carries the status. Its empty checkPermission lets every other
        // check pass, and the previous manager is put back in finally so later tests are
        // unaffected.
        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            second.findViewById(R.id.cancelBtn).performClick();
            // Reached only if the click returned without exiting.
            throw new AssertionError("declining did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
    }

    @Test
    public void splashRoutesASavedUser() throws Exception {
        // The saved login decides the route at launch: 13911112222 goes to NewUserActivity and
        // STUDENT_PHONE goes straight to MainActivity, with no login screen in either case.
        saveLogin("13911112222");
        launch();
        next(NewUserActivity.class);
        saveLogin(STUDENT_PHONE);
        launch();
        next(MainActivity.class);
    }

    @Test
    public void olderLoginPath() throws Exception {
        // With no user in memory, MainActivity finishes at once and starts the older
        // LoginActivity.
        UserInfo.getInstance().setUserNode(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        Intent verifyIntent = requestCodeOnOldLogin(login, STUDENT_PHONE);
        // VerifyActivity is built from the intent LoginActivity started, so it receives the phone
        // that was typed.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, verifyIntent).setup().get();
        assertEquals(STUDENT_PHONE, text(verify, R.id.phone_num_tv));
        // The first three characters of the code leave the screen open. Typing the full code logs
        // in with no button press, finishing with RESULT_OK and starting MainActivity.
        type(verify, R.id.verify_et, server.lastCode(STUDENT_PHONE).substring(0, 3));
        idle();
        assertFalse(verify.isFinishing());
        type(verify, R.id.verify_et, server.lastCode(STUDENT_PHONE));
        waitUntil("login", verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        next(MainActivity.class);
        // Passing that result back to LoginActivity makes it finish too.
        shadowOf(login).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    /**
     * Returns the started VerifyActivity intent so the caller can build that activity from it.
     */
    private Intent requestCodeOnOldLogin(LoginActivity login, String phone) {
        type(login, R.id.telephone_et, phone);
        click(login, R.id.login_btn);
        return waitForStart(VerifyActivity.class);
    }

    @Test
    public void verifyScreenOffersResendWhenTheCountdownEnds() throws Exception {
        // A code is requested through the API first, so VerifyActivity opens with a code already
        // issued. The resend link stays hidden and the timer shown until 60 s of looper time pass,
        // and then they swap.
        saveCode(STUDENT_PHONE);
        String first = server.lastCode(STUDENT_PHONE);
        Intent intent = new Intent(app, VerifyActivity.class).putExtra("PhoneNo", STUDENT_PHONE);
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        assertEquals(android.view.View.GONE, verify.findViewById(R.id.resend_tv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(android.view.View.VISIBLE, verify.findViewById(R.id.resend_tv).getVisibility());
        assertEquals(android.view.View.GONE, verify.findViewById(R.id.timer_tv).getVisibility());
        // Resending hides the link and shows the timer again, and another 60 s brings the link
        // back, so the countdown restarts after each resend.
        click(verify, R.id.resend_tv);
        waitUntil("a new code", () -> verify.findViewById(R.id.resend_tv).getVisibility() == android.view.View.GONE);
        assertNotNull(server.lastCode(STUDENT_PHONE));
        assertEquals(android.view.View.VISIBLE, verify.findViewById(R.id.timer_tv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(android.view.View.VISIBLE, verify.findViewById(R.id.resend_tv).getVisibility());
    }

    /**
     * Calls the send-code endpoint directly and blocks on its first result, so the server holds a
     * code before any screen opens.
     */
    private void saveCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        RetrofitServiceUtil.getAPIService().sendVerifyData(map).toBlocking().first();
    }

    @Test
    public void newUserFillsInTheProfile() throws Exception {
        // Submit refuses missing fields in order: name, then sex, then birthday. Only with all
        // three filled does it start MainActivity and set UserNew to "0".
        String stuId = saveLogin("13933334444").getStuId();
        launch();
        NewUserActivity profile = next(NewUserActivity.class);
        click(profile, R.id.submit_btn);
        assertEquals("请输入姓名", toast());
        type(profile, R.id.name_et, "小华");
        click(profile, R.id.submit_btn);
        assertEquals("请选择性别", toast());
        click(profile, R.id.sex_sl);
        // Option index 1 shows as 女 and is saved on the server as sex 2.
        pickOption(1);
        assertEquals("女", text(profile, R.id.sex_tv));
        click(profile, R.id.submit_btn);
        assertEquals("请选择生日", toast());
        click(profile, R.id.birthday_sl);
        pickDate(2016, 3, 8);
        assertEquals("2016-03-08", text(profile, R.id.birthday_tv));
        click(profile, R.id.submit_btn);
        waitUntil("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("0", preference("UserNew"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Reads the profile back through the API to check the stored name, sex and birthday, and
        // that the student is no longer flagged as needing more information.
        Map<String, Object> map = new HashMap<>();
        map.put("StuID", stuId);
        UserInfoNode info = RetrofitServiceUtil.getAPIService().getStuInfo(map).toBlocking().first().getReturnObj();
        assertEquals("小华", info.getStuName());
        assertEquals(2, info.getSex());
        assertEquals("2016-03-08", info.getStrBirthday());
        assertEquals(0, info.getIsNeedImproveInfo());
    }
}
