/*
 * Checks HtmlWebActivity. It must load the Url extra and show either the Title extra or the title
 * the page reports. The back button must step back through WebView history before finishing, and a
 * page's file chooser must be answered from the gallery or the camera. The tests drive the shadow
 * WebView directly, pushing history entries and calling its chrome client's callbacks. open()
 * builds each activity fully set up from the two extras.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Web pages. */
public class WebTest extends AppTest {

    /**
     * Either extra may be null; a null Url leaves the WebView with nothing loaded.
     */
    private HtmlWebActivity open(String url, String title) {
        Intent intent = new Intent(app, HtmlWebActivity.class).putExtra("Url", url).putExtra("Title", title);
        return Robolectric.buildActivity(HtmlWebActivity.class, intent).setup().get();
    }

    private WebView web(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void pageLoadsTakesItsTitleAndBackStepsThroughHistory() {
        HtmlWebActivity page = open("http://localhost:8765/files/a.html", null);
        WebView web = web(page);
        assertEquals("http://localhost:8765/files/a.html", shadowOf(web).getLastLoadedUrl());
        // With no Title extra, the title bar follows the title reported to the chrome client.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "第一页");
        assertEquals("第一页", text(page, R.id.title_tv));

        // The engine records each page the user opens.
        shadowOf(web).pushEntryToHistory("http://localhost:8765/files/a.html");
        shadowOf(web).pushEntryToHistory("http://localhost:8765/files/b.html");
        shadowOf(web).pushEntryToHistory("http://localhost:8765/files/c.html");
        click(page, R.id.back_iv);
        assertFalse(page.isFinishing());
        // With history left, back steps back instead of finishing, and the close button becomes
        // visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.close_btn).getVisibility());
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Three entries allow two goBack calls, one from the button and one from the back key.
        // After that canGoBack is false, so the next back finishes the activity.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(web.canGoBack());
        click(page, R.id.back_iv);
        assertTrue(page.isFinishing());

        HtmlWebActivity titled = open("http://localhost:8765/files/a.html", "成长报告");
        // A Title extra is shown exactly as given.
        assertEquals("成长报告", text(titled, R.id.title_tv));
        HtmlWebActivity blank = open(null, null);
        // With no Url nothing is loaded, and back, with no history, finishes at once.
        assertNull(shadowOf(web(blank)).getLastLoadedUrl());
        click(blank, R.id.back_iv);
        assertTrue(blank.isFinishing());
    }

    @Test
    public void uploadPageChoosesAFileFromTheGalleryOrTheCamera() {
        HtmlWebActivity page = open("http://localhost:8765/files/upload.html", null);
        WebView web = web(page);
        // A holder array lets the lambda record the Uri[] the page passes to the chooser callback.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        // Item 1 of the chooser dialog is the gallery: request code 2 with ACTION_PICK. The picked
        // Uri must come back as a one-element array.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chosen[0]);

        chosen[0] = null;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        // Item 0 is the camera. With CAMERA denied, the page first requests it with code 3, and
        // only after the grant starts ACTION_IMAGE_CAPTURE with code 1.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(3, shadowOf(page).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data, so the page must answer the chooser with the
        // EXTRA_OUTPUT Uri it created itself.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
    }
}
