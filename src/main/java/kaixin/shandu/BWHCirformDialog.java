/*
 * Builds a dialog from a caller-supplied layout and style and centres its window. In onCreate it
 * wires the layout's cancel and OK text views back to itself, so that layout must contain both
 * ids. Each tap is then passed to the listener given at construction.
 */
package kaixin.shandu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The unlock prompt of a locked tab, centred in its window. Taps on its two text buttons go to
 * the LeaveMyDialogListener.
 */
public class BWHCirformDialog extends Dialog implements View.OnClickListener {

    /**
     * The listener receives the tapped view itself, so one callback serves both buttons and
     * branches on that view's id.
     */
    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }

    private LeaveMyDialogListener listener;

    public BWHCirformDialog(Context context, int width, int height, View layout,
                            int style, LeaveMyDialogListener listener) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity is changed on the params object, and that change reaches the window only once it
        // is written back on the next line.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, which is after the constructor has set the
        // content view. A layout lacking either id leaves a null here.
        TextView btnCancel = findViewById(R.id.textView_canel);
        TextView btnOk = findViewById(R.id.textview_ok);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
