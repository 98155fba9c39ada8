/*
 * On any broadcast it receives, it shows a short toast if no connected network is active. It stays
 * silent when connected and does not look at which action fired.
 */
package kaixin.shandu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kaixin.shandu.utils.SNetworkUtils;

//网络变化的广播接收器
public class SNetworkChange extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SNetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        }
    }
}
