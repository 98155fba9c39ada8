/*
 * Loads ads for one Activity and routes their callbacks to one listener object. showBannerAD
 * builds or reuses a banner through getBanner and loads it, and banner callbacks hide or show
 * bannerContainer. loadVideo starts a reward video, which onADLoad shows at once unless it is
 * already shown or overdue. loadNativeAd requests one native express ad, which onADLoaded puts
 * into nativeAdContainer and renders. Closing a reward video or native ad goes through storelock
 * to the BWHMyInterface given to setOnClickListener, so register it before loading.
 */
package zenlevel;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.List;
import java.util.Map;

import kaixin.shandu.BWHMyInterface;
import kaixin.shandu.DemoBiddingC2SUtils;
import kaixin.shandu.DemoUtil;

/**
 * One listener object serves the banner, native express, interstitial and reward video ads. A
 * callback name shared by several listener interfaces runs the same handler for each of those ad
 * types, so editing it changes all of them. nativeAdContainer must be non-null before loadNativeAd
 * is used.
 */
public class Constants implements UnifiedBannerADListener, NativeExpressAD.NativeExpressADListener, UnifiedInterstitialADListener, RewardVideoADListener {
    public static final String APPID = "YOUR_APP_ID";                       //应用id

    public static final String BannerPosID = "YOUR_BANNER_POS_ID";          //Banner广告位

    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";          //开屏广告位

    public static final String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";   //插屏广告位

    public static final String NativePosID = "YOUR_NATIVE_POS_ID";       //原生广告

    public static final  String rewardVideoADPosID = "YOUR_REWARD_VIDEO_POS_ID";  //激励视频

    public static final String GridAppWallPosID ="";                      //九宫格

    public static final String APPWallPosID ="";                          //应用墙

    /**
     * Assigned only in getBanner, together with bannerView, and compared with BannerPosID there to
     * decide whether the existing banner can be reused.
     */
    String posId;
    /**
     * 激励视频
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * 视频是否加载成功
     */
    private boolean isLoadSuccess = false;


    /**
     * Null until setOnClickListener runs; doClick then does nothing, so ad-closed events before
     * registration are lost.
     */
    private BWHMyInterface listener;
    UnifiedBannerView bannerView;             //BANNER广告
    ViewGroup bannerContainer;
    private Activity activity;

    //  原生广告
    private RelativeLayout nativeAdContainer;
    private static final String TAG = "ExpressInterstitialAD";
    private boolean PmIsLoaded;
    private boolean PmIsCached;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private boolean mLoadSuccess;
    /**
     * loadNativeAd is the only place that sets this, and it sets false, so onADLoaded adds the
     * view straight away and the onVideoCached branch below does not run.
     */
    private boolean isPreloadVideo; // 预加载视频


    /**
     * Attached in onADLoaded only to native ads whose pattern type is video; other native ads
     * never reach these callbacks.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // In the preload path the view is added only once its video is cached, replacing
            // whatever the container holds.
            if (isPreloadVideo && nativeExpressADView != null) {
                if (nativeAdContainer.getChildCount() > 0) {
                    nativeAdContainer.removeAllViews();
                }
                nativeAdContainer.addView(nativeExpressADView);

            }
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };



    /**
     * nativeAdContainer is dereferenced by the native ad path only, so it may be null when only
     * banner and reward video are used.
     */
    public Constants(Activity activity, RelativeLayout nativeAdContainer) {
        this.activity = activity;
        this.nativeAdContainer = nativeAdContainer;
    }


/*
Banner开始
 */

    boolean interstitial = false;
    /**
     * 显示Banner
     */
    public void showBannerAD(RelativeLayout bannerContainer) {
        // Kept so the visibility callbacks (onNoAD, onADReceive, onADExposure, onADClosed) have a
        // container to act on.
        this.bannerContainer = bannerContainer;
        getBanner(bannerContainer).loadAD();

    }


    /**
     * Runs on a no-fill from any listened ad type; before showBannerAD stores a container it does
     * nothing, after that it always hides the banner area.
     */
    @Override
    public void onNoAD(AdError error) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADOpened() {
        Log.i(TAG, "onADOpened");
    }

    @Override
    public void onADReceive() {

        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the reward video from loadVideo has loaded; the null check keeps it from acting
     * when no reward video was ever requested.
     */
    @Override
    public void onADLoad() {
        if (rewardVideoAD != null) {
            isLoadSuccess = true;
            if (rewardVideoAD != null && isLoadSuccess) {
                VideoAdValidity validity = rewardVideoAD.checkValidity();
                // The ad is shown for any validity other than SHOWED or OVERDUE, so an ad already
                // displayed or expired is skipped without reloading.
                switch (validity) {
                    case SHOWED:
                        break;
                    case OVERDUE:
                        break;
                    default:
                        rewardVideoAD.showAD(activity);
                }
            }

        }
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * Closing the reward video is reported to the registered listener through storelock and
     * doClick.
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        storelock();
    }

    @Override
    public void onError(AdError error) {
        Log.i(TAG, "onError");
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onADExposure() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRenderFail() {
    }

    /**
     * Hides the banner area when the banner is closed, mirroring onNoAD.
     */
    @Override
    public void onADClosed() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    /**
     * The banner is built once per position id. Because BannerPosID is a fixed constant, every
     * later call returns the existing view, which stays in the container it was first added to.
     * this.posId is read only when bannerView is non-null, and it is always set together with
     * bannerView.
     */
    public UnifiedBannerView getBanner(RelativeLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
        String posId = Constants.BannerPosID;
        // 避免重复创建
        if (bannerView != null && this.posId.equals(posId)) {
            return bannerView;
        }

        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        this.posId = posId;
        this.bannerView = new UnifiedBannerView(activity, posId, this);
        bannerContainer.addView(bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    /**
     * Full screen width with a 6.4:1 aspect ratio; for a 1080 px wide screen the height is
     * round(1080 / 6.4) = round(168.75) = 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4F));
    }

//Banner结束

    //视频加载
    public void loadVideo() {

        // Each call makes a new RewardVideoAD and drops the previous reference, so onADLoad always
        // checks and shows the most recent one.
        rewardVideoAD = new RewardVideoAD(activity, rewardVideoADPosID, this);
        rewardVideoAD.loadAD(); //加载广告
        // Reset after starting the load; onADLoad sets it back to true before checking validity.
        isLoadSuccess = false;

    }

    /**
     * Both close paths (reward video onADClose and native onADClosed) end here, which forwards to
     * doClick.
     */
    public void storelock() {
        doClick();
    }

    public void setOnClickListener(BWHMyInterface listener) {
        this.listener = listener;
    }

    public void doClick() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    //原生开始
    public void loadNativeAd() {
        //原生广告
        mLoadSuccess = false;
        isPreloadVideo = false;
        // This listener receives the native callbacks, so onADLoaded, onADClosed and the other
        // NativeExpressADView overloads below handle the result.
        nativeExpressAD = new NativeExpressAD(activity,
                new ADSize(
                        320, //宽度，单位dp
                        -2),//高度：-2表示根据宽度自适应高度
                NativePosID,
                this);
        // Requests one ad, matching onADLoaded, which reads only index 0.
        nativeExpressAD.loadAD(1);
    }

    private void showNativeAd() {
        if (nativeExpressADView != null) {
            // Rendering is requested after the view is in the container; if nativeExpressADView is
            // still null nothing happens.
            nativeExpressADView.render();
        }

    }

    private void reportBiddingResult(NativeExpressADView nativeExpressADView) {
        // Win/loss is reported for every loaded native view before it is shown.
        DemoBiddingC2SUtils.reportBiddingWinLoss(nativeExpressADView);
        if (DemoUtil.isNeedSetBidECPM()) {
            // The bid price is set only when DemoUtil.isNeedSetBidECPM returns true; otherwise the
            // view keeps whatever value it already has.
            nativeExpressADView.setBidECPM(300);
        }
    }

    /**
     * An empty adList makes get(0) throw IndexOutOfBoundsException. The previous ad view is
     * taken out of the container and destroyed before the new one replaces it.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        mLoadSuccess = true;
        if (nativeExpressADView != null) {
            nativeAdContainer.removeView(nativeExpressADView);
            nativeExpressADView.destroy();
        }
        nativeExpressADView = adList.get(0);

        reportBiddingResult(nativeExpressADView); // 上报竞价结果
        // 2 表示视频类型广告
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            // Media callbacks are needed only for video ads, because the preload path waits for
            // onVideoCached to attach the view.
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            // Non-video ads cannot be preloaded, so the flag is cleared to force the direct add
            // below.
            isPreloadVideo = false;
        }
        // When preloading, the add is left to the media listener's onVideoCached instead of
        // happening here.
        if (!isPreloadVideo) {
            nativeAdContainer.addView(nativeExpressADView);
        }
        showNativeAd();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // The closed view stays in nativeAdContainer; only the registered listener is told, and
        // the view is removed and destroyed on the next onADLoaded.
        storelock();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }
}
