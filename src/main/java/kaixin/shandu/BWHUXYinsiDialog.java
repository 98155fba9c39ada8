/*
 * Shows a centred dialog whose message carries two clickable links, drawn blue with no underline,
 * between grey leading and trailing text. It builds this by finding fixed substrings in the
 * message and attaching spans to their ranges. The first link opens BWHUXieyiActivity and the
 * second opens BWHUVaYinshiActivity, both started from the constructor's context. Clicks on the
 * cancel and OK views are not handled here but forwarded to the caller's LeaveMyDialogListener.
 */
package kaixin.shandu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class BWHUXYinsiDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;
    private Context dialogContext;

    /**
     * Receives the clicked button view; the caller tells cancel from OK by the view id.
     */
    public interface LeaveMyDialogListener{
        public void onClick(View view);


    }

    /**
     * setContentView runs in the constructor, before the dialog is shown, so the findViewById
     * calls in onCreate find the layout's views. Window gravity is set to CENTER here.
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

        TextView btnCancel = findViewById(R.id.textView_canel);
        TextView btnOk = findViewById(R.id.textview_ok);
        TextView messageView=findViewById(R.id.mtextview);

        String message="1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,《用户协议》和《隐私政策》\n2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。";

        // Each span covers the range from indexOf(piece) to indexOf(piece) + piece.length(),
        // exclusive at the end, which is the first occurrence of that piece. For example, the
        // 6-character pieces[1] starting at offset k covers k to k+6.
        SpannableStringBuilder msb=new SpannableStringBuilder(message);

        // Every piece must appear verbatim in message. indexOf returns -1 for a missing piece, and
        // setSpan then throws IndexOutOfBoundsException.
        String [] pieces=new String[]{"1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,","《用户协议》","《隐私政策》\n","2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。","","这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。"};


        URLSpan urlSpan_1=new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(dialogContext, BWHUXieyiActivity.class);

                dialogContext.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super runs first so the remaining paint settings are kept; only the colour and
                // the underline are overridden.
                ds.setColor(Color.BLUE);

                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range outside the
        // span.
        msb.setSpan(urlSpan_1,message.indexOf(pieces[1]),message.indexOf(pieces[1])+pieces[1].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_2=new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(dialogContext, BWHUVaYinshiActivity.class);

                dialogContext.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };

        // pieces[2] ends with the newline, so this link's range includes the line break.
        msb.setSpan(urlSpan_2,message.indexOf(pieces[2]),message.indexOf(pieces[2])+pieces[2].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        URLSpan urlSpan_3=new URLSpan(""){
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

        msb.setSpan(urlSpan_3,message.indexOf(pieces[4]),message.indexOf(pieces[4])+pieces[4].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // The two grey spans cover pieces[0] and pieces[5], the text before the first link and the
        // closing sentence.
        ForegroundColorSpan colorSpan_1 = new ForegroundColorSpan(Color.GRAY);

        ForegroundColorSpan colorSpan_3 = new ForegroundColorSpan(Color.GRAY);



        msb.setSpan(colorSpan_1,message.indexOf(pieces[0]),message.indexOf(pieces[0])+pieces[0].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msb.setSpan(colorSpan_3,message.indexOf(pieces[5]),message.indexOf(pieces[5])+pieces[5].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the links would render but their onClick overrides would
        // never receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setTextSize(14);
        messageView.setText(msb);
        //为按钮绑定点击事件监听器
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        // Every click on either button is passed straight to the caller's listener, which decides
        // how to close the dialog.
        listener.onClick(v);
    }
}
