/*
 * A one-method listener that lets a caller carry on its own flow once an ad has been dismissed.
 */
package kaixin.shandu;

//广告关闭时的回调
public interface BWHMyInterface {
    void onAdClosed();
}
