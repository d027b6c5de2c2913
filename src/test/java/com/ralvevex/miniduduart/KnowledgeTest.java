/*
 * Robolectric tests of the knowledge-course screens: the hall list filtered by age, category and
 * keyword, a course's header, tabs and unit catalog, the refusal to open units for a guest, and
 * the unit video page. Every test first reaches MainActivity, either with openMain or by saving a
 * guest login and launching. It then builds or follows activities and waits for the lists that
 * load after start-up before checking row counts, text colours and the extras of started intents.
 * openKnowledgeCourse builds a course detail screen for an id, and catalog pulls that screen's
 * unit list out of its fragments.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvevex.miniduduart.pages.activity.course.CourseDetailNewActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseMoreActivity;
import com.ralvevex.miniduduart.pages.activity.course.CourseVideoActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.pages.fragment.course.CourseCatalogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** The knowledge hall, a knowledge course and its unit video. */
public class KnowledgeTest extends AppTest {

    /**
     * Builds the detail activity straight from an intent carrying the "CourseId" extra instead of
     * tapping through the app. A non-empty course name is taken as the sign that the course has
     * loaded, so callers can read the header at once.
     */
    private CourseDetailNewActivity openKnowledgeCourse(String courseId) {
        Intent intent = new Intent(app, CourseDetailNewActivity.class).putExtra("CourseId", courseId);
        CourseDetailNewActivity course = Robolectric.buildActivity(CourseDetailNewActivity.class, intent).setup().get();
        waitUntil("the course", () -> text(course, R.id.courseNameTV).length() > 0);
        return course;
    }

    /**
     * Searches the activity's attached fragments for the CourseCatalogFragment and returns the
     * list inside its view. The test fails with an AssertionError when no such fragment is
     * attached.
     */
    private RecyclerView catalog(FragmentActivity course) {
        for (Fragment fragment : course.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseCatalogFragment) return fragment.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no catalog");
    }

    /**
     * Gives the text colour as an int, so it can be compared with colour resources to tell the
     * selected filter entry or tab label from the others.
     */
    private int colour(TextView view) {
        return view.getCurrentTextColor();
    }

    @Test
    public void knowledgeHallFiltersByAgeCategoryAndKeyword() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.knowledge_ll);
        CourseMoreActivity hall = next(CourseMoreActivity.class);
        assertEquals("嘟嘟知识馆", text(hall, R.id.title_tv));
        RecyclerView ages = hall.findViewById(R.id.ageRV);
        RecyclerView categories = hall.findViewById(R.id.categoryRV);
        RecyclerView list = hall.findViewById(R.id.recyclerview);
        // Loading ends with four age entries, four categories and five courses. Each later filter
        // change is checked by the new list size: age index 2 leaves 2 courses, adding category
        // index 2 leaves 1, and resetting age to index 0 gives the 2 courses of that category.
        waitUntil("the conditions and courses", () -> count(ages) == 4 && count(categories) == 4 && count(list) == 5);
        // Selected entries use color_F5C953, and the first entry of each filter row starts
        // selected.
        int selected = hall.getResources().getColor(R.color.color_F5C953);
        TextView all = row(ages, 0).findViewById(R.id.key_tv);
        assertEquals("全部", all.getText().toString());
        assertEquals(selected, colour(all));
        assertEquals(selected, colour(row(categories, 0).findViewById(R.id.key_tv)));

        clickRow(ages, 2);
        waitUntil("ages 6-8", () -> count(list) == 2);
        assertEquals(selected, colour(row(ages, 2).findViewById(R.id.key_tv)));
        // The highlight moves, so the first age entry no longer has the selected colour.
        assertTrue(selected != colour(row(ages, 0).findViewById(R.id.key_tv)));
        clickRow(categories, 2);
        waitUntil("ages 6-8 in 素描", () -> count(list) == 1);
        clickRow(ages, 0);
        waitUntil("all ages in 素描", () -> count(list) == 2);

        type(hall, R.id.searchET, "光影");
        TextView search = hall.findViewById(R.id.searchET);
        // Enter is sent as a down and up pair to submit the keyword typed above. One course
        // remains, and tapping it opens its detail with id K04.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil("the keyword", () -> count(list) == 1);
        clickRow(list, 0);
        assertEquals("K04", waitForStart(CourseDetailNewActivity.class).getStringExtra("CourseId"));
        // Clearing the keyword and firing IME_ACTION_SEARCH tests the keyboard's search action
        // apart from the Enter key. The list returns to the 2 courses of the age and category
        // filters still in force.
        type(hall, R.id.searchET, "");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the keyboard's search key", () -> count(list) == 2);
    }

    @Test
    public void knowledgeCourseShowsItsHeaderTabsAndCatalog() throws Exception {
        openMain();
        CourseDetailNewActivity course = openKnowledgeCourse("K01");
        assertEquals("水墨小鸡", text(course, R.id.courseNameTV));
        assertEquals("水墨小鸡", text(course, R.id.title_tv));
        // The unit count in the header matches the three catalog rows waited for below.
        assertEquals(". 3课时", text(course, R.id.unitCountTV));
        assertEquals(". 2024-05-12 更新", text(course, R.id.timeTV));

        int selected = course.getResources().getColor(R.color.color_F5C953);
        int grey = course.getResources().getColor(R.color.color_9B9B9B);
        ViewPager pager = course.findViewById(R.id.viewPager);
        // A tap on the catalog label moves the pager to page 1 and swaps the highlight. Setting
        // page 0 from code swaps it back, so the labels follow the pager and not only taps.
        click(course, R.id.catalogTV);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, colour(course.findViewById(R.id.catalogTV)));
        assertEquals(grey, colour(course.findViewById(R.id.infoTV)));
        pager.setCurrentItem(0);
        idle();
        assertEquals(selected, colour(course.findViewById(R.id.infoTV)));
        assertEquals(grey, colour(course.findViewById(R.id.catalogTV)));

        RecyclerView units = catalog(course);
        waitUntil("the units", () -> count(units) == 3);
        settle();
        clickRow(units, 0);
        // The first unit opens the video screen with its unit id and a cover image path ending in
        // .png.
        Intent video = waitForStart(CourseVideoActivity.class);
        assertEquals("U101", video.getStringExtra("UnitId"));
        assertTrue(video.getStringExtra("UnitImg").endsWith(".png"));
    }

    @Test
    public void guestStudentsCannotOpenUnits() throws Exception {
        // Saving the guest phone as the login makes the launch go straight to MainActivity.
        saveLogin(GUEST_PHONE);
        launch();
        next(MainActivity.class);
        CourseDetailNewActivity course = openKnowledgeCourse("K01");
        RecyclerView units = catalog(course);
        waitUntil("the units", () -> count(units) == 3);
        settle();
        clickRow(units, 1);
        // A guest tapping a unit gets this toast instead of the video.
        assertEquals("该课程仅对正式学员开放，请稍后再试", toast());
        Intent intent;
        // Drains every started intent and checks that none targets CourseVideoActivity. An intent
        // without a component compares as null and so never matches.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(!CourseVideoActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        }
    }

    @Test
    public void unitVideoSetsUpThePlayerAndListsRelatedCourses() throws Exception {
        openMain();
        // The video screen gets only a UnitId extra. The unit name showing marks the unit as
        // loaded, and the player's url must end with that unit's video file.
        Intent intent = new Intent(app, CourseVideoActivity.class).putExtra("UnitId", "U101");
        CourseVideoActivity video = Robolectric.buildActivity(CourseVideoActivity.class, intent).setup().get();
        waitUntil("the unit", () -> "认识毛笔".equals(text(video, R.id.unitNameTV)));
        assertEquals("认识毛笔", text(video, R.id.title_tv));
        JCVideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        assertTrue(player.url.endsWith("u101.mp4"));
        RecyclerView related = video.findViewById(R.id.recyclerview);
        // One related course is listed, and tapping it opens course K02.
        waitUntil("the related courses", () -> count(related) == 1);
        clickRow(related, 0);
        assertEquals("K02", waitForStart(CourseDetailNewActivity.class).getStringExtra("CourseId"));
    }
}
