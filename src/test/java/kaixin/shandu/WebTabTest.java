/*
 * Robolectric tests that open the tab screen and drive its first tab's WebView through the
 * WebViewClient and WebChromeClient that the app installed. The setup reads both clients back from
 * the WebView's shadow, so each test calls the callbacks directly, as the WebView would. The tests
 * cover the first page load, blocking or replacing ad requests, handing other URL schemes to other
 * apps, injecting the clean-up script, showing alerts as toasts, and entering and leaving
 * full-screen video.
 */
package kaixin.shandu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import kaixin.shandu.utils.SKeys;

@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    private BWHUVaTabActivity tab;
    private WebView web;
    private WebViewClient client;
    private WebChromeClient chrome;

    @Before
    public void openTheHomeTab() {
        tab = TabScreenTest.launch();
        // The first fragment is the home tab, and its view holds both the WebView and the
        // full-screen video frame.
        web = tab.fragments.get(0).getView().findViewById(R.id.video_webview);
        client = shadowOf(web).getWebViewClient();
        chrome = shadowOf(web).getWebChromeClient();
    }

    private byte[] bytes(InputStream in) throws IOException {
        // The try-with-resources closes each asset or response stream after its bytes are read.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void theHomeTabLoadsItsSite() {
        assertEquals("http://" + SKeys.getHomeUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void adRequestsAreEmptiedOrGivenALocalImageAndOthersPass() throws IOException {
        // A blocked request gets a response with no data and no MIME type, so the page sees an
        // empty body; returning null would let the WebView fetch the ad.
        WebResourceResponse blocked = client.shouldInterceptRequest(web, "http://pos.baidu.com/s?id=1");
        assertNull(blocked.getData());
        assertNull(blocked.getMimeType());

        // Requests for icon.png and sousuo1.png are answered from the app's assets on any host,
        // including an upper-case one as here.
        WebResourceResponse icon = client.shouldInterceptRequest(web, "http://CDN.example/icon.png");
        assertEquals("image/png", icon.getMimeType());
        assertArrayEquals(bytes(tab.getAssets().open("icon.png")), bytes(icon.getData()));
        WebResourceResponse search = client.shouldInterceptRequest(web, "http://cdn.example/sousuo1.png");
        assertArrayEquals(bytes(tab.getAssets().open("sousuo1.png")), bytes(search.getData()));

        // A page on the home site gets null, so the WebView loads it normally.
        assertNull(client.shouldInterceptRequest(web, "http://" + SKeys.getHomeUrl() + "/book/1"));
    }

    @Test
    public void otherSchemesGoToOtherAppsAndTheListedRedirectsAreSwallowed() {
        // True means the WebView skips the URL; the tel: link is passed on as an ACTION_VIEW
        // intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent call = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel:10086"), call.getData());

        // These listed redirects also return true but start no activity, so they are simply
        // dropped.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://redirect-one.example/page.html?from=ad"));
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertNull(shadowOf(tab).getNextStartedActivity());

        // False lets the WebView load the home site's own https pages.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://" + SKeys.getHomeUrl() + "/book/1"));
    }

    @Test
    public void theCleanUpScriptRunsOnKnownSitesOnly() {
        web.loadUrl("http://other.example/index.html");
        // On an unknown site, progress loads no script, so the last loaded URL is still the page.
        chrome.onProgressChanged(web, 50);
        assertEquals("http://other.example/index.html", shadowOf(web).getLastLoadedUrl());

        web.loadUrl("http://m.zhangyue.com/book/1");
        chrome.onProgressChanged(web, 50);
        // On m.zhangyue.com the progress callback loads a javascript: URL that runs hideOther
        // every 300 ms.
        assertEquals("javascript:setInterval(hideOther,300);", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aJavaScriptAlertShowsAsAToast() {
        boolean[] answered = {false};
        // The JsResult reports confirm() or cancel() to this receiver, and answered records which
        // one was called.
        JsResult result = new JsResult(done -> answered[0] = done.getResult());
        assertTrue(chrome.onJsAlert(web, "http://m.zhangyue.com", "已加入书架", result));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        // The alert must be confirmed, or the page would wait for an answer that never comes.
        assertTrue(answered[0]);
    }

    @Test
    public void aFullScreenVideoShowsInTheVideoViewAndBackLeavesIt() {
        FrameLayout videoView = tab.fragments.get(0).getView().findViewById(R.id.video_view);
        View video = new View(tab);
        boolean[] hidden = {false};
        // Showing a custom view puts it into the video frame, shows the frame and hides the
        // WebView.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(video, videoView.getChildAt(0));
        assertEquals(View.GONE, web.getVisibility());

        // Back is consumed while the video is full screen; it empties the frame, restores the
        // WebView and runs the hide callback.
        assertTrue(TabScreenTest.back(tab));
        assertEquals(View.GONE, videoView.getVisibility());
        assertEquals(0, videoView.getChildCount());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(hidden[0]);
    }
}
