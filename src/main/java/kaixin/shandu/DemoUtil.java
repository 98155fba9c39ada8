/*
 * A switch that keeps callers from setting a bid eCPM, because it returns false every time.
 */
package kaixin.shandu;

public class DemoUtil {

    //是否需要设置竞价价格，关闭
    public static boolean isNeedSetBidECPM() {
        return false;
    }
}
