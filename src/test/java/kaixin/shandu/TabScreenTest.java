/*
 * Covers the tab screen: which tabs and ads appear for each csjOrGdtStatus value, and the floating
 * and network buttons. It also covers the network broadcast and how back moves through page
 * history before offering to quit. launch, idle and back have package access because LockedTabTest
 * uses them too. csjOrGdtStatus is static, so it is returned to "1" after each test.
 */
package kaixin.shandu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kaixin.shandu.utils.SKeys;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {

    @After
    public void resetStatus() {
        SKeys.csjOrGdtStatus = "1";
    }

    /**
     * The 100 ms idle after setup lets work posted during start, such as the banner, run before
     * the test looks.
     */
    static BWHUVaTabActivity launch() {
        BWHUVaTabActivity tab = Robolectric.buildActivity(BWHUVaTabActivity.class).setup().get();
        idle(100);
        return tab;
    }

    /**
     * Advances the main looper's clock and runs every task due within that time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns whether the screen consumed the back key.
     */
    static boolean back(BWHUVaTabActivity tab) {
        return tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String titles(BWHUVaTabActivity tab) {
        TabLayout tabs = tab.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * The given x and y are also the raw coordinates that DraggingButton reads, so a move from
     * (10, 10) to (-30, 40) arrives as dx -40 and dy +30.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theTabScreenShowsFourTabsTheBannerAndTheFloatingButton() {
        BWHUVaTabActivity tab = launch();
        // The default status "1" gives four tabs, one banner view and a visible floating button.
        assertEquals("首页 分类 免费小说 我的", titles(tab));
        ViewGroup banner = tab.findViewById(R.id.showBannerButton);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_dragging).getVisibility());
    }

    @Test
    public void statusTwoOrFourGivesTwoTabsAndFourTurnsTheAdsOff() {
        SKeys.csjOrGdtStatus = "2";
        BWHUVaTabActivity two = launch();
        // Status "2" leaves 分类 and the settings page, which sits at index 1, and still adds the
        // banner.
        assertEquals("分类 设置", titles(two));
        assertTrue(two.fragments.get(1) instanceof BWHUVaMyTabFragment);
        assertEquals(1, ((ViewGroup) two.findViewById(R.id.showBannerButton)).getChildCount());

        SKeys.csjOrGdtStatus = "4";
        BWHUVaTabActivity four = launch();
        assertEquals("分类 设置", titles(four));
        // Status "4" has the same two tabs but adds no banner and hides the floating button.
        assertEquals(0, ((ViewGroup) four.findViewById(R.id.showBannerButton)).getChildCount());
        assertEquals(View.GONE, four.findViewById(R.id.tv_dragging).getVisibility());
    }

    @Test
    public void theFloatingButtonFollowsADragAndATapPlaysARewardVideo() {
        BWHUVaTabActivity tab = launch();
        DraggingButton button = tab.findViewById(R.id.tv_dragging);
        float x = button.getX(), y = button.getY();
        // Down at (10, 10) and a move to (-30, 40) shift the button by -40 and +30 while the clamp
        // allows it. The move marks a drag, so the release starts no video.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, -30, 40);
        touch(button, MotionEvent.ACTION_UP, -30, 40);
        assertEquals(x - 40, button.getX(), 0.5f);
        assertEquals(y + 30, button.getY(), 0.5f);
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());

        // Down and up at one point with no move counts as a click. A reward video dialog then
        // shows and is closed within six seconds.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        idle(100);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        idle(6000);
        assertFalse(video.isShowing());
    }

    @Test
    public void theNetworkButtonOpensTheSettingsOrCloses() {
        BWHUVaTabActivity tab = launch();
        tab.findViewById(R.id.center_bar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button opens the wireless settings and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tab).getNextStartedActivity().getAction());
        assertTrue(tab.isFinishing());

        BWHUVaTabActivity other = launch();
        other.findViewById(R.id.center_bar).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void losingTheNetworkShowsAToast() {
        BWHUVaTabActivity tab = launch();
        ConnectivityManager manager = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // This broadcast reaches the receiver the screen registered. With no active network it
        // shows the warning toast.
        tab.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAtTheStartOfTheHomePageAsksToQuitWithANativeAd() {
        BWHUVaTabActivity tab = launch();
        // The home page has no history, so back is consumed and opens the quit dialog. The
        // dialog's ad container holds one view that reads 广告.
        assertTrue(back(tab));
        idle(100);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        ViewGroup ad = quit.findViewById(R.id.express_gdt_ad_container);
        assertEquals(1, ad.getChildCount());
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
        quit.findViewById(R.id.textView_canel).performClick();
        assertFalse(quit.isShowing());

        back(tab);
        Dialog again = ShadowDialog.getLatestDialog();
        // OK on the quit dialog must exit the process with status 0.
        assertEquals(0, ExitTrap.exitStatusOf(() -> again.findViewById(R.id.textview_ok).performClick()));

        // Built with no listener, the dialog takes taps without crashing.
        Dialog bare = new BWHUQuitDialog(tab, 0, 0, tab.getLayoutInflater().inflate(R.layout.quitdialog_layout, null), R.style.MyUsualDialog);
        bare.show();
        bare.findViewById(R.id.textview_ok).performClick();
        assertTrue(bare.isShowing());
    }

    @Test
    public void backGoesBackInTheHistoryOfThePageThatShows() {
        BWHUVaTabActivity tab = launch();
        // Tab 1 is unlocked first so that its page is treated like the home page.
        tab.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit().putString("mCirDialog", "0").commit();
        WebView home = tab.fragments.get(0).getView().findViewById(R.id.video_webview);
        WebView books = tab.fragments.get(1).getView().findViewById(R.id.video_webview);
        // The user followed a link on each page.
        shadowOf(home).pushEntryToHistory("http://" + SKeys.getHomeUrl());
        shadowOf(home).pushEntryToHistory("http://" + SKeys.getHomeUrl() + "/book/1");
        shadowOf(books).pushEntryToHistory("http://" + SKeys.getCategoryUrl());
        shadowOf(books).pushEntryToHistory("http://" + SKeys.getCategoryUrl() + "/book/2");

        // Back goes back only in the page of the current tab: home first, then books after the
        // switch. Home's count is unchanged after that, and no quit dialog appears while history
        // remains.
        assertTrue(back(tab));
        assertEquals(1, shadowOf(home).getGoBackInvocations());
        tab.viewPager.setCurrentItem(1);
        assertTrue(back(tab));
        assertEquals(1, shadowOf(books).getGoBackInvocations());
        assertEquals(1, shadowOf(home).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPageHiddenByALoadErrorShowsAgainWhenBackGoesBack() {
        BWHUVaTabActivity tab = launch();
        // Both locked tabs are unlocked first, so each of the three pages can take history and an
        // error.
        tab.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit()
                .putString("mCirDialog", "0").putString("mtenCirDialog", "0").commit();
        for (int index = 0; index <= 2; index++) {
            tab.viewPager.setCurrentItem(index);
            WebView page = tab.fragments.get(index).getView().findViewById(R.id.video_webview);
            shadowOf(page).pushEntryToHistory("http://site.example/");
            shadowOf(page).pushEntryToHistory("http://site.example/book/1");
            // A connection error hides the page, and going back in its history must show it again.
            shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "offline", "http://site.example/book/1");
            assertEquals(View.GONE, page.getVisibility());

            assertTrue(back(tab));
            assertEquals(1, shadowOf(page).getGoBackInvocations());
            assertEquals(View.VISIBLE, page.getVisibility());
        }
    }
}
