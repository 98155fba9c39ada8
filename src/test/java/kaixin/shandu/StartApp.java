/*
 * Resolves the launcher activity through the package manager instead of naming a class, so a
 * change of launcher in the manifest is followed here. Each step reads the state the previous one
 * left on the main looper.
 */
package kaixin.shandu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start, not a test: plays the host's part. Launches the manifest's launcher activity as
 * Android would, taps 同意 on the consent dialog, lets the splash ad run out and prints each
 * screen. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; an empty result, as when the manifest declares no
        // launcher, throws here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // Passing the MAIN intent gives the splash the same intent a real launch would carry.
        Activity splash = Robolectric.buildActivity(launcherClass, main).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());

        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + ((TextView) consent.findViewById(R.id.mtextview)).getText());
        System.out.println("tap: " + ((TextView) consent.findViewById(R.id.textview_ok)).getText());
        // Consent is given by tapping rather than stored in advance, so the dialog path runs as
        // well.
        consent.findViewById(R.id.textview_ok).performClick();

        // Six one-second steps outlast the ad countdown, and the skip label is printed after each
        // step.
        for (int second = 0; second < 6; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView skip = splash.findViewById(R.id.skip_view);
            System.out.println("splash: " + skip.getText());
        }

        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws unless the next screen is a FragmentActivity.
        Class<? extends FragmentActivity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        FragmentActivity screen = Robolectric.buildActivity(nextClass, next).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        // tabs is null when the next screen has no tab layout; the loop then prints an empty list.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        System.out.println("tabs: " + titles.toString().trim());
    }
}
