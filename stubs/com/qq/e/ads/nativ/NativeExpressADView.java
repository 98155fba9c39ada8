// Stand-in for the GDT ad SDK (no registry serves it): see README.md.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One native ad: a grey box marked 广告, of the video pattern (2), sized as the AD asked. */
public class NativeExpressADView extends TextView {
    private static final int VIDEO_PATTERN = 2;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeExpressMediaListener mediaListener;
    private int ecpm = -1;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.width,
                context.getResources().getDisplayMetrics()));
    }

    public void render() {
        handler.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
                listener.onADExposure(this);
            }
        });
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        handler.post(() -> {
            if (!destroyed && mediaListener != null) {
                mediaListener.onVideoCached(this);
            }
        });
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    public int getECPM() {
        return ecpm;
    }

    /** The stand-in has no server to tell, so a win changes nothing. */
    public void sendWinNotification(int price) {
    }

    public void destroy() {
        destroyed = true;
    }

    public class AdData {
        public int getAdPatternType() {
            return VIDEO_PATTERN;
        }
    }
}
