/*
 * Robolectric tests of MainActivity and its four tab fragments. They cover switching tabs by hide
 * and show and by EventBus events, the double back press to exit, the push alias, the in-app
 * update, the contents and links of the home, course review, report and user tabs, and logout.
 * Every test reaches MainActivity, then finds tab fragments with tab() and checks started intents,
 * list row counts, preferences and dialogs. The course tab's fragment is absent until that tab is
 * first chosen.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.pages.activity.course.CourseDailyActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailNewActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseMoreActivity;
import com.ralvevex.miniduduart.pages.activity.login.LoginNewActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.pages.activity.message.MessageActivity;
import com.ralvevex.miniduduart.pages.activity.user.UserInfoActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.pages.fragment.CommentFragment;
import com.ralvevex.miniduduart.pages.fragment.HomeNewFragment;
import com.ralvevex.miniduduart.pages.fragment.ReportFragment;
import com.ralvevex.miniduduart.pages.fragment.UserNewFragment;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The main screen and its four tabs: home, course review, report and user. */
public class MainTest extends AppTest {

    /**
     * Calls idle() before searching, so work queued by the preceding tap has run. It returns the
     * first attached fragment of the class, or null if there is none, and the isInstance check
     * makes the cast hold.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(FragmentActivity main, Class<T> cls) {
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) return (T) fragment;
        }
        return null;
    }

    /**
     * Searches only the fragment's own view tree, so an id that several tabs reuse, such as
     * recyclerview, resolves within this tab.
     */
    private View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Posts a carrier with only its event type set on the default bus, then idles so subscribers
     * have run before the caller asserts.
     */
    private void post(String type) {
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType(type);
        EventBus.getDefault().post(carrier);
        idle();
    }

    private void waitForRows(RecyclerView list, int rows) {
        waitUntil(rows + " rows", () -> count(list) == rows);
    }

    @Test
    public void tabsSwitchByHideAndShowAndFollowTheEvents() throws Exception {
        MainActivity main = openMain();
        HomeNewFragment home = tab(main, HomeNewFragment.class);
        assertNotNull(home);
        assertNull(tab(main, CommentFragment.class));

        // Switching keeps both fragments: the one left is hidden, and going back to home reuses
        // the same instance.
        click(main, R.id.course_tab);
        CommentFragment comment = tab(main, CommentFragment.class);
        assertTrue(home.isHidden());
        assertFalse(comment.isHidden());
        click(main, R.id.home_tab);
        assertSame(home, tab(main, HomeNewFragment.class));
        assertFalse(home.isHidden());
        assertTrue(comment.isHidden());

        // The home header image selects the user tab and checks its radio button. The PAGE_KCHG
        // event then selects the course tab in the same way.
        click(view(home, R.id.head_img_iv));
        assertFalse(tab(main, UserNewFragment.class).isHidden());
        assertTrue(((RadioButton) main.findViewById(R.id.user_tab)).isChecked());
        post(Constants.PAGE_KCHG);
        assertFalse(comment.isHidden());
        assertTrue(((RadioButton) main.findViewById(R.id.course_tab)).isChecked());
        assertTrue(tab(main, UserNewFragment.class).isHidden());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = openMain();
        // The first press is consumed with a toast. A press 2.1 s later counts as a new first
        // press, and a press 1.5 s after that one finishes the activity. So the window runs from
        // the latest press and is longer than 1.5 s but no longer than 2.1 s.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushUsesTheStudentsAlias() throws Exception {
        // After launch, the saved login's alias must be stored under "alias" in the JPushInterface
        // preferences.
        String alias = saveLogin(STUDENT_PHONE).getAlias();
        launch();
        next(MainActivity.class);
        assertNotNull(alias);
        assertEquals(alias, app.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // With the server's default version, no update dialog appears. After setNewestVersion(2,
        // "1.1.0"), a new main screen shows a dialog whose title carries the version name.
        // Accepting it downloads "miniduduart_2.apk" into PATH_DOWNLOAD and starts an ACTION_VIEW
        // intent with the package-archive MIME type.
        openMain();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setNewestVersion(2, "1.1.0");
        openMain();
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1.0"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(Constants.PATH_DOWNLOAD, "miniduduart_2.apk").length() > 0);
    }

    @Test
    public void homeTab() throws Exception {
        MainActivity main = openMain();
        HomeNewFragment home = tab(main, HomeNewFragment.class);
        RecyclerView list = (RecyclerView) view(home, R.id.recyclerview);
        // The unread count starts at 7. Marking M24 read through the API and pulling to refresh
        // lowers it to 6, which shows that the refresh reloads the count.
        waitUntil("the unread count", () -> "7".equals(text(main, R.id.msg_count_tv)));
        waitForRows(list, 3);

        Map<String, Object> map = new HashMap<>();
        map.put("StuId", "1001");
        map.put("MessageId", "M24");
        RetrofitServiceUtil.getAPIService().readMsg(map).toBlocking().first();
        drag(view(home, R.id.refresh_layout), true);
        waitUntil("the lower count", () -> "6".equals(text(main, R.id.msg_count_tv)));
        // A refresh made offline must still end, which the refresh header text becoming hidden
        // again shows.
        offline(() -> drag(view(home, R.id.refresh_layout), true));
        waitUntil("the refresh to end", () -> find(view(home, R.id.refresh_layout), android.widget.TextView.class, "正在刷新...")
                .getVisibility() == View.GONE);

        // The first course row opens course K01, and the knowledge, daily and message entries each
        // start their own activity.
        clickRow(list, 0);
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("K01", course.getStringExtra("CourseId"));
        click(view(home, R.id.knowledge_ll));
        assertEquals(CourseMoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(view(home, R.id.daily_ll));
        assertEquals(CourseDailyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(view(home, R.id.msg_iv));
        assertEquals(MessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The banner's ViewPager2 keeps its pages in an inner RecyclerView. The tap uses the
        // adapter position of the page child laid out first, whatever that position is. The
        // started web page's "Url" must match the link of one of the banners the API returns.
        Banner banner = (Banner) view(home, R.id.banner);
        waitUntil("the banner", () -> banner.getAdapter() != null);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        clickRow(pages, ((RecyclerView.LayoutParams) pages.getChildAt(0).getLayoutParams()).getViewAdapterPosition());
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(HtmlWebActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(RetrofitServiceUtil.getAPIService().getBannerList().toBlocking().first().getReturnObj().stream()
                .anyMatch(node -> node.getLinkUrl().equals(link.getStringExtra("Url"))));
    }

    @Test
    public void courseReviewTabPagesTheEndedCourses() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.course_tab);
        CommentFragment comment = tab(main, CommentFragment.class);
        RecyclerView list = (RecyclerView) view(comment, R.id.recyclerview);
        View refresh = view(comment, R.id.refresh_layout);
        // The first load shows 10 rows, and a load-more made offline adds nothing. The next
        // load-more adds the remaining 2 for 12 rows, and a further one adds none. Pulling down to
        // refresh returns to the first 10.
        waitForRows(list, 10);
        offline(() -> drag(refresh, false));
        drag(refresh, false);
        waitForRows(list, 12);
        drag(refresh, false);
        settle();
        assertEquals("load-more is off once all are shown", 12, count(list));
        drag(refresh, true);
        waitForRows(list, 10);

        // Review rows open the older CourseDetailActivity with the course id under the key
        // "CuorseId".
        clickRow(list, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("CuorseId"));
    }

    @Test
    public void reportTabShowsTheStudentsGrowthReport() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.report_tab);
        ReportFragment report = tab(main, ReportFragment.class);
        // The report web view must have loaded the report URL built for student 1001.
        assertEquals(UrlData.getReportUrl("1001"), shadowOf((android.webkit.WebView) view(report, R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void userTabShowsTheStudentAndItsRows() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.user_tab);
        UserNewFragment user = tab(main, UserNewFragment.class);
        // Name, points and lesson counts come from the server. A pull shows the refresh header
        // until the reload ends, and after a pull made offline the header is already hidden when
        // drag returns.
        waitUntil("the student", () -> "小明".equals(text(main, R.id.nameTV)));
        assertEquals("120", text(main, R.id.pointTV));
        assertEquals("12", text(main, R.id.lessonUsedTV));
        assertEquals("36", text(main, R.id.lessonLeftTV));
        View refresh = view(user, R.id.refresh_layout);
        View header = find(refresh, android.widget.TextView.class, "正在刷新...");
        drag(refresh, true);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitUntil("the refresh to end", () -> header.getVisibility() == View.GONE);
        offline(() -> drag(refresh, true));
        assertEquals(View.GONE, header.getVisibility());

        // The two arrays are parallel: each row must start a page whose "Url" extra equals the URL
        // at the same index.
        int[] rows = {R.id.czbgFL, R.id.ddxzsFL, R.id.gyxdhFL, R.id.ystkFL};
        String[] urls = {UrlData.getReportUrl("1001"), UrlData.getAssistantUrl(), UrlData.getAboutDuduUrl(), UrlData.getPrivacyUrl()};
        for (int i = 0; i < rows.length; i++) {
            click(view(user, rows[i]));
            assertEquals(urls[i], shadowOf(app).getNextStartedActivity().getStringExtra("Url"));
        }
        click(view(user, R.id.setting_iv));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The course-review row switches tabs within MainActivity instead of starting an activity.
        click(view(user, R.id.kchgFL));
        assertTrue(((RadioButton) main.findViewById(R.id.course_tab)).isChecked());
        assertTrue(user.isHidden());
    }

    @Test
    public void logoutAsksAndOnConfirmLeavesOnlyTheLoginScreen() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.user_tab);
        UserNewFragment user = tab(main, UserNewFragment.class);
        // Cancelling the confirmation keeps the activity and the saved UserInfo. Confirming
        // finishes the activity, empties UserInfo, sets "stopped" in the JPushInterface
        // preferences and starts LoginNewActivity.
        click(view(user, R.id.logoutBtn));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认退出?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        assertTrue(app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("UserInfo", "").length() > 0);

        click(view(user, R.id.logoutBtn));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertEquals("", app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("UserInfo", null));
        assertTrue(app.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE).getBoolean("stopped", false));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
