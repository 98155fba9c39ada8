/*
 * Robolectric tests of Constants, which shows banner, reward-video and native ads through the ad
 * SDK classes under stubs. The stubs post every ad callback to the main looper, so each test calls
 * idle to advance the paused looper clock and deliver them. The field closes counts calls to the
 * listener given to setOnClickListener. JUnit builds a new instance for each test, so it starts at
 * zero.
 */
package zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    private Activity activity;
    private RelativeLayout container;
    private int closes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
    }

    private static void idle(long millis) {
        // idleFor runs every task that falls due within the span, including tasks posted with
        // postDelayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theBannerIsOneFullWidthViewShownOnAnAdAndHiddenOnNoAdOrClose() {
        Constants constants = new Constants(activity, null);
        constants.showBannerAD(container);
        // Calling showBannerAD twice still leaves one child, so a second call replaces the banner
        // instead of adding another.
        constants.showBannerAD(container);
        assertEquals(1, container.getChildCount());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        ViewGroup.LayoutParams size = container.getChildAt(0).getLayoutParams();
        assertEquals(screen.x, size.width);
        // The banner's height is the screen width over 6.4, rounded; a 640-pixel-wide screen gives
        // 100.
        assertEquals(Math.round(screen.x / 6.4f), size.height);

        container.setVisibility(View.GONE);
        // The ad callbacks posted during loading run within 100 ms and make the hidden container
        // visible again.
        idle(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        // onNoAD and onADClosed hide the container, and onADReceive shows it.
        constants.onNoAD(new AdError(5004, "no ad"));
        assertEquals(View.GONE, container.getVisibility());
        constants.onADReceive();
        assertEquals(View.VISIBLE, container.getVisibility());
        constants.onADClosed();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void theRewardVideoShowsOnceAndItsCloseCallsTheListener() {
        Constants constants = new Constants(activity, null);
        constants.setOnClickListener(() -> closes++);
        constants.loadVideo();
        // The stub's posted onADLoad makes Constants show the video as a dialog.
        idle(100);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals(0, closes);
        // The stub's video lasts 5000 ms, so 6000 ms covers its close, which calls the listener
        // once.
        idle(6000);
        assertEquals(1, closes);

        ShadowDialog.reset();
        // Another onADLoad after the video has been shown opens no dialog and leaves the count at
        // one.
        constants.onADLoad();
        idle(6000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, closes);
    }

    @Test
    public void theNativeAdGoesIntoTheContainerAndItsCloseCallsTheListener() {
        Constants constants = new Constants(activity, container);
        constants.setOnClickListener(() -> closes++);
        constants.loadNativeAd();
        // The native ad loads on a posted callback, and its view is added to the container that
        // was passed to the constructor.
        idle(100);
        assertEquals(1, container.getChildCount());
        NativeExpressADView ad = (NativeExpressADView) container.getChildAt(0);
        constants.onADClosed(ad);
        assertEquals(1, closes);
    }
}
