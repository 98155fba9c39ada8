/*
 * Checks the two locked tabs of the tab screen: selecting one asks first, OK plays a reward video,
 * and closing the video stores a flag in the SamSarah preferences and loads the tab's site.
 * Cancelling, stored flags and the loss of the network are checked as well. The tests reuse
 * TabScreenTest's launch and idle helpers and read the most recent dialog shown. Each step
 * therefore idles the main looper before it looks.
 */
package kaixin.shandu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kaixin.shandu.utils.SKeys;

@RunWith(RobolectricTestRunner.class)
public class LockedTabTest {

    /**
     * Selects the tab, idles long enough for any posted dialog, and returns the latest dialog.
     * That is null when none has been shown.
     */
    private static Dialog select(BWHUVaTabActivity tab, int index) {
        ((TabLayout) tab.findViewById(R.id.tablayout)).getTabAt(index).select();
        TabScreenTest.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each tab's fragment view holds its page under the same id, so the index alone picks the
     * page.
     */
    private static WebView page(BWHUVaTabActivity tab, int index) {
        return tab.fragments.get(index).getView().findViewById(R.id.video_webview);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    }

    /** Asks, plays the reward video on OK, and when it closes unlocks the tab and loads its site. */
    private static void unlock(int index, int title, String key, String site) {
        BWHUVaTabActivity tab = TabScreenTest.launch();
        // Before unlocking, the locked page has loaded nothing.
        assertNull(shadowOf(page(tab, index)).getLastLoadedUrl());
        Dialog ask = select(tab, index);
        assertEquals(tab.getString(title), ((TextView) ask.findViewById(R.id.tip)).getText().toString());
        ask.findViewById(R.id.textview_ok).performClick();
        assertFalse(ask.isShowing());
        TabScreenTest.idle(100);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // The flag is still absent while the video plays; it is written only once the video
        // closes.
        assertNull(prefs().getString(key, null));

        TabScreenTest.idle(6000);
        assertFalse(video.isShowing());
        assertEquals("0", prefs().getString(key, null));
        assertEquals("http://" + site, shadowOf(page(tab, index)).getLastLoadedUrl());
    }

    @Test
    public void theCategoryTabIsUnlockedByARewardVideo() {
        // Tab 1 stores its flag under mCirDialog; tab 2 below uses mtenCirDialog.
        unlock(1, R.string.title_manhua, "mCirDialog", SKeys.getCategoryUrl());
    }

    @Test
    public void theFreeNovelTabIsUnlockedByARewardVideo() {
        unlock(2, R.string.title_dongman, "mtenCirDialog", SKeys.getFreeNovelUrl());
    }

    @Test
    public void cancelReturnsToTheHomeTabAndStoresNothing() {
        // Each pass launches a fresh screen, so the second tab is checked without the first tab's
        // dialog or state.
        for (int index = 1; index <= 2; index++) {
            BWHUVaTabActivity tab = TabScreenTest.launch();
            Dialog ask = select(tab, index);
            ask.findViewById(R.id.textView_canel).performClick();
            assertFalse(ask.isShowing());
            assertEquals(0, tab.viewPager.getCurrentItem());
            assertNull(shadowOf(page(tab, index)).getLastLoadedUrl());
        }
        // After both cancels the preferences file is empty, so cancel writes neither key.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void theCleanUpScriptFollowsThePageNotItsImagesFromOtherHosts() {
        // The unlock is stored before launch, so the page loads at start without any dialog.
        prefs().edit().putString("mCirDialog", "0").commit();
        WebView books = page(TabScreenTest.launch(), 1);
        // An image request to another host comes first. The test then expects progress 50 to load
        // the script that calls hideOther every 300 ms into this page.
        shadowOf(books).getWebViewClient().shouldInterceptRequest(books, "http://img.other.example/cover.png");
        shadowOf(books).getWebChromeClient().onProgressChanged(books, 50);
        assertEquals("javascript:setInterval(hideOther,300);", shadowOf(books).getLastLoadedUrl());
    }

    @Test
    public void theUnlockSurvivesANewScreenAndWarnsWithNoNetwork() {
        // Both flags are stored before launch, so both pages load their sites at start with no
        // dialog.
        prefs().edit().putString("mCirDialog", "0").putString("mtenCirDialog", "0").commit();
        BWHUVaTabActivity tab = TabScreenTest.launch();
        assertEquals("http://" + SKeys.getCategoryUrl(), shadowOf(page(tab, 1)).getLastLoadedUrl());
        assertEquals("http://" + SKeys.getFreeNovelUrl(), shadowOf(page(tab, 2)).getLastLoadedUrl());

        ConnectivityManager manager = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a later selection shows the warning toast in place of any
        // dialog, even on an unlocked tab.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int index = 1; index <= 2; index++) {
            // The toast record is reset for each tab, so the text checked comes from this
            // selection.
            ShadowToast.reset();
            assertNull(select(tab, index));
            assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        }
    }
}
