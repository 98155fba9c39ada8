/*
 * Checks the settings page both as the fourth tab and as its own screen. Its rows open the
 * privacy, agreement and feedback screens, and the rating row opens a store page only when some
 * app handles market links. Feedback refuses blank text. Started activities are read from
 * Robolectric's record, so nothing is really launched.
 */
package kaixin.shandu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Taps a row and returns the class of the next recorded started activity, or null when the tap
     * started nothing. Each read takes that record off the queue.
     */
    private static Class<?> tap(Activity screen, int row) {
        screen.findViewById(row).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        return started == null ? null : shadowOf(started).getIntentClass();
    }

    /**
     * Registers one activity with a VIEW filter for the market scheme plus the default category,
     * which an implicit VIEW intent needs in order to resolve to it.
     */
    private static void installStore(PackageManager packageManager) {
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(packageManager).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(packageManager).addIntentFilterForActivity(store, filter);
    }

    @Test
    public void theRowsOfTheMyTabOpenTheirScreens() {
        BWHUVaTabActivity tab = TabScreenTest.launch();
        // Index 3 is the 我的 tab, whose rows the taps below reach.
        tab.viewPager.setCurrentItem(3);
        assertEquals(BWHUVaYinshiActivity.class, tap(tab, R.id.Vrl_meee_yinshi));
        assertEquals(BWHUXieyiActivity.class, tap(tab, R.id.rl_me_protocol));
        assertEquals(SFeedBack.class, tap(tab, R.id.rl_me_feedback));
    }

    @Test
    public void ratingOpensThisAppsStorePageOnlyWhenAStoreIsInstalled() {
        BWHUVaTabActivity tab = TabScreenTest.launch();
        tab.findViewById(R.id.Vrl_mee_evaluate).performClick();
        // With no store installed, the tap starts nothing and does not throw.
        assertNull(shadowOf(tab).getNextStartedActivity());

        installStore(tab.getPackageManager());
        tab.findViewById(R.id.Vrl_mee_evaluate).performClick();
        Intent store = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=kaixin.shandu"), store.getData());
        // The store intent must also carry the new-task flag.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void feedbackGoesToTheMailAppAndEmptyTextIsRefused() {
        SFeedBack feedback = Robolectric.buildActivity(SFeedBack.class).setup().get();
        EditText text = feedback.findViewById(R.id.feedback_text);
        // This input is only spaces, so trimming makes it empty. It is refused with a toast,
        // nothing starts and the screen stays open.
        text.setText("  ");
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());

        text.setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The mail intent must use SENDTO with a mailto address taken from the resource and the
        // feedback as its text extra. The screen then finishes.
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + feedback.getString(R.string.feedback_email)), mail.getData());
        assertEquals("希望增加夜间模式", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theSettingsScreenShowsTheSettingsPage() {
        // This screen has no tab layout: the settings fragment fills it, and its rows are expected
        // to behave exactly as in the tab.
        SFirstImplementionsActivity screen = Robolectric.buildActivity(SFirstImplementionsActivity.class).setup().get();
        assertEquals(BWHUVaYinshiActivity.class, tap(screen, R.id.Vrl_meee_yinshi));
        assertEquals(BWHUXieyiActivity.class, tap(screen, R.id.rl_me_protocol));
        assertEquals(SFeedBack.class, tap(screen, R.id.rl_me_feedback));
        installStore(screen.getPackageManager());
        screen.findViewById(R.id.Vrl_mee_evaluate).performClick();
        assertEquals(Uri.parse("market://details?id=kaixin.shandu"), shadowOf(screen).getNextStartedActivity().getData());
    }
}
