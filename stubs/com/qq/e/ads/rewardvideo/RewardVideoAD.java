// Stand-in for the GDT ad SDK (no registry serves it): see README.md.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

/**
 * Always has a video: loadAD answers later on the main looper. showAD plays it as a grey box
 * marked 广告 over the activity for five seconds, through to the reward and the close; the ad is
 * SHOWED from then on.
 */
public class RewardVideoAD {
    private static final long VIDEO_MILLIS = 5000;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        return shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        shown = true;
        TextView video = new TextView(activity);
        video.setText("广告");
        video.setGravity(Gravity.CENTER);
        video.setTextColor(Color.DKGRAY);
        video.setBackgroundColor(Color.LTGRAY);
        Dialog player = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        player.setContentView(video);
        player.setCancelable(false);
        player.show();
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            player.dismiss();
            listener.onADClose();
        }, VIDEO_MILLIS);
    }
}
