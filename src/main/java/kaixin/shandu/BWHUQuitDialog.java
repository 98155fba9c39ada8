/*
 * Shows a centered dialog built from a layout the caller supplies, holding a cancel and an ok text
 * view. When the status from SKeys is anything but 4, it also loads a native ad into a container
 * inside that layout. Clicks on both buttons go to an optional LeaveMyDialogListener, and with no
 * listener a click does nothing. The layout must contain the ids looked up in onCreate. Dialog
 * runs onCreate on the first show or create, after the constructor has already set the content
 * view.
 */
package kaixin.shandu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;

import zenlevel.Constants;

import kaixin.shandu.utils.SKeys;

/**
 * Acts as the click listener for its own buttons and hands each click on to the listener field, so
 * the caller decides what cancel and ok mean.
 */
public class BWHUQuitDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Callback for the button clicks; the clicked view is passed through so the caller can switch
     * on its id.
     */
    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }

    private FrameLayout adContainer;
    private RelativeLayout adContainerLayout;
    ViewGroup bannerContainer;
    UnifiedBannerView bannerView;
    /**
     * Filled from SKeys in onCreate and parsed as an int there, so it must hold digits by then.
     */
    private String csjOrGdtStatus = "";
    /**
     * Stays null when the shorter constructor is used, and onClick checks it for that case.
     */
    private LeaveMyDialogListener listener;
    private Context dialogContext;
    String firstText ;
    String secondText ;
    String thirdText ;
    String posId;


    /**
     * Sets the content view before touching the window, so the view tree exists by the time
     * onCreate looks up ids. Only the window gravity is changed; width and height are not applied
     * here.
     */
    public BWHUQuitDialog(Context context, int width, int height, View layout,
                          int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialogContext = context;
    }

    /**
     * Same setup as the other constructor, plus the listener that receives both button clicks.
     */
    public BWHUQuitDialog(Context context, int width, int height, View layout,
                          int style, LeaveMyDialogListener listener) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.listener = listener;
        dialogContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener tells the two buttons apart by view id.
        TextView btnCancel = this.findViewById(R.id.textView_canel);
        TextView btnOk = this.findViewById(R.id.textview_ok);
        // Integer.parseInt throws NumberFormatException if the status is empty or not numeric,
        // which would abort onCreate before the buttons get their listeners.
        csjOrGdtStatus = SKeys.getCsjOrGdtStatus();
        if (Integer.parseInt(csjOrGdtStatus) != 4 ){
            // This id must be a RelativeLayout in the supplied layout; with status 4 it is never
            // looked up and no ad loads.
            adContainerLayout = this.findViewById(R.id.express_gdt_ad_container);
            // The ad loader is given the application controller's current activity, not
            // dialogContext, together with the container to fill.
            Constants constants = new Constants( SApplicationController.getInstance().getmActivity(), adContainerLayout);
            constants.loadNativeAd();
        }

        String spanText = "";
        //下面这是合成字符串
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(spanText);
        int first = spanText.indexOf("");//返回第一个坐标值
        int two = spanText.indexOf("");
        int third = spanText.indexOf("");
        int four = spanText.indexOf("");
        int five = spanText.indexOf("");
        int six = spanText.indexOf("");
        URLSpan secondSpan= new URLSpan("") {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        URLSpan thirdSpan= new URLSpan("") {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        URLSpan fiveSpan= new URLSpan("") {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        spannableBuilder.setSpan(secondSpan,two,two+"".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(thirdSpan,third,third+"".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(fiveSpan,five,five+"".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan firstColorSpan=new ForegroundColorSpan(Color.GRAY);
        ForegroundColorSpan sixColorSpan=new ForegroundColorSpan(Color.GRAY);
        spannableBuilder.setSpan(firstColorSpan,first,first+"".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(sixColorSpan,six,six+"".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both buttons share this dialog as listener, which is why the forwarded callback has to
        // compare view ids.
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is swallowed and the dialog stays open, because nothing
        // here dismisses it.
        if (listener != null) {
            listener.onClick(v);
        }
    }


}
