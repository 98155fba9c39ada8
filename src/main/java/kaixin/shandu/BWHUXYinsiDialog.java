package kaixin.shandu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Privacy prompt dialog. Button clicks are passed to the listener, and the dialog never dismisses
 * itself.
 */
public class BWHUXYinsiDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;
    private Context dialogContext;

    public interface LeaveMyDialogListener{
        public void onClick(View view);


    }

    /**
     * The layout must contain textView_canel, textview_ok and mtextview, because onCreate looks
     * them up by id.
     */
    public BWHUXYinsiDialog(Context context, int width, int height, View layout, int style,LeaveMyDialogListener listener) {
        super(context,style);
        setContentView(layout);
        //获取当前窗体参数，并设置居中显示
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        this.listener = listener;
        dialogContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view was set in the constructor, so these lookups succeed here.
        TextView btncancle = (TextView) findViewById(R.id.textView_canel);
        TextView btnok = (TextView) findViewById(R.id.textview_ok);
        TextView btmtextview=findViewById(R.id.mtextview);

        String mstext="1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,《用户协议》和《隐私政策》\n2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。";

        SpannableStringBuilder msb=new SpannableStringBuilder(mstext);

        // Every piece must appear verbatim in mstext. indexOf returns -1 for a missing piece, and
        // setSpan then throws IndexOutOfBoundsException.
        String [] mutublock_title=new String[]{"1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,","《用户协议》","《隐私政策》\n","2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。","","这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。"};

        int colorId=-7829368;//灰色
        int blue_colorId=-16776961;//蓝色

        // onClick is overridden so no URL is opened. Tapping opens the agreement activity instead.
        URLSpan urlSpan_1=new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(dialogContext, BWHUXieyiActivity.class);

                dialogContext.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn blue without an underline.
                ds.setColor(blue_colorId);

                ds.setUnderlineText(false);
            }
        };
        msb.setSpan(urlSpan_1,mstext.indexOf(mutublock_title[1]),mstext.indexOf(mutublock_title[1])+mutublock_title[1].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_2=new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(dialogContext, BWHUVaYinshiActivity.class);

                dialogContext.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(blue_colorId);
                ds.setUnderlineText(false);
            }
        };

        // This piece includes the trailing newline, so the span covers it too.
        msb.setSpan(urlSpan_2,mstext.indexOf(mutublock_title[2]),mstext.indexOf(mutublock_title[2])+mutublock_title[2].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        URLSpan urlSpan_3=new URLSpan(""){
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(blue_colorId);
                ds.setUnderlineText(false);
            }
        };

        msb.setSpan(urlSpan_3,mstext.indexOf(mutublock_title[4]),mstext.indexOf(mutublock_title[4])+mutublock_title[4].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        ForegroundColorSpan colorSpan_1 = new ForegroundColorSpan(colorId);

        ForegroundColorSpan colorSpan_3 = new ForegroundColorSpan(colorId);



        msb.setSpan(colorSpan_1,mstext.indexOf(mutublock_title[0]),mstext.indexOf(mutublock_title[0])+mutublock_title[0].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msb.setSpan(colorSpan_3,mstext.indexOf(mutublock_title[5]),mstext.indexOf(mutublock_title[5])+mutublock_title[5].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the clickable spans receive no taps.
        btmtextview.setMovementMethod(LinkMovementMethod.getInstance());
        btmtextview.setTextSize(14);
        btmtextview.setText(msb);
        //为按钮绑定点击事件监听器
        btncancle.setOnClickListener(this);
        btnok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        // Both buttons go through this method, so the listener must tell them apart by view id.
        listener.onClick(v);
    }
}
