/*
 * Exercises the course screens end to end under Robolectric against the in-process API server.
 * Each test logs the known student in through openMain, opens a screen, and waits with waitUntil
 * until server answers show. Robolectric only records activity starts, so the tests take each
 * recorded intent and build the next activity themselves. Course ids 2001, 2003, 2013 and 2014
 * pick server data for a reviewed course, one awaiting upload, a live one and one not yet started.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.CourseNode;
import com.ralvevex.miniduduart.pages.activity.course.CourseDailyActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.pages.activity.picture.PictureShowActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.tencent.tic.module.activities.TICClassMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Course detail with joining the live class, the picture viewer and the study schedule. */
public class CourseTest extends AppTest {

    /**
     * Opens the schedule the way a user does, through the daily entry on the main screen.
     */
    private CourseDailyActivity openSchedule() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.daily_ll);
        return next(CourseDailyActivity.class);
    }

    /** The course screen as the lists open it, once the server's details are shown. */
    private CourseDetailActivity openCourse(String courseId) throws Exception {
        openMain();
        // The extra key is the one the schedule list sends, as the last test checks.
        Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("CuorseId", courseId);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // Details arrive from the server on another thread, so the test waits for a non-empty
        // name.
        waitUntil("the details", () -> text(course, R.id.name_tv).length() > 0);
        return course;
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    private void assertNoClassroom() {
        Intent intent;
        // Drains every recorded start, so starts left from earlier steps are checked too and none
        // remain for later waits.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(intent.getComponent() == null
                    || !TICClassMainActivity.class.getName().equals(intent.getComponent().getClassName()));
        }
    }

    @Test
    public void liveCourseFromTheScheduleJoinsTheClassroom() throws Exception {
        CourseDailyActivity schedule = openSchedule();
        RecyclerView list = schedule.findViewById(R.id.recyclerview);
        // The first page holds 10 courses, and loading more adds the other 5 for 15 in all.
        waitUntil("page 1", () -> count(list) == 10);
        drag(schedule.findViewById(R.id.refresh_layout), false);
        waitUntil("page 2", () -> count(list) == 15);
        int live = -1;
        // Course 2013 may be on either page, so both pages are searched. If it is absent, live
        // stays -1 and the row lookup fails its assertNotNull.
        for (int i = 0; i < count(list); i++) {
            if ("2013".equals(((CourseNode) ((BaseQuickAdapter) list.getAdapter()).getItem(i)).getCourseId())) live = i;
        }
        clickRow(list, live);
        // The detail screen is built from the intent that the row click recorded, which carries
        // the course id.
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                waitForStart(CourseDetailActivity.class)).setup().get();
        waitUntil("the details", () -> "太空飞船".equals(text(course, R.id.name_tv)));
        assertEquals("课程详情", text(course, R.id.title_tv));
        assertEquals("上课", text(course, R.id.login_btn));
        assertEquals("李老师", text(course, R.id.teacher_name_tv));
        assertTrue(text(course, R.id.starttime_tv).length() > 0);
        assertTrue(text(course, R.id.goals_tv).length() > 0);
        assertTrue(text(course, R.id.material_tv).length() > 0);

        // Joining checks the camera before the microphone, so both are granted to reach the
        // classroom.
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(course, R.id.login_btn);
        Intent room = waitForStart(TICClassMainActivity.class);
        assertEquals("进入课堂中...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("1001", room.getStringExtra("USER_ID"));
        assertTrue(room.getStringExtra("USER_SIG").length() > 0);
        // These values come from the server's answer for course 2013: room 13, teacher T02 and
        // 5013.
        assertEquals(13, room.getIntExtra("USER_ROOM", 0));
        assertEquals("太空飞船", room.getStringExtra("ROOM_NAME"));
        assertEquals("T02", room.getStringExtra("TEACHER_ID"));
        assertEquals("5013", room.getStringExtra("CourseStudenId"));
        TICClassMainActivity classroom = Robolectric.buildActivity(TICClassMainActivity.class, room).setup().get();
        assertTrue(find(classroom.getWindow().getDecorView(), android.widget.TextView.class, "课堂 太空飞船 (13)") != null);
    }

    @Test
    public void joiningIsCheckedForDevicesEntryAndSignature() throws Exception {
        CourseDetailActivity upcoming = openCourse("2014");
        click(upcoming, R.id.login_btn);
        // Camera is checked first: with neither permission granted, the toast names the camera and
        // the settings page opens.
        assertEquals("请开启应用使用摄像头权限", toast());
        assertSettingsOpened();
        grant(Manifest.permission.CAMERA);
        click(upcoming, R.id.login_btn);
        assertEquals("请开启应用使用麦克风权限", toast());
        assertSettingsOpened();

        grant(Manifest.permission.RECORD_AUDIO);
        click(upcoming, R.id.login_btn);
        // With both permissions the devices open, so the join reaches the server, which refuses a
        // course that has not started.
        waitUntil("the server's reason", () -> "课程尚未开始".equals(toast()));
        assertNoClassroom();

        CourseDetailActivity live = openCourse("2013");
        // Changing the logged-in student's id to 9999 is expected to make the signature request
        // fail.
        UserInfo.getInstance().getUserNode().setStuId("9999");
        click(live, R.id.login_btn);
        waitUntil("the signature failure", () -> "获取学员上课签名失败!".equals(toast()));
        assertNoClassroom();
        // No dialog may be left showing, so the entering-class progress dialog must be dismissed
        // on failure too.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }

    private void assertSettingsOpened() {
        Intent intent;
        // Other started activities are skipped. If no settings start was recorded, intent is null
        // and the next line fails with a NullPointerException.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction()));
        // SettingUtil builds this URI from the scheme package and the app's package name.
        assertEquals("package:com.ralvevex.miniduduart", intent.getData().toString());
    }

    @Test
    public void endedCourseShowsTheReviewAndTheUploadPage() throws Exception {
        CourseDetailActivity reviewed = openCourse("2001");
        assertEquals("课程回顾", text(reviewed, R.id.title_tv));
        assertEquals(View.VISIBLE, reviewed.findViewById(R.id.body_wdzp_ll).getVisibility());
        assertEquals(View.VISIBLE, reviewed.findViewById(R.id.body_lspy_ll).getVisibility());
        assertTrue(text(reviewed, R.id.work_comment_tv).length() > 0);
        assertEquals(3, count(reviewed.findViewById(R.id.wdzp_ry)));
        assertEquals(View.GONE, reviewed.findViewById(R.id.login_btn).getVisibility());

        CourseDetailActivity toUpload = openCourse("2003");
        assertEquals("上传作品", text(toUpload, R.id.login_btn));
        assertEquals(View.GONE, toUpload.findViewById(R.id.body_wdzp_ll).getVisibility());
        click(toUpload, R.id.login_btn);
        Intent upload = waitForStart(HtmlWebActivity.class);
        // The upload URL is built from 5003, not from the course id 2003.
        assertEquals(UrlData.getUploadWorksUrl("5003"), upload.getStringExtra("Url"));
    }

    @Test
    public void pictureViewerPagesTheWorkPictures() throws Exception {
        CourseDetailActivity course = openCourse("2001");
        clickRow(course.findViewById(R.id.wdzp_ry), 1);
        PictureShowActivity pictures = Robolectric.buildActivity(PictureShowActivity.class,
                waitForStart(PictureShowActivity.class)).setup().get();
        // Row 1 opens the viewer at index 1, which shows one-based as 2 of 3.
        assertEquals("2/3", text(pictures, R.id.page_index_tv));
        ((ViewPager) pictures.findViewById(R.id.pic_vp)).setCurrentItem(2);
        assertEquals("3/3", text(pictures, R.id.page_index_tv));
        click(pictures, R.id.sure_btn);
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void schedulePagesAllCoursesAndRefreshes() throws Exception {
        CourseDailyActivity schedule = openSchedule();
        assertEquals("学习日程表", text(schedule, R.id.title_tv));
        RecyclerView list = schedule.findViewById(R.id.recyclerview);
        View refresh = schedule.findViewById(R.id.refresh_layout);
        waitUntil("page 1", () -> count(list) == 10);
        // With the server stopped, the load-more request fails with the connection toast.
        offline(() -> drag(refresh, false));
        // After the server restarts, the same drag loads the second page, so a failed load can be
        // retried.
        drag(refresh, false);
        waitUntil("page 2", () -> count(list) == 15);
        drag(refresh, false);
        // No request means nothing on screen changes, so the test waits a fixed time before
        // checking the count.
        settle();
        assertEquals("load-more is off once all are shown", 15, count(list));
        // Pull to refresh reloads from page 1, which drops the list back to 10 rows.
        drag(refresh, true);
        waitUntil("page 1 again", () -> count(list) == 10);
        clickRow(list, 0);
        Intent intent = waitForStart(CourseDetailActivity.class);
        assertEquals("2001", intent.getStringExtra("CuorseId"));
    }
}
