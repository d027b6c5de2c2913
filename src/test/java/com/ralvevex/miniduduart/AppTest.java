package com.ralvevex.miniduduart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.node.UserNode;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.response.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in server (started in-process, fresh data
 * for every test, on the port that the app's api_base_url names).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String STUDENT_PHONE = "13800000001";
    protected static final String GUEST_PHONE = "13800000002";

    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = ApiServer.start(8765);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        // Requests still under way answer within this test, not in the next one.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
        server.stop();
        // FileProvider keeps the roots of the first test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Activities of a test are never destroyed; a fresh EventBus keeps them from receiving the
        // next test's events.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    protected Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity of the class that the app asks for next. */
    protected <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, waitForStart(cls)).setup().get();
    }

    /** Waits until the app starts an activity of the class (other starts are passed over). */
    protected Intent waitForStart(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs the student in through the app's own API calls and saves the session as login does. */
    protected UserNode saveLogin(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        RetrofitServiceUtil.getAPIService().sendVerifyData(map).toBlocking().first();
        map.put("verifyCode", server.lastCode(phone));
        Response<UserNode> response = RetrofitServiceUtil.getAPIService().loginDo(map).toBlocking().first();
        UserNode user = response.getReturnObj();
        app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("UserInfo", new Gson().toJson(user))
                .putInt("UserNew", user.getIsNeedImproveInfo()).commit();
        return user;
    }

    /** The app's start with the known formal student logged in. */
    protected MainActivity openMain() throws Exception {
        saveLogin(STUDENT_PHONE);
        launch();
        return next(MainActivity.class);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the step with the server down, so that its requests fail as with no network, then starts the server again. */
    protected void offline(Runnable step) {
        server.stop();
        int shown = ShadowToast.shownToastCount();
        step.run();
        waitUntil("the connection error", () -> ShadowToast.shownToastCount() > shown && "服务器连接异常！".equals(toast()));
        server = ApiServer.start(8765);
    }

    /** Lets pending requests answer when nothing shows that they did. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(25);
        }
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Text of the newest toast (utilcodex shows its own view). */
    protected String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View tv = toast.getView() == null ? null : find(toast.getView(), TextView.class, null);
        return tv == null ? ShadowToast.getTextOfLatestToast() : ((TextView) tv).getText().toString();
    }

    /** Chooses option index in the option picker that is shown. */
    protected void pickOption(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    /** Sets the date dialog that is shown to the date (month from 1) and confirms it. */
    protected void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class, null)).updateDate(year, month - 1, day);
        click(find(root, Button.class, "确定"));
    }

    /** The first view of the type (and text, when given) inside root. */
    protected static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected int count(RecyclerView recyclerView) {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    /** Lays the list out and gives its row at position. */
    protected View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected void clickRow(RecyclerView recyclerView, int position) {
        click(row(recyclerView, position));
    }

    /**
     * A finger drag on a refresh layout, after scrolling its list to the top (down: pull to
     * refresh) or to the end (up: load more).
     */
    protected void drag(View layout, boolean down) {
        RecyclerView list = (RecyclerView) find(layout, RecyclerView.class, null);
        if (list != null) {
            list.scrollToPosition(down ? 0 : count(list) - 1);
            idle();
        }
        float from = down ? 100 : 400, to = down ? 400 : 100;
        long t = System.currentTimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }
}
