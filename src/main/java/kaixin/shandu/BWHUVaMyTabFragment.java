package kaixin.shandu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * One onClick serves every row, so each row is told apart by the id it was found with.
 */
public class BWHUVaMyTabFragment extends Fragment implements View.OnClickListener {

    RelativeLayout feedbackLayout;  //反馈
    RelativeLayout protocolLayout;  //协议
    RelativeLayout privacyLayout;  //隐私
    RelativeLayout evaluateLayout;  //评价
    /**
     * Looked up with the same id as evaluateLayout, so both fields point at the same view. The
     * click listener is attached through this field.
     */
    RelativeLayout evaluateLayoutCopy;

    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragent_newme, container, false);
        initLayout();
        return view;
    }

    /**
     * Must run after view is inflated; every findViewById here searches that view, and a missing
     * id would give null and fail at setOnClickListener.
     */
    public void initLayout() {
        evaluateLayout = view.findViewById(R.id.Vrl_mee_evaluate);
        evaluateLayoutCopy = view.findViewById(R.id.Vrl_mee_evaluate);
        feedbackLayout = view.findViewById(R.id.rl_me_feedback);
        protocolLayout = view.findViewById(R.id.rl_me_protocol);
        privacyLayout = view.findViewById(R.id.Vrl_meee_yinshi);
        privacyLayout.setOnClickListener(this);
        evaluateLayoutCopy.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
    }

    public static boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.Vrl_meee_yinshi:
                intent = new Intent(getActivity(), BWHUVaYinshiActivity.class);
                startActivity(intent);
                break;
            case R.id.Vrl_mee_evaluate:
                // If no store app resolves the link, the click does nothing, which avoids an
                // ActivityNotFoundException from startActivity.
                if (hasAnyMarketInstalled(getActivity())) {
                    Intent intentLocal = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task rather than on
                    // top of this app's back stack.
                    intentLocal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentLocal);
                }
                break;
            case R.id.rl_me_feedback:
                intent = new Intent(getActivity(), SFeedBack.class);
                startActivity(intent);
                break;
            case R.id.rl_me_protocol:
                intent = new Intent(getActivity(), BWHUXieyiActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
