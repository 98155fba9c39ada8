/*
 * Asks the system for the active network. It returns false both when there is no network at all
 * (null info) and when a network is present but not connected.
 */
package kaixin.shandu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SNetworkUtils {

    //当前网络是否连通
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
