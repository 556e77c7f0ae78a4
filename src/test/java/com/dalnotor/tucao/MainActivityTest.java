/*
 * Robolectric tests that start the launcher activity of this package and check what it shows:
 * WebView settings and start page, tinted system bars, back navigation through WebView history and
 * the launcher label and icon. launch() runs before each test and stores the activity and its
 * WebView in fields that every test reads.
 */
package com.dalnotor.tucao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.*;
import android.webkit.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int BG = 0xFFF1E6D3;
    private Activity a;
    private WebView web;

    @Before
    public void launch() throws Exception {
        // The activity is found through the launch intent rather than a class reference, so these
        // tests follow whatever the manifest marks as launcher.
        var i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalnotor.tucao");
        a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        // The WebView is expected as the first child of the content view, so wrapping it in a
        // layout breaks this cast.
        web = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void opensStartPage() {
        WebSettings s = web.getSettings();
        assertNull(a.getActionBar());
        assertEquals("https://app.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled() && s.getAllowFileAccess());
        assertFalse(s.supportZoom() || s.getBuiltInZoomControls());
        assertEquals(100, s.getTextZoom());
        assertEquals(WebSettings.LOAD_DEFAULT, s.getCacheMode());
        assertEquals(WebSettings.FORCE_DARK_OFF, s.getForceDark());
        assertEquals(BG, shadowOf(web).getBackgroundColor());
        // Comparing exact classes means a WebViewClient subclass fails this check.
        assertEquals(WebViewClient.class, shadowOf(web).getWebViewClient().getClass());
    }

    @Test
    public void tintsSystemBars() {
        Window w = a.getWindow();
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        assertEquals(BG, w.getStatusBarColor());
        assertEquals(BG, w.getNavigationBarColor());
        // Masking with light checks both light-bar flags while ignoring other visibility bits.
        assertEquals(light, w.getDecorView().getSystemUiVisibility() & light);
        assertEquals(0, w.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        // Two entries let the WebView go back once, so the first press returns to the start page
        // and the second, with no history left, finishes the activity.
        shadowOf(web).pushEntryToHistory("https://app.example/");
        shadowOf(web).pushEntryToHistory("https://app.example/next");
        a.onBackPressed();
        assertEquals("https://app.example/", web.getUrl());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void launcherShowsNameAndIcon() {
        var app = a.getApplicationInfo();
        assertEquals("Tucao", app.loadLabel(a.getPackageManager()));
        assertEquals("com.dalnotor.tucao:mipmap/ic_launcher", a.getResources().getResourceName(app.icon));
    }
}
