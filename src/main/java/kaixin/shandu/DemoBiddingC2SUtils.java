/*
 * Sends the ad view's own eCPM back as the price in its win notification, without comparing it to
 * any other bid.
 */
package kaixin.shandu;

import com.qq.e.ads.nativ.NativeExpressADView;

public class DemoBiddingC2SUtils {

    //只接入了这一家广告，竞价总是它胜出
    public static void reportBiddingWinLoss(NativeExpressADView adView) {
        adView.sendWinNotification(adView.getECPM());
    }
}
