/*
 * Launch screen that either asks for privacy consent or goes straight to a GDT splash ad, then
 * moves on to the next screen. Consent is stored as "name" in the "SamSarah" preferences. "1" or a
 * missing value shows the dialog, and accepting it writes "0" so later launches skip it. After the
 * ad is dismissed, or once it fails and a minimum of 2 seconds has passed, the app opens
 * BWHUVaTabActivity when SKeys.getThreeStatus() is 2 and SFirstImplementionsActivity otherwise,
 * then finishes. canJump, set across onPause, onResume and next(), makes sure that jump happens
 * only while the activity is in the foreground.
 */
package kaixin.shandu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import kaixin.shandu.utils.SKeys;

/**
 * Receives the SplashAD callbacks itself, because fetchSplashAd passes this activity as the
 * listener.
 */
public class BWHUVaRSplashActivity extends Activity implements SplashADListener {
    BWHUXYinsiDialog privacyDialog;
    private SplashAD splashAd;
    private ViewGroup container;
    private TextView skipView;
    /**
     * Cleared in onPause and set in onResume or by the first next() call; a second next() while it
     * is true performs the jump.
     */
    public boolean canJump = false;
    /**
     * Taken from the "need_start_demo_list" extra, true by default. When false, the activity
     * finishes without starting another screen.
     */
    private boolean needStartDemoList = true; // 广告结束后是否跳转到下一页
    private int dialogOn = 1;
    /**
     * Milliseconds that the no-ad path waits, counted from the fetch start, before leaving.
     */
    private int minSplashTimeWhenNoAd = 2000;
    /**
     * %d receives the remaining seconds rounded to the nearest whole second in onADTick.
     */
    private static final String SKIP_TEXT_FORMAT = "点击跳过%d";
    /**
     * Set just before SplashAD is created so onNoAD can measure how long the fetch took.
     */
    private long fetchSplashAdTime = 0;
    /**
     * Bound to the main looper so the delayed jump runs on the UI thread; onDestroy clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Fullscreen is requested before the layout is shown so the splash has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //沉浸式状态栏
        hideNavigationBar();

        container = this.findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        // Defaults to true, so the logo stays visible unless the launching intent passes false.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            this.findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        SharedPreferences sp = getSharedPreferences("SamSarah", MODE_PRIVATE);
        // "name" stays "1" until the dialog is accepted, when saveConsent writes "0". A missing
        // value reads as "1", so a fresh install shows the dialog. A non-numeric value makes
        // parseInt throw.
        dialogOn = Integer.parseInt(sp.getString("name", "1"));
        if (dialogOn == 1) {
            initPopupWindow();
            showPrivacyDialog();
        } else {
            // With consent already given, the SDK is initialised before showSplashAd creates the
            // SplashAD.
            GDTAdSdk.init(this,"YOUR_GDT_APP_ID");
            showSplashAd();
        }
    }

    private void showPrivacyDialog() {
        View layout = getLayoutInflater().inflate(R.layout.yinsidialog_layout, null);
        // The 0, 0 size arguments are passed along, but BWHUXYinsiDialog receives the listener
        // that decides what each button does.
        privacyDialog = new BWHUXYinsiDialog(this, 0, 0, layout,
                R.style.MyUsualDialog, new BWHUXYinsiDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:  //取消
                        // Declining closes the dialog, restores the window alpha, finishes, and
                        // then System.exit(0) ends the process, so no ad is fetched.
                        privacyDialog.cancel();
                        closePopupWindow();
                        finish();
                        System.exit(0);
                        break;
                    case R.id.textview_ok:  //继续
                        // The SDK is initialised first, consent is saved, and only then is the ad
                        // fetched, so a crash during the fetch still leaves the dialog skipped
                        // next launch.
                        GDTAdSdk.init(BWHUVaRSplashActivity.this,"YOUR_GDT_APP_ID");
                        privacyDialog.cancel();
                        closePopupWindow();
                        saveConsent();
                        showSplashAd();
                        break;
                }
            }
        });
        // Back presses and outside touches cannot dismiss the dialog; only the two buttons close
        // it.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is stored before
     * showSplashAd runs.
     */
    public void saveConsent() {
        SharedPreferences sp = getSharedPreferences("SamSarah", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("name", "0");
        editor.commit();
    }

    /**
     * Dims the activity window to 60% alpha behind the dialog. closePopupWindow resets only the
     * alpha to 1 and leaves FLAG_DIM_BEHIND set.
     */
    protected void initPopupWindow() {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void closePopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    public void showSplashAd() {
        // From API 23 the path goes through checkAndRequestPermission; older versions fetch
        // directly. Both paths use a fetchDelay of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAd(this, container, skipView, "YOUR_GDT_APP_ID", getPosId(),
                    this, 0);
        }
    }

    private void hideNavigationBar() {
        // Each flag is toggled with XOR against the current visibility, so a flag that is already
        // set gets cleared instead of added.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    /**
     * Returns the "pos_id" extra, falling back to the fixed id when the extra is missing or empty.
     */
    private String getPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        return TextUtils.isEmpty(posId) ? "YOUR_SPLASH_POS_ID" : posId;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Nothing is added to the list here, so its size is 0 and the ad is fetched straight away;
        // the request branch runs only if entries are added.
        List<String> lackedPermission = new ArrayList<String>();
        // 如果需要的权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAd(this, container, skipView, "YOUR_GDT_APP_ID", getPosId(),
                    this, 0);
        } else {
            // 启动权限请求
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches make the same fetch call, so denied permissions still lead to a splash ad
        // request.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd(this, container, skipView, "YOUR_GDT_APP_ID", getPosId(),
                    this, 0);
        } else {
            fetchSplashAd(this, container, skipView, "YOUR_GDT_APP_ID", getPosId(),
                    this, 0);
        }
    }

    /**
     * 拉取并展示开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 跳过按钮（未使用）
     * @param appId         应用ID（未使用）
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Timestamp taken before the SplashAD is built, so the wait in onNoAD also counts SDK
        // setup time.
        fetchSplashAdTime = System.currentTimeMillis();
        // fetchAndShowIn both loads the ad and places it in the container; the activity then
        // learns the outcome only through the listener callbacks.
        splashAd = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAd.fetchAndShowIn(adContainer);
    }

    /**
     * 开屏广告成功展示
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * 开屏广告点击
     */
    @Override
    public void onADClicked() {
    }

    /**
     * 广告倒计时回调，更新跳过按钮的文字
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Example: 4600 ms gives 4.6, which Math.round turns into 5 and shows as "点击跳过5".
        skipView.setText(String.format(SKIP_TEXT_FORMAT, Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * 开屏广告展示曝光
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 开屏广告加载完成
     */
    @Override
    public void onADLoaded(long l) {
    }

    /**
     * 开屏广告消失
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Dismissal goes through next(), so if the activity is paused the jump waits for onResume.
        next();
    }

    /**
     * 开屏广告加载失败
     *
     * @param error 失败原因
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        /**
         * 无广告时，从拉取广告开始算开屏至少持续2秒后再跳转
         */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashAdTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Example: a failure after 500 ms gives 2000 - 500 = 1500 ms more delay, while a failure
        // after 2500 ms gives 0 and leaves at once.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAd ? 0 : minSplashTimeWhenNoAd - alreadyDelayMills;//为防止加载广告失败后立刻跳离开屏可能造成部分用户无法感知的情况，所以开屏页none广告填充时间最少2秒
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needStartDemoList) {

                    // Same routing as next(): status 2 goes to the tab screen. parseInt throws if
                    // the status is not numeric.
                    if (Integer.parseInt(SKeys.getThreeStatus()) == 2){
                        Intent intent = new Intent(BWHUVaRSplashActivity.this,BWHUVaTabActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(BWHUVaRSplashActivity.this,SFirstImplementionsActivity.class);
                        startActivity(intent);
                    }
                }
                // Finishes even when needStartDemoList is false, so the splash never stays on
                // screen after a failed load.
                finish();
            }
        }, shouldDelayMills);
    }

    /**
     * Jumps only while the activity is in the foreground. A dismissal while paused only sets
     * canJump, and onResume then calls back in to complete the jump.
     */
    private void next() {
        if (canJump) {
            if (needStartDemoList) {
                // Mirrors the onNoAD routing; both places must change together to keep the two
                // exits consistent.
                if (Integer.parseInt(SKeys.getThreeStatus()) == 2){
                    Intent intent = new Intent(this,BWHUVaTabActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this,SFirstImplementionsActivity.class);
                    startActivity(intent);
                }
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an ad dismissal arriving in the background only arms the jump instead of
        // starting an activity.
        this.canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here means next() ran while paused and set the flag, so this call completes the
        // jump that was put off.
        if (this.canJump) {
            next();
        }
        // From now on, a dismissal in the foreground finds canJump true and jumps on its first
        // next() call.
        this.canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed jump posted by onNoAD, so no activity is started after this one is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * 屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot leave the splash. Home is normally
        // handled by the system and seldom reaches an activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
