/*
 * Hosts the app's main tabbed screen: a ViewPager of fragments bound to a TabLayout, plus a
 * draggable button, a network-settings button and a banner area. All of these depend on the
 * integer status read from SKeys.getCsjOrGdtStatus(). Status 2 or 4 gives a two-tab layout and any
 * other value gives the four-tab layout. Status 4 also hides the draggable button and skips the
 * banner request. onCreate builds the views first, then registers a connectivity receiver that
 * onDestroy unregisters, and creates a wake lock that onResume acquires and onPause releases. Key
 * presses go to the fragment mapped to the current page before default handling runs.
 */
package kaixin.shandu;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import zenlevel.Constants;

import java.util.ArrayList;

import kaixin.shandu.utils.SKeys;

/**
 * Main tab screen. The tab set, the floating button and the banner all depend on the status string
 * from SKeys.getCsjOrGdtStatus(), which must parse as an integer.
 */
public class BWHUVaTabActivity extends FragmentActivity implements View.OnClickListener, UnifiedBannerADListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    private Button centerButton;
    /**
     * Starts empty and is overwritten in onCreate before any parse. It is read again on each click
     * of the draggable button.
     */
    private String csjOrGdtStatus="";
    String posId;

    private SNetworkChange networkChangeReceiver;

    private IntentFilter intentFilter;

    //唤醒锁
    PowerManager.WakeLock wakeLock;

    private  int dialogOn=1;

    /**
     * Fragments in tab order, so index n backs tab n. onKeyDown casts fragments.get(n) to a
     * concrete type, so this order must match the branch in initViews: two entries in the two-tab
     * layout, four otherwise.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    //底部ViewGroup
     ViewGroup bannerContainer;

    UnifiedBannerView bannerView; // 横幅广告实例
     BWHUXYinsiDialog yinsiDialog;
    private FrameLayout expressContainer; // 模板横幅广告容器
    private DraggingButton draggingButton=null;

    /**
     * Titles for the two-tab layout (status 2 or 4); altTopics[i] titles tab i.
     */
    String[] altTopics = {"分类", "设置"};
    /**
     * Titles for the four-tab layout; its length also sets the ViewPager off-screen page limit.
     */
    String[] topics = {"首页", "分类", "免费小说", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainme);


        //可拖动按钮
        draggingButton =findViewById(R.id.tv_dragging);
        draggingButton.setOnClickListener(this);

        // initViews reads the status itself, so the tab layout is chosen independently of
        // csjOrGdtStatus below.
        initViews();

        csjOrGdtStatus=SKeys.getCsjOrGdtStatus();
        // Only status 4 hides the button; any other value, such as 0 or 2, shows it.
        if(Integer.parseInt(csjOrGdtStatus)==4){
            draggingButton.setVisibility(View.GONE);

        }else {
            draggingButton.setVisibility(View.VISIBLE);
        }
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   //设置当前窗体为全屏显示
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //动态注册广播接收器
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new SNetworkChange();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(networkChangeReceiver, intentFilter);

        //保持屏幕唤醒
        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);  //取得PowerManager对象
        final  String TAG = "myapp:mywakelocktag";
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed. By default the lock is
        // reference counted, so every acquire needs one matching release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG); // 取得唤醒锁
        // Acquiring and releasing at once leaves the count at zero, so the acquire in onResume and
        // the release in onPause stay balanced.
        wakeLock.acquire();                 //取得保持唤醒锁定
        wakeLock.release();

        // The banner is requested only when the status is not 4. The local container is passed to
        // Constants both as a constructor argument and as the target of showBannerAD.
        if(Integer.parseInt(csjOrGdtStatus)!=4) {
            RelativeLayout bannerContainer = this.findViewById(R.id.showBannerButton);
            //请求广告
            Constants constants = new Constants(this, bannerContainer);
            constants.showBannerAD(bannerContainer);
        }
    }
    /**
     * Stores "0" under the key "name" in the private "SamSarah" preferences; commit() writes
     * synchronously on the calling thread.
     */
    public void saveConsent() {
        SharedPreferences sp = getSharedPreferences("SamSarah", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("name", "0");
        editor.commit();
    }

    /**
     * Shows the consent dialog as non-cancelable, so only its two buttons close it. Both buttons
     * cancel it and restore window opacity, but only the OK button calls saveConsent. The 0, 0
     * size arguments are not read by the BWHUXYinsiDialog constructor.
     */
    private void showYinsiDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.yinsidialog_layout, null);
        //创建dialog对象，参数分别为Context、宽、高、布局、dialog style
        yinsiDialog= new BWHUXYinsiDialog(BWHUVaTabActivity.this,0, 0, layout,R.style.MyUsualDialog,new BWHUXYinsiDialog.LeaveMyDialogListener(){
            @Override
            public void onClick(View view){
                int id =view.getId();
                if (id == R.id.textView_canel) {
                    yinsiDialog.cancel();
                    closePopupWindow();
                    Toast.makeText(getApplicationContext(), "不同意会影响部分功能使用", Toast.LENGTH_SHORT).show();
                } else if (id == R.id.textview_ok) {
                    yinsiDialog.cancel();
                    closePopupWindow();
                    saveConsent();
                }
            }
        });
        yinsiDialog.setCancelable(false);
        //展示dialog
        yinsiDialog.show();
    }

    //恢复窗口不透明
    private void closePopupWindow(){
        // Changing the LayoutParams object alone has no effect; setAttributes applies it back to
        // the window.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=1f;
        getWindow().setAttributes(lp);
    }


    /**
     * Full screen width at a 6.4:1 aspect ratio. For example, a 1080-pixel-wide screen gives a
     * height of round(1080 / 6.4) = round(168.75) = 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    private void initViews() {
        viewPager =findViewById(R.id.viewpager);
        tabLayout=findViewById(R.id.tablayout);

        centerButton=findViewById(R.id.center_bar);
        centerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 弹出网络设置对话框
                showNetworkSettingsDialog(BWHUVaTabActivity.this);
            }
        });

        // Keeps up to 4 pages alive on each side of the current one, so each fragment stays
        // created while tabs switch.
        viewPager.setOffscreenPageLimit(topics.length);
        // Status 2 or 4 builds the two-tab layout: index 0 is BWHUVaSubFragment and index 1 is
        // BWHUVaMyTabFragment. Each call to getCsjOrGdtStatus reparses the string.
        if(Integer.parseInt(SKeys.getCsjOrGdtStatus())==2||Integer.parseInt(SKeys.getCsjOrGdtStatus())==4){
            for (int i = 0; i < altTopics.length; i++) {
                // setupWithViewPager later rebuilds the tabs from the adapter, which is why the
                // titles are set only after that call.
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {
                    fragments.add(new BWHUVaSubFragment());
                }else {
                    fragments.add(new BWHUVaMyTabFragment());
                }

            }
            //配置适配器
            viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
            //将TabLayout和ViewPager关联起来。
            tabLayout.setupWithViewPager(viewPager);
            //设置Tab标题
            for (int i = 0; i < altTopics.length; i++) {
                // getTabAt(i) returns null when the adapter holds fewer pages than there are
                // titles, so fragments and altTopics must stay the same length.
                tabLayout.getTabAt(i).setText(altTopics[i]);
            }
        }else {
            // Any other status builds four tabs: 0 BWHUVaSubFragment, 1 BWHKRQTJFragment, 2
            // BWHDongmanFragment, 3 BWHUVaMyTabFragment.
            for (int i = 0; i < topics.length; i++) {
                tabLayout.addTab(tabLayout.newTab());
                if (i == 0) {
                    fragments.add(new BWHUVaSubFragment());
                }else if (i == 1) {
                    fragments.add(new BWHKRQTJFragment());
                }
                else if(i == 2){
                    fragments.add(new BWHDongmanFragment());
                }
                else {
                    fragments.add(new BWHUVaMyTabFragment());
                }

            }
            //配置适配器
            viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
            //将TabLayout和ViewPager关联起来。
            tabLayout.setupWithViewPager(viewPager);
            //设置Tab标题
            for (int i = 0; i < topics.length; i++) {
                tabLayout.getTabAt(i).setText(topics[i]);
            }
        }
        viewPager.setCurrentItem(0);

    }
    /**
     * Builds a non-cancelable dialog in which both buttons finish this activity; the positive
     * button first opens the system wireless settings.
     */
    public void showNetworkSettingsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        //设置对话框标题
        builder.setTitle(R.string.title).setMessage(R.string.action_settings).
                setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which){
                        Intent intent = null;
                        // SDK levels above 10 use the public ACTION_WIRELESS_SETTINGS action;
                        // older levels target the settings app's component directly.
                        if(Build.VERSION.SDK_INT>10){
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }

                        context.startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Forwards the key to the fragment that handles the current page and returns true when that
     * fragment consumes it. In the two-tab layout every page forwards to fragments.get(0). In the
     * four-tab layout, page 1 goes to BWHKRQTJFragment, page 2 to BWHDongmanFragment, and pages 0
     * and 3 to index 0. For example, with four tabs and page 3 showing, BACK reaches
     * fragments.get(0).onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ispressed=false;
        if(fragments!=null&&fragments.size()>=1) {
            if(viewPager.getCurrentItem()==1){
            if(Integer.parseInt(SKeys.getCsjOrGdtStatus())==2||Integer.parseInt(SKeys.getCsjOrGdtStatus())==4) {
                    Fragment mainFragment = fragments.get(0);
                    ispressed = ((BWHUVaSubFragment) mainFragment).onKeyDown(keyCode, event);
                }else{
                    Fragment bookFragment = fragments.get(1);
                    ispressed = ((BWHKRQTJFragment) bookFragment).onKeyDown(keyCode, event);
                }
            }else if(viewPager.getCurrentItem()==2) {
                if(Integer.parseInt(SKeys.getCsjOrGdtStatus())==2||Integer.parseInt(SKeys.getCsjOrGdtStatus())==4) {
                    Fragment bookFragment = fragments.get(0);
                    ispressed = ((BWHUVaSubFragment) bookFragment).onKeyDown(keyCode, event);
                }else{
                    Fragment mainFragment = fragments.get(2);
                    ispressed = ((BWHDongmanFragment) mainFragment).onKeyDown(keyCode, event);

                }
            }
            else {
                Fragment bookFragment = fragments.get(0);
                ispressed = ((BWHUVaSubFragment) bookFragment).onKeyDown(keyCode, event);
            }
        }
        // Only keys the fragment did not consume fall through to FragmentActivity's default
        // handling.
        if(ispressed){
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }


    /** 当前页面将要显示的时候调用 */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause, so the lock is held only while the activity is in
        // the foreground.
        wakeLock.acquire();
    }

    /** 当前页面暂停时调用 */
    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the banner only when one was assigned.
        if (bannerView != null) {
            bannerView.destroy();
        }
        //注销广播接收器
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * 横幅广告回调接口
     *
     * @param adError 错误码
     */
    @Override
    public void onNoAD(AdError adError) {
        // The banner callbacks toggle bannerContainer: it is hidden on no ad or close, and shown
        // on receive or exposure.
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADReceive() {
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure() {
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication() {

    }
    @Override
    public void onClick(View v) {
        // Reads the status again on each click and calls loadVideo only when it is not 4;
        // Constants receives a null container here.
        if (v.getId() == R.id.tv_dragging) {
            csjOrGdtStatus=SKeys.getCsjOrGdtStatus();
            if(Integer.parseInt(csjOrGdtStatus)!=4) {
                Constants constants = new Constants(this, null);
                constants.loadVideo();
            }
        }
    }


}
