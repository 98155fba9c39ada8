/*
 * Makes the settings fragment the whole content view. It adds the fragment only on a fresh start,
 * because a recreated activity restores the fragment from its saved state and adding it again
 * would stack a second copy.
 */
package kaixin.shandu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

//只显示设置页
public class SFirstImplementionsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BWHUVaMyTabFragment())
                    .commit();
        }
    }
}
