/*
 * Uses the same activity_text layout as the privacy screen, filling its text view from the user
 * agreement string resource instead.
 */
package kaixin.shandu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

//用户协议
public class BWHUXieyiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        TextView textView = findViewById(R.id.wenben);
        textView.setText(R.string.xieyi_text);
    }
}
