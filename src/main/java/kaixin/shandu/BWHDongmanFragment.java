package kaixin.shandu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import zenlevel.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kaixin.shandu.utils.SKeys;
import kaixin.shandu.utils.SNetworkUtils;

public class BWHDongmanFragment extends Fragment{
	String freeNovelUrl = null,currentUrl = null;
	ArrayList<String> list = new ArrayList<String>();
	private int tenCirDialog = 1,topShowTurnOff = 1,buttonShowTurnOff = 0;
	Handler handlerOne; String fetchedStr;
    BWHUQuitDialog quitDialog;
    private FrameLayout videoView;
    private String[] parameter;
	BWHCirformDialog cirformDialog;
	private BWHUVaTabActivity activity;
    private WebView videoWebView;
    private VideoChromeClient webChromeClient;
    private View customView;
    private Boolean landscapeFlag=true;
    private WebChromeClient.CustomViewCallback customViewCallback;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wsubfragment, container, false);

        videoView = view.findViewById(R.id.video_view);
        videoWebView = view.findViewById(R.id.video_webview);
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webChromeClient = new VideoChromeClient();
        videoWebView.setWebChromeClient(webChromeClient);

        videoWebView.setWebViewClient(new VideoWebViewClient()
        {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				
				videoWebView.setVisibility(View.GONE);
				
			}
        	
            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if(topShowTurnOff==0||topShowTurnOff==1){
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }else{
                    activity.tabLayout.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
            }
        });

        SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
        tenCirDialog = Integer.parseInt(sp.getString("mtenCirDialog", "1"));
        
        freeNovelUrl = SKeys.getFreeNovelUrl();
        if(tenCirDialog == 0)videoWebView.loadUrl("http://"+SKeys.getFreeNovelUrl());

        return view;
    }
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser){
			SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Activity.MODE_PRIVATE);
	        tenCirDialog = Integer.parseInt(sp.getString("mtenCirDialog", "1"));
	        if(tenCirDialog == 1){
	        	showCirformDialog(getString(R.string.title_dongman));
			}else{
				if(!SNetworkUtils.isNetworkAvailable(getActivity())){
					Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();			
				}
				
			
			}
	        
		}
	}
	private void showCirformDialog(String text) {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.cirformdialog_layout,
				null);
		TextView mTextView = view.findViewById(R.id.tip);
		mTextView.setText(text);	
		cirformDialog = new BWHCirformDialog(getActivity(), 0, 0, view,R.style.MyUsualDialog,new BWHCirformDialog.LeaveMyDialogListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.textview_ok:				
					cirformDialog.cancel();
					int csjOrGdtStatus = Integer.parseInt(SKeys.getCsjOrGdtStatus());
					if (csjOrGdtStatus != 4) {
					Constants constants = new Constants(SApplicationController.getInstance().getmActivity(), null);
					constants.loadVideo();
					constants.setOnClickListener(new BWHMyInterface(){
						@Override
						public void onAdClosed() {
							enterMainPage();
						}	

					});
					} 
					break;
				case R.id.textView_canel:
					cirformDialog.cancel();
					activity.viewPager.setCurrentItem(0);
				default:
					break;
				}
			}
		});
		cirformDialog.setCancelable(false);
		cirformDialog.show();
	}
	public void enterMainPage() {
		
		SharedPreferences sp = activity.getSharedPreferences("SamSarah", Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("mtenCirDialog","0");
		editor.commit();
		if(!SNetworkUtils.isNetworkAvailable(getActivity())){
			Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();			
		}else{
			videoWebView.loadUrl("http://"+SKeys.getFreeNovelUrl());
			
		
}}

    public void initAllValues() {
        if (list.size() > 0) {
            topShowTurnOff = Integer.parseInt(list.get(0));
            buttonShowTurnOff = Integer.parseInt(list.get(2));

        }
    }

    public void splitToList(String s, String[] split, String ss) {
        String[] s1 = s.split(ss);
        for (int i = 0; i < s1.length; i++) {
            list.add(s1[i]);
            System.out.println(s1[i]);
        }


    }

    public class VideoChromeClient extends WebChromeClient {
        private View progressView = null;
        private Bitmap defaultVideoPoster;
        public VideoChromeClient() {
        }



        /* 支持javascript alert弹框*/
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoWebView.setVisibility(View.GONE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoView.addView(view);
            customView = view;
            customViewCallback = callback;
            videoView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoView.removeView(customView);
            customView = null;
            videoView.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultVideoPoster;
        }
        /**
         * 视频加载时进程loading
         */
        @Override
        public View getVideoLoadingProgressView() {


            return progressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            currentUrl = view.getUrl();
            if (currentUrl != null&&currentUrl.contains("yd.sogou.com")) {
                String javascript = "javascript:" + "function hideOther() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';if(document.getElementsByClassName('collect_item')[0])document.getElementsByClassName('collect_item')[0].style.display='none';if(document.getElementsByClassName('no_collect')[0])document.getElementsByClassName('no_collect')[0].style.display='none';if(document.getElementsByClassName('easou_read_gg')[0])document.getElementsByClassName('easou_read_gg')[0].style.display='none';if(document.getElementsByClassName('read-ad03')[0])document.getElementsByClassName('read-ad03')[0].style.display='none';if(document.getElementsByClassName('read_recom')[0])document.getElementsByClassName('read_recom')[0].style.display='none';if(document.getElementsByClassName('bn-dark isfixed')[0])document.getElementsByClassName('bn-dark isfixed')[0].style.display='none';if(document.getElementById('sogouAdTop'))document.getElementById('sogouAdTop').style.display='none';if(document.getElementById('sogouAd'))document.getElementById('sogouAd').style.display='none';if(document.getElementById('red_packet'))document.getElementById('red_packet').style.display='none';if(document.getElementById('read_recom'))document.getElementById('read_recom').style.display='none';if(document.getElementById('down_all'))document.getElementById('down_all').style.display='none';if(document.getElementById('sogouAd'))document.getElementById('sogouAd').style.display='none';if(document.getElementById('sogouAd2'))document.getElementById('sogouAd2').style.display='none';if(document.getElementById('offline_btn'))document.getElementById('offline_btn').style.display='none';if(document.getElementById('report_btn'))document.getElementById('report_btn').style.display='none';if(document.getElementsByClassName('index-new')[0])document.getElementsByClassName('index-new')[0].style.display='none';if(document.getElementsByClassName('module-free')[0])document.getElementsByClassName('module-free')[0].style.display='none';if(document.getElementsByClassName('msg')[0]&&document.getElementsByClassName('btn')[0]){document.getElementsByClassName('msg')[0].style.display='none';document.getElementsByClassName('btn')[0].style.display='none';}if(document.getElementsByClassName('msg')[0]&&document.getElementsByClassName('name')[0]&&document.getElementsByClassName('btn')[0]){document.getElementsByClassName('name')[0].innerHTML = '后续更新中，敬请期待';if(document.getElementsByClassName('name')[1])document.getElementsByClassName('name')[1].innerHTML = '后续更新中，敬请期待';}if(document.getElementsByClassName('gg')[0]){if(document.getElementsByClassName('left')[0]&&document.getElementsByClassName('center')[0]&&document.getElementsByClassName('right')[0]){document.getElementsByClassName('gg')[0].style.display='none';}}if(document.getElementsByClassName('content').length>0){var block=document.getElementsByClassName('content');if(block[0].getElementsByClassName('show').length>0){var show=block[0].getElementsByClassName('show');if(show[0].getElementsByTagName('li').length>0){var lis=show[0].getElementsByTagName('li');for(var i = 0;i<(lis.length);i++){if(lis[i].getElementsByClassName('free').length<=0){lis[i].style.display='none';}}}}}if(document.getElementsByClassName('sg_outer_space').length>0){var box=document.getElementsByClassName('sg_outer_space');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('search-user').length>0){var box=document.getElementsByClassName('search-user');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('module').length>0){var module=document.getElementsByClassName('module');for(var i = 0;i<(module.length);i++){if(module[i].getElementsByClassName('module-title').length>0){var moduletitle=module[i].getElementsByClassName('module-title');if(moduletitle[0])module[i].style.display='none';}}}if(document.getElementsByClassName('index-list').length>0){var indexlist=document.getElementsByClassName('index-list');var lilist=indexlist[0].getElementsByTagName('li');for(var i = 0;i<(lilist.length);i++){if(lilist[i].getElementsByClassName('index-tag').length<=0){if(lilist[i])lilist[i].style.display='none';}}}if(document.getElementById('loginWrap')){var loginWrap=document.getElementById('loginWrap');if(loginWrap.style.display=='block') if(document.getElementsByClassName('bg-sheepskin')[0]){if(document.getElementsByClassName('main read_page')[0])document.getElementsByClassName('main read_page')[0].style.display='none';if(document.getElementById('loginWrap'))document.getElementById('loginWrap').style.display='none';if(!document.getElementsByClassName('mwc_icon_search1')[0]){var oLi=document.createElement('li');var oA=document.createElement('a');oA.setAttribute('class','mwc_icon_search1');oA.setAttribute('style.fontSize','50px');oA.innerHTML='新的章节内容更新中........';oLi.appendChild(oA);if(document.getElementsByClassName('bg-sheepskin')[0]){var obox=document.getElementsByClassName('bg-sheepskin')[0];obox.appendChild(oLi);}}}}}";
                view.loadUrl(javascript);
                view.loadUrl("javascript:setInterval(hideOther,300);");
            }
            if (currentUrl != null&&currentUrl.contains("m.zhangyue.com")){
                String javascript = "javascript:" + "function hideOther() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('pic-group guide-into-app_logo')[0])document.getElementsByClassName('pic-group guide-into-app_logo')[0].style.display='none';if(document.getElementsByClassName('guide-into-app_info')[0])document.getElementsByClassName('guide-into-app_info')[0].style.display='none';if(document.getElementsByClassName('guide-into-app_btn btn')[0])document.getElementsByClassName('guide-into-app_btn btn')[0].style.display='none';if(document.getElementsByClassName('guide-into-app mobile ')[0])document.getElementsByClassName('guide-into-app mobile ')[0].style.display='none';if(document.getElementById('login'))document.getElementById('login').style.display='none';if(document.getElementsByClassName('newgift')[0])document.getElementsByClassName('newgift')[0].style.display='none';if(document.getElementsByClassName('wx_c')[0])document.getElementsByClassName('wx_c')[0].style.display='none';if(document.getElementsByClassName('sitemap')[0])document.getElementsByClassName('sitemap')[0].style.display='none';if(document.getElementsByClassName('zy_rights')[0])document.getElementsByClassName('zy_rights')[0].style.display='none';if(document.getElementsByClassName('buy')[0])document.getElementsByClassName('buy')[0].style.display='none';if(document.getElementsByClassName('sns_commentlist')[0])document.getElementsByClassName('sns_commentlist')[0].style.display='none';if(document.getElementsByClassName('h5_mainbody_bg copyright-basemap-png')[0])document.getElementsByClassName('h5_mainbody_bg copyright-basemap-png')[0].style.display='none';if(document.getElementsByClassName('btn_buy')[0])document.getElementsByClassName('btn_buy')[0].style.display='none';if(document.getElementsByClassName('zhangyue-tablebody')[0])document.getElementsByClassName('zhangyue-tablebody')[0].style.display='none';if(document.getElementsByClassName('catalog_sum')[0])document.getElementsByClassName('catalog_sum')[0].style.display='none';if(document.getElementsByClassName('copyright-basemap')[0])document.getElementsByClassName('copyright-basemap')[0].style.display='none';if(document.getElementsByClassName('shelf_nav')[0])document.getElementsByClassName('shelf_nav')[0].style.display='none';if(document.getElementsByClassName('catalog_ls').length>0){var indexlist=document.getElementsByClassName('catalog_ls');var lilist=indexlist[0].getElementsByTagName('li');for(var i = 0;i<(lilist.length);i++){if(lilist[i].getElementsByClassName('type').length<=0){if(lilist[i])lilist[i].style.display='none';}}}if(document.getElementsByClassName('cnum').length>0){var indexlist=document.getElementsByClassName('cnum');for(var i = 0;i<(indexlist.length);i++){if(indexlist[i])indexlist[i].style.display='none';}}if(document.getElementsByClassName('h5_mainbody read_e').length>0){var indexlist=document.getElementsByClassName('h5_mainbody read_e');for(var i = 0;i<(indexlist.length);i++){if(indexlist[i])indexlist[i].style.display='none';}}if(document.getElementsByClassName('read_section').length>0){var indexlist=document.getElementsByClassName('read_section');for(var i = 0;i<(indexlist.length);i++){if(indexlist[i])indexlist[i].style.display='none';}}if(document.getElementsByClassName('catalog_new').length>0){var indexlist=document.getElementsByClassName('catalog_new');var lilist=indexlist[0].getElementsByTagName('a');for(var i = 0;i<(lilist.length);i++){if(lilist[i].getElementsByClassName('free').length<=0){if(lilist[i])lilist[i].style.display='none';}}}if(document.getElementsByClassName('title').length>0){var indexlist=document.getElementsByClassName('title');for(var i = 0;i<(indexlist.length);i++){if(indexlist[i].getElementsByTagName('span').length>0){var span=indexlist[i].getElementsByTagName('span');if(span[0].innerHTML.indexOf('精彩热评')>=0){if(indexlist[i])indexlist[i].style.display='none';}}}}}";
                view.loadUrl(javascript);
                view.loadUrl("javascript:setInterval(hideOther,300);");
            }
            if (currentUrl != null&&currentUrl.contains("m.readnovel.com")){
                String javascript = "javascript:" + "function hideOther() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementById('payTicketsX'))document.getElementById('payTicketsX').style.display='none';if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';if(document.getElementsByClassName('footer-app jsDownloadLink')[0])document.getElementsByClassName('footer-app jsDownloadLink')[0].style.display='none';if(document.getElementsByClassName('icon icon-more')[0])document.getElementsByClassName('icon icon-more')[0].style.display='none';if(document.getElementsByClassName('icon icon-search')[0])document.getElementsByClassName('icon icon-search')[0].style.display='none';if(document.getElementsByClassName('read-opt-more')[0])document.getElementsByClassName('read-opt-more')[0].style.display='none';if(document.getElementsByClassName('header read-opt-header')[0])document.getElementsByClassName('header read-opt-header')[0].style.display='none';if(document.getElementsByClassName('icon icon-person jsLogin')[0])document.getElementsByClassName('icon icon-person jsLogin')[0].style.display='none';if(document.getElementsByClassName('icon icon-book')[0])document.getElementsByClassName('icon icon-book')[0].style.display='none';if(document.getElementsByClassName('guide-nav-a')[1])document.getElementsByClassName('guide-nav-a')[1].style.display='none';if(document.getElementsByClassName('guide-nav-a')[2])document.getElementsByClassName('guide-nav-a')[2].style.display='none';if(document.getElementsByClassName('search-guide')[0])document.getElementsByClassName('search-guide')[0].style.display='none';if(document.getElementsByClassName('module trigger-book-comment')[0])document.getElementsByClassName('module trigger-book-comment')[0].style.display='none';if(document.getElementsByClassName('copyright-basemap')[0])document.getElementsByClassName('copyright-basemap')[0].style.display='none';if(document.getElementsByClassName('module-footer')[0])document.getElementsByClassName('module-footer')[0].style.display='none';if(document.getElementsByClassName('read-cover-copy')[0])document.getElementsByClassName('read-cover-copy')[0].style.display='none';if(document.getElementsByClassName('read-join-sj')[0])document.getElementsByClassName('read-join-sj')[0].style.display='none';if(document.getElementsByClassName('btn-group-cell').length>0){var indexlist=document.getElementsByClassName('btn-group-cell');for(var i = 1;i<(indexlist.length);i++){if(indexlist[i])indexlist[i].style.display='none';}}if(document.getElementsByClassName('module').length>0){var module=document.getElementsByClassName('module');for(var i = 0;i<(module.length);i++){if(module[i].getElementsByClassName('book-copyright').length>0){module[i].style.display='none';}}}if(document.getElementsByClassName('chapter-ol chapter-ol-catalog').length>0){var indexlist=document.getElementsByClassName('chapter-ol chapter-ol-catalog');var lilist=indexlist[0].getElementsByTagName('li');for(var i = 0;i<(lilist.length);i++){if(lilist[i].getElementsByClassName('icon icon-lock')[0]&&lilist[i].getElementsByClassName('icon icon-lock')[0].style.display=='none') {if(lilist[i])lilist[i].style.display='none';}}}if(document.getElementsByClassName('read-section jsChapterWrapper').length>0){var indexlist=document.getElementsByClassName('read-section jsChapterWrapper');for(var i = 0;i<(indexlist.length);i++){if(indexlist[i].getElementsByClassName('btn-primary read-btn-vip-login jsLoginRss').length>0){if(indexlist[i])indexlist[i].style.display='none';}}}if(!document.getElementsByClassName('mwc_icon_search1')[0]){var oLi=document.createElement('a');var oA=document.createElement('img');oLi.setAttribute('href','http://m.zhuishushenqi.com/search/searching');oA.setAttribute('class','mwc_icon_search1');oA.setAttribute('src','http://cdn.example/icon.png');oLi.appendChild(oA);if(document.getElementsByClassName('header-operate red')[0]){var obox=document.getElementsByClassName('header-operate red')[0];obox.appendChild(oLi);}}}";
                view.loadUrl(javascript);
                view.loadUrl("javascript:setInterval(hideOther,300);");
            }
            if (currentUrl != null&&currentUrl.contains("m.zhuishushenqi.com")){
                String javascript = "javascript:" + "function hideOther() {if(document.getElementsByClassName('c-top-app-download clearfix')[0])document.getElementsByClassName('c-top-app-download clearfix')[0].style.display='none';if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('setting')[0])document.getElementsByClassName('setting')[0].style.display='none';if(document.getElementsByClassName('pay')[0])document.getElementsByClassName('pay')[0].style.display='none';if(document.getElementsByClassName('page-homeFooter-wraper')[0])document.getElementsByClassName('page-homeFooter-wraper')[0].style.display='none';if(document.getElementsByClassName('signIn')[0])document.getElementsByClassName('signIn')[0].style.display='none';if(document.getElementsByClassName('c-bottom-app-download clearfix')[0])document.getElementsByClassName('c-bottom-app-download clearfix')[0].style.display='none';if(document.getElementsByClassName('reader-data')[0])document.getElementsByClassName('reader-data')[0].style.display='none';if(document.getElementsByClassName('hot-comment')[0])document.getElementsByClassName('hot-comment')[0].style.display='none';if(document.getElementsByClassName('book-copyright')[0])document.getElementsByClassName('book-copyright')[0].style.display='none';if(document.getElementsByClassName('page-homeFooter-wraper')[0])document.getElementsByClassName('page-homeFooter-wraper')[0].style.display='none';if(document.getElementsByClassName('monthly-tags')[0])document.getElementsByClassName('monthly-tags')[0].style.display='none';if(document.getElementsByClassName('chapter-list').length>0){var box=document.getElementsByClassName('chapter-list');if(box[0].getElementsByTagName('li').length>0){var sli=box[0].getElementsByTagName('li');for(var i = 0;i<(sli.length);i++){if(sli[i].getElementsByTagName('a').length>0){var coverbox=sli[i].getElementsByTagName('a');if(coverbox[0].getElementsByClassName('lock').length>0){var cover=coverbox[0].getElementsByClassName('lock');if(cover[0])if(cover[0].style.display!='none')if(sli[i]){sli[i].remove();}}}}}}if(document.getElementsByClassName('chapterBtn')[0])document.getElementsByClassName('chapterBtn')[0].style.display='none';if(document.getElementsByClassName('directory-list').length>0){var box=document.getElementsByClassName('directory-list');if(box[0].getElementsByTagName('li').length>0){var sli=box[0].getElementsByTagName('li');for(var i = 0;i<(sli.length);i++){if(sli[i].getElementsByTagName('a').length>0){var coverbox=sli[i].getElementsByTagName('a');if(coverbox[0].getElementsByClassName('vip').length>0){var cover=coverbox[0].getElementsByClassName('vip');if(cover[0])if(cover[0].style.display!='none')if(sli[i]){sli[i].remove();}}}}}}if(document.getElementsByClassName('continue-button').length>0){var box=document.getElementsByClassName('continue-button');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('tip').length>0){var box=document.getElementsByClassName('tip');for(var i = 0;i<(box.length);i++){if(box[i])box[i].innerHTML = '更多章节飞速更新中...敬请期待！';}}if(document.getElementsByClassName('read-content-bottom-wraper').length>0){var box=document.getElementsByClassName('read-content-bottom-wraper');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('download-text')[0])document.getElementsByClassName('download-text')[0].style.display='none';if(document.getElementsByClassName('download-text')[1])document.getElementsByClassName('download-text')[1].style.display='none';if(document.getElementsByClassName('download-link')[0])document.getElementsByClassName('download-link')[0].style.display='none';if(document.getElementsByClassName('desc-tip')[0])document.getElementsByClassName('desc-tip')[0].innerHTML = '更多章节飞速更新中...敬请期待！';if(document.getElementsByClassName('logo-text')[0])document.getElementsByClassName('logo-text')[0].style.display='none';if(document.getElementsByClassName('download')[0])document.getElementsByClassName('download')[0].style.display='none';if(document.getElementsByClassName('qrcode')[0])document.getElementsByClassName('qrcode')[0].style.display='none';if(document.getElementsByClassName('vip').length>0){var box=document.getElementsByClassName('vip');if(box[0].getElementsByTagName('span').length>0){var item=box[0].getElementsByTagName('span');if(item[0])item[0].innerHTML = '推荐';}}if(document.getElementsByClassName('monthInfo')[0])document.getElementsByClassName('monthInfo')[0].style.display='none';if(document.getElementsByClassName('inner').length>0){var box=document.getElementsByClassName('inner');if(box[0].getElementsByTagName('a').length>0){var item=box[0].getElementsByTagName('a');if(item[1].getElementsByTagName('i').length>0){var xem=item[1].getElementsByTagName('i');if(xem[0])xem[0].innerHTML = '爆更榜';}}}if(document.getElementsByClassName('inner').length>0){var box=document.getElementsByClassName('inner');if(box[0].getElementsByTagName('a').length>0){var item=box[0].getElementsByTagName('a');if(item[7].getElementsByTagName('i').length>0){var xem=item[7].getElementsByTagName('i');if(xem[0])xem[0].innerHTML = '热度榜';}}}}";
                view.loadUrl(javascript);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if (currentUrl != null&&currentUrl.contains("book.easou.com")){
                String javascript = "javascript:" + "function hideOther() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('user')[0])document.getElementsByClassName('user')[0].style.display='none';if(document.getElementsByClassName('infos')[0])document.getElementsByClassName('infos')[0].style.display='none';if(document.getElementsByClassName('collect_item')[0])document.getElementsByClassName('collect_item')[0].style.display='none';if(document.getElementsByClassName('no_collect')[0])document.getElementsByClassName('no_collect')[0].style.display='none';if(document.getElementsByClassName('easou_read_gg')[0])document.getElementsByClassName('easou_read_gg')[0].style.display='none';if(document.getElementsByClassName('book_attribute')[0])document.getElementsByClassName('book_attribute')[0].style.display='none';if(document.getElementsByClassName('selectBox')[0])document.getElementsByClassName('selectBox')[0].style.display='none';if(document.getElementsByClassName('msg')[0]&&document.getElementsByClassName('btn')[0]){document.getElementsByClassName('msg')[0].style.display='none';document.getElementsByClassName('btn')[0].style.display='none';}if(document.getElementsByClassName('msg')[0]&&document.getElementsByClassName('name')[0]&&document.getElementsByClassName('btn')[0]){document.getElementsByClassName('name')[0].innerHTML = '后续更新中，敬请期待';if(document.getElementsByClassName('name')[1])document.getElementsByClassName('name')[1].innerHTML = '后续更新中，敬请期待';}if(document.getElementsByClassName('catelog').length>0){var catelog=document.getElementsByClassName('catelog');if(catelog[0].getElementsByClassName('tit').length>0)catelog[0].getElementsByClassName('tit')[0].innerHTML = '';}if(document.getElementsByClassName('gg')[0]){if(document.getElementsByClassName('left')[0]&&document.getElementsByClassName('center')[0]&&document.getElementsByClassName('right')[0]){document.getElementsByClassName('gg')[0].style.display='none';}}if(document.getElementsByClassName('content').length>0){var block=document.getElementsByClassName('content');if(block[0].getElementsByClassName('show').length>0){var show=block[0].getElementsByClassName('show');if(show[0].getElementsByTagName('li').length>0){var lis=show[0].getElementsByTagName('li');for(var i = 0;i<(lis.length);i++){if(lis[i].getElementsByClassName('free').length<=0){lis[i].style.display='none';}}}}}}";
                view.loadUrl(javascript);
                view.loadUrl("javascript:setInterval(hideOther,300);");
            }

        }


    }
    public class VideoWebViewClient extends WebViewClient {
        WebResourceResponse response = null;
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            String newUrl = url.toLowerCase();

            if (BWHUVaADFilterTool.hasAdToReplace(activity, newUrl)) {
                InputStream localCopy = null;
                try {
                    localCopy = activity.getAssets().open(BWHUVaADFilterTool.replacementAsset);
                    response = new WebResourceResponse("image/png", "UTF-8", localCopy);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return response;
            } else if (BWHUVaADFilterTool.hasAd(activity, newUrl))

                return new WebResourceResponse(null, null, null);

            return super.shouldInterceptRequest(view, newUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||url.startsWith("http://www.yygjuu.club/hmwwxx/")||url.startsWith("alipays:")||url.startsWith("qingtingfm://app:")){
                return true;
            }

            // non-http schemes are handed to other apps
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }
            return false;
        }
    }
    public boolean inCustomView() {
        return (customView != null);
    }
    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else if (videoWebView.canGoBack()) {
                if(videoWebView.getVisibility() == View.GONE){
                    videoWebView.setVisibility(View.VISIBLE);
                }
                videoWebView.goBack();

                return true;
            }else {
                showQuitDialog();
                return true;
            }
        }
        return false;
    }
    private void showQuitDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.quitdialog_layout,
                null);
        quitDialog = new BWHUQuitDialog(getActivity(), 0, 0, view,R.style.MyUsualDialog,new BWHUQuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        System.exit(0);
                        break;
                    case R.id.textView_canel:
                        quitDialog.cancel();
                        default:
                            break;
                }
            }
        });
        quitDialog.setCancelable(false);
        quitDialog.show();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BWHUVaTabActivity)getActivity();
    }
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private static boolean isExit = false;
}
