// Stand-in for the GDT ad SDK (no registry serves it): see README.md.
package com.qq.e.ads.interstitial2;

/** Only the interface: the app implements it and never loads an interstitial ad. */
public interface UnifiedInterstitialADListener {
    void onADOpened();

    void onRenderSuccess();

    void onRenderFail();
}
