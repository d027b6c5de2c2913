/*
 * Drives the app's message center, student info screen and head-image editor under Robolectric
 * against the local API server, checking both what the screens show and what the server then
 * reports. The helpers student() and unread() query that server directly through the app's
 * Retrofit service for student 1001, so each check after a UI step shows that the change reached
 * the server. The head-image tests stop the inherited server partway through and start it again on
 * port 8765 at the end. headEvents counts update_head_img events only while the test object is
 * registered on the default EventBus.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.base.EventBusCarrier;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.node.MessageNode;
import com.ralvevex.miniduduart.node.UserInfoNode;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.pages.activity.message.MessageActivity;
import com.ralvevex.miniduduart.pages.activity.user.UserHeadEditActivity;
import com.ralvevex.miniduduart.pages.activity.user.UserInfoActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.liuguangqiang.ipicker.IPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Messages, student info and the head image. */
public class UserTest extends AppTest {

    /**
     * Blocks on the first emission, so the assertions see what the server stored rather than what
     * the screen shows.
     */
    private UserInfoNode student() {
        Map<String, Object> map = new HashMap<>();
        map.put("StuID", "1001");
        return RetrofitServiceUtil.getAPIService().getStuInfo(map).toBlocking().first().getReturnObj();
    }

    /**
     * The message test expects this count to fall by one per opened message: 6 after the news
     * message, then 5.
     */
    private int unread() {
        Map<String, Object> map = new HashMap<>();
        map.put("StuId", "1001");
        return RetrofitServiceUtil.getAPIService().getUnreadCount(map).toBlocking().first().getReturnObj();
    }

    /**
     * Scans every loaded item and casts each one to MessageNode. It fails the test instead of
     * returning -1 when the id is not loaded.
     */
    private int row(RecyclerView list, String messageId) {
        for (int i = 0; i < count(list); i++) {
            if (messageId.equals(((MessageNode) ((BaseQuickAdapter) list.getAdapter()).getItem(i)).getMessageId())) return i;
        }
        throw new AssertionError("no message " + messageId);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the position
     * must be on screen.
     */
    private View dot(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.msg_status_iv);
    }

    @Test
    public void messagesPageOpenTheirPagesAndAreMarkedRead() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.msg_iv);
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class,
                waitForStart(MessageActivity.class)).setup();
        MessageActivity messages = screen.get();
        assertEquals("消息中心", text(messages, R.id.title_tv));
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        View refresh = messages.findViewById(R.id.refresh_layout);
        // The first page holds 20 messages, and a load-more adds 5, for 25 in total.
        waitUntil("page 1", () -> count(list) == 20);
        drag(refresh, false);
        waitUntil("page 2", () -> count(list) == 25);
        // A full stop/restart cycle must reset the list to the 20-row first page instead of
        // keeping all 25 items.
        screen.pause().stop().restart().resume();
        waitUntil("page 1 on coming back", () -> count(list) == 20);
        // A load-more that fails while offline must leave the list loadable: the next online drag
        // still brings it to 25 rows.
        offline(() -> drag(refresh, false));
        drag(refresh, false);
        waitUntil("page 2", () -> count(list) == 25);
        // drag(refresh, true) is the pull-down refresh, which goes back to the 20-row first page.
        drag(refresh, true);
        waitUntil("page 1 again", () -> count(list) == 20);

        // M24 is a news message. It opens HtmlWebActivity with its news URL, its dot hides, and
        // the server's unread count drops to 6.
        int news = row(list, "M24");
        assertEquals(View.VISIBLE, row(list, news).findViewById(R.id.msg_status_iv).getVisibility());
        clickRow(list, news);
        Intent page = waitForStart(HtmlWebActivity.class);
        assertEquals(UrlData.getNewsUrl("N07"), page.getStringExtra("Url"));
        // Waited for rather than asserted at once, because the dot changes asynchronously after
        // the click.
        waitUntil("the read mark", () -> dot(list, news).getVisibility() != View.VISIBLE);
        assertEquals(6, unread());

        // M23 is a course message. It opens CourseDetailActivity with course 2013 under the extra
        // key CuorseId, and the unread count drops to 5.
        int course = row(list, "M23");
        clickRow(list, course);
        assertEquals("2013", waitForStart(CourseDetailActivity.class).getStringExtra("CuorseId"));
        waitUntil("the read mark", () -> dot(list, course).getVisibility() != View.VISIBLE);
        assertEquals(5, unread());
    }

    @Test
    public void studentInfoShowsAndChangesSexAndBirthday() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.user_tab);
        idle();
        click(main.findViewById(R.id.setting_iv));
        UserInfoActivity info = next(UserInfoActivity.class);
        assertEquals("学员信息", text(info, R.id.title_tv));
        // The name is waited for because the info arrives from the server. The other fields are
        // read only once it is there.
        waitUntil("the student", () -> "小明".equals(text(info, R.id.name_tv)));
        assertEquals("男", text(info, R.id.sex_tv));
        assertEquals("2016-05-20", text(info, R.id.birthday_tv));
        assertEquals(STUDENT_PHONE, text(info, R.id.phone_tv));

        click(info, R.id.sex_sl);
        // Option index 1 must show 女 on screen and store Sex 2 on the server.
        pickOption(1);
        // Each change is checked twice, on screen and then through student(), so a label that
        // changes without a saved value fails.
        waitUntil("the new sex", () -> "女".equals(text(info, R.id.sex_tv)));
        assertEquals(2, student().getSex());

        click(info, R.id.birthday_sl);
        pickDate(2015, 3, 8);
        waitUntil("the new birthday", () -> "2015-03-08".equals(text(info, R.id.birthday_tv)));
        assertEquals("2015-03-08", student().getStrBirthday());

        // Only checks that the head editor is launched; the upload itself is covered by the two
        // head-image tests.
        click(info, R.id.head_sl);
        waitForStart(UserHeadEditActivity.class);
    }

    /**
     * The upload test expects exactly 1 after one successful upload.
     */
    private final int[] headEvents = new int[1];

    @Subscribe
    public void onEvent(EventBusCarrier carrier) {
        // Other event types are ignored. The method only receives events between register(this)
        // and unregister(this).
        if ("update_head_img".equals(carrier.getEventType())) headEvents[0]++;
    }

    /**
     * Writes a four-byte file named head.png. Calling this again rewrites the same bytes, so the
     * download check compares against identical content.
     */
    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return file;
    }

    /** 修改, then the image choice answers with the file. */
    private void choose(UserHeadEditActivity head, Uri uri) {
        click(head, R.id.edit_btn);
        IPickerActivity picker = Robolectric.buildActivity(IPickerActivity.class, waitForStart(IPickerActivity.class)).setup().get();
        // The picker's own ACTION_PICK request is read from its shadow and answered with RESULT_OK
        // and the given Uri.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the picked path reach the editor and the upload start before the caller checks
        // anything.
        idle();
    }

    @Test
    public void headImageIsUploadedSavedAndAnnounced() throws Exception {
        openMain();
        EventBus.getDefault().register(this);
        UserHeadEditActivity head = Robolectric.buildActivity(UserHeadEditActivity.class).setup().get();
        assertEquals("修改头像", text(head, R.id.title_tv));
        settle();
        choose(head, Uri.fromFile(picture()));
        // The editor finishing marks the end of upload and save. The checks below then follow the
        // key into the result extra Value, the server's head URL, the served bytes, the saved
        // UserInfo preference and the single event.
        waitUntil("the saved head image", head::isFinishing);
        assertEquals("图片上传成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        // The stored file's key, which ends in .png and is also the last path segment of the
        // student's head URL.
        String key = shadowOf(head).getResultIntent().getStringExtra("Value");
        assertTrue(key.endsWith(".png"));
        assertTrue(student().getFullHeadImgUrl().endsWith("/" + key));
        try (InputStream in = new URL(student().getFullHeadImgUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture().toPath()), in.readAllBytes());
        }
        String saved = app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("UserInfo", "");
        assertTrue(saved.contains("/" + key));
        assertEquals(1, headEvents[0]);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void headImageNeedsATokenAndAnExistingFile() throws Exception {
        openMain();
        UserHeadEditActivity head = Robolectric.buildActivity(UserHeadEditActivity.class).setup().get();
        settle();
        // A Uri to a file that was never written. The editor must stay open.
        choose(head, Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
        settle();
        assertFalse(head.isFinishing());

        // With the server down, the upload fails with 图片上传失败. After settling, the toast is still
        // that one, so no success message replaced it.
        server.stop();
        choose(head, Uri.fromFile(picture()));
        waitUntil("the failed upload", () -> "图片上传失败".equals(toast()));
        settle();
        assertEquals("nothing is saved for a file never stored", "图片上传失败", toast());
        assertFalse(head.isFinishing());

        // A second editor, with the server still stopped, must not finish either.
        UserHeadEditActivity noToken = Robolectric.buildActivity(UserHeadEditActivity.class).setup().get();
        settle();
        choose(noToken, Uri.fromFile(picture()));
        settle();
        assertFalse(noToken.isFinishing());
        // Puts the server back on port 8765, where the other tests and WebTest's URLs expect it.
        server = ApiServer.start(8765);
    }
}
