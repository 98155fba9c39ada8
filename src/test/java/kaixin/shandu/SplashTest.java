/*
 * Drives the launch screen through its consent dialog, its splash ad and its choice of next
 * screen. Consent is stored as "0" under the key name in the SamSarah preferences, and tests that
 * skip the dialog write that value first. The main looper is advanced by hand, so the ad countdown
 * and the no-ad wait are checked at exact times. SKeys.threeStatus is a static shared by every
 * test, which is why it is reset after each one.
 */
package kaixin.shandu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kaixin.shandu.utils.SKeys;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void resetStatus() {
        // Puts back "2", the value that sends the splash to the tab screen, because one test sets
        // "1".
        SKeys.threeStatus = "2";
    }

    private static ActivityController<BWHUVaRSplashActivity> launch(Intent intent) {
        // setup() runs create, start and resume, so the consent dialog or the ad fetch has begun
        // by the time it returns.
        return Robolectric.buildActivity(BWHUVaRSplashActivity.class, intent).setup();
    }

    /**
     * Storing consent ahead of launch lets the test expect the splash to skip the dialog and start
     * the ad at once.
     */
    private static void consentOnRecord() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE)
                .edit().putString("name", "0").commit();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void consentIsAskedOnceThenStoredAndTheSplashAdStarts() {
        BWHUVaRSplashActivity splash = launch(null).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.mtextview)).getText().toString().contains("《用户协议》和《隐私政策》"));
        WindowManager.LayoutParams window = splash.getWindow().getAttributes();
        // While the dialog shows, the splash window is dimmed to alpha 0.6 with dim-behind set.
        // After OK the alpha is back to 1.
        assertEquals(0.6f, window.alpha, 0.001f);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);

        dialog.findViewById(R.id.textview_ok).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals("0", splash.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("name", null));
        assertEquals(1f, splash.getWindow().getAttributes().alpha, 0.001f);
        // A single child in the splash container shows that the ad view was added after consent.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());

        // The dialog record is cleared, so the second launch's check for no dialog cannot see the
        // first one.
        ShadowDialog.reset();
        BWHUVaRSplashActivity again = launch(null).get();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void declineClosesTheAppAndStoresNothing() {
        BWHUVaRSplashActivity splash = launch(null).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Decline must exit the process with status 0. ExitTrap turns that exit into a return
        // value, so the test runner keeps running.
        int status = ExitTrap.exitStatusOf(() -> dialog.findViewById(R.id.textView_canel).performClick());
        assertEquals(0, status);
        assertTrue(splash.isFinishing());
        assertNull(splash.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("name", null));
    }

    @Test
    public void theTwoLinksOpenTheAgreementAndThePolicy() {
        BWHUVaRSplashActivity splash = launch(null).get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.mtextview);
        Spanned spanned = (Spanned) text.getText();
        String all = spanned.toString();
        // An offset one past each opening bracket falls inside that title's link span, so a
        // zero-length getSpans query there finds it.
        int[] links = {all.indexOf("《用户协议》") + 1, all.indexOf("《隐私政策》") + 1};
        Class<?>[] screens = {BWHUXieyiActivity.class, BWHUVaYinshiActivity.class};
        int[] texts = {R.string.xieyi_text, R.string.yinsi_text};
        for (int i = 0; i < links.length; i++) {
            spanned.getSpans(links[i], links[i], URLSpan.class)[0].onClick(text);
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(screens[i], shadowOf(started).getIntentClass());
            // Each linked screen is then built from the recorded intent to check that it shows the
            // matching text resource.
            Activity page = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertEquals(page.getString(texts[i]), ((TextView) page.findViewById(R.id.wenben)).getText().toString());
        }
    }

    @Test
    public void theSplashAdCountsDownThenOpensTheTabScreenAndBackIsHeld() {
        consentOnRecord();
        BWHUVaRSplashActivity splash = launch(null).get();
        idle(1500);
        // At 1.5 seconds the skip label reads 点击跳过 followed by a countdown digit from 1 to 5.
        assertTrue(((TextView) splash.findViewById(R.id.skip_view)).getText().toString().matches("点击跳过[1-5]"));
        // Back is consumed during the ad: onKeyDown returns true, and the screen neither finishes
        // nor starts another.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        assertNull(nextScreen(splash));

        // At 5.5 seconds in all, the ad has ended, the tab screen has been started and the splash
        // is finishing.
        idle(4000);
        assertEquals(BWHUVaTabActivity.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anotherStatusOpensTheSettingsScreenAndTheExtrasAreHonoured() {
        consentOnRecord();
        // Any status other than "2" leads to the settings screen instead.
        SKeys.threeStatus = "1";
        BWHUVaRSplashActivity splash = launch(null).get();
        idle(6000);
        assertEquals(SFirstImplementionsActivity.class, nextScreen(splash));

        // need_logo false hides the logo. need_start_demo_list false makes the splash finish
        // without starting any next screen.
        Intent intent = new Intent().putExtra("need_logo", false).putExtra("need_start_demo_list", false);
        BWHUVaRSplashActivity bare = launch(intent).get();
        assertEquals(View.GONE, bare.findViewById(R.id.app_logo).getVisibility());
        idle(6000);
        assertTrue(bare.isFinishing());
        assertNull(nextScreen(bare));
    }

    @Test
    public void withNoAdTheSplashStaysTwoSecondsFromTheFetchAndNoLonger() throws InterruptedException {
        // The splash measures the fetch with System.currentTimeMillis(), real time under Robolectric.
        consentOnRecord();
        BWHUVaRSplashActivity early = launch(null).get();
        // Here the fetch ends 0.5 s after launch, so the screen waits out the rest of two seconds,
        // 1.5 s. Nothing has started at 0.9 s, and the tab screen has started by 1.6 s.
        Thread.sleep(500);
        early.onNoAD(new AdError(5004, "no ad"));
        idle(900);
        assertNull(nextScreen(early));
        idle(700);
        assertEquals(BWHUVaTabActivity.class, nextScreen(early));

        BWHUVaRSplashActivity late = launch(null).get();
        // Here more than two seconds have already passed, so the next screen starts with no extra
        // wait. idle(0) runs only the tasks due now.
        Thread.sleep(2100);
        late.onNoAD(new AdError(5004, "no ad"));
        idle(0);
        assertEquals(BWHUVaTabActivity.class, nextScreen(late));
    }
}
