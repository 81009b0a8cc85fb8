/*
 * Shows a refreshing banner or text ad inside a RelativeLayout. In banner mode, if downloaded APK
 * files are found under the public mvdl directory, it shows an install prompt instead. The
 * constructor picks the mode: the install prompt inflates a fixed layout and posts follow-up
 * prompts on delayHandler, while ad mode builds a hidden WebView in initWebView. In ad mode,
 * window visibility starts and stops a scheduled AdViewRequestTask that uses buildRequest, and
 * results come back through static helpers such as showAd, markTracked and the notify methods,
 * which post listener callbacks on mainHandler. Fields like adInfo, shown and the two AdQueues are
 * package-visible and shared with those helper classes.
 */
package com.mobvista.sdk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobvista.sdk.AdRequest;
import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.ApkInfoList;
import com.mobvista.sdk.Msg;
import com.mobvista.sdk.cache.ImageLoader;
import com.mobvista.sdk.http.PingTask;
import com.mobvista.sdk.model.Ad;
import com.mobvista.sdk.model.AdItem;
import com.mobvista.sdk.model.BannerAdInfo;
import com.mobvista.sdk.model.TextAdInfo;
import com.mobvista.sdk.util.AdProvider;
import com.mobvista.sdk.util.ApkDownloadScanner;
import com.mobvista.sdk.util.ResourceUtil;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdView extends RelativeLayout
{

    /**
     * 初始化webview
     */
    final void initWebView()
    {
        // Screen-off and user-present broadcasts are routed to a ScreenReceiver bound to this
        // view.
        screenReceiver = new ScreenReceiver(this);
        IntentFilter intentfilter = new IntentFilter("android.intent.action.SCREEN_OFF");
        intentfilter.addAction("android.intent.action.USER_PRESENT");
        getContext().registerReceiver(screenReceiver, intentfilter);
        requester = new AdRequester();
        imageLoader = new ImageLoader(getContext());
        // Clears earlier children so that in ad mode the WebView is the only child.
        removeAllViews();
        webView = new WebView(getContext());
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every ad page come from the network instead of the WebView cache.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // The WebView's default user agent is captured once here; buildRequest attaches it to
        // every ad request.
        userAgent = webView.getSettings().getUserAgentString();
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.leftMargin = 3;
        layoutparams.rightMargin = 3;
        layoutparams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // An empty page with a zero-height body is loaded and the view is left GONE, so it takes
        // no space until showAd makes it visible.
        webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><body><style>body,html{height:0px}</style></body></html>", "text/html", "utf-8", null);
        webView.setVisibility(View.GONE);
        addView(webView, layoutparams);
    }

    /**
     * 启动刷新任务
     */
    private void scheduleRefresh(long l)
    {
        // The delay is in seconds; startRefresh passes 0 and refreshAfter lets helpers schedule
        // the next request. It needs a live refreshExecutor, so it only works between startRefresh
        // and stopRefresh.
        refreshExecutor.schedule(new AdViewRequestTask(this, (byte)0), l, TimeUnit.SECONDS);
    }

    private void readAttributes(AttributeSet attributeset)
    {
        if(attributeset != null)
        {
            int count = attributeset.getAttributeCount();
            for(int i = 0; i < count; i++)
            {
                String name = attributeset.getAttributeName(i);
                if("refreshtime".equals(name))
                {
                    // Attributes are matched by bare name; 20 is the default value, and anything
                    // outside 15–30 makes validRefreshTime throw after the field is already set.
                    refreshTime = attributeset.getAttributeIntValue(i, 20);
                    validRefreshTime(refreshTime);
                }
                if("adtype".equals(name))
                {
                    adType = attributeset.getAttributeValue(i);
                    // Validation accepts banner or text in any letter case and throws
                    // IllegalArgumentException otherwise.
                    validAdType(adType);
                }
            }
        }
    }

    public AdView(Context context)
    {
        this(context, null, 0);
    }

    public AdView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public AdView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        // Defaults are set before attributes are read: banner mode with a 20-second refresh.
        adType = "banner";
        refreshTime = 20L;
        adProvider = new AdProvider(getContext());
        bannerQueue = new AdQueue();
        textQueue = new AdQueue();
        apkInfo = new ApkInfoList();
        shown = false;
        // refreshExecutor runs the periodic ad requests and is replaced on each startRefresh;
        // requestExecutor runs the tracking pings.
        refreshExecutor = Executors.newScheduledThreadPool(2);
        requestExecutor = Executors.newScheduledThreadPool(2);
        delayHandler = new Handler();
        mainHandler = new Handler();
        urlHandler = new AdViewUrlHandler(this);
        resultHandler = new AdViewHandler(this);
        if(attributeset != null)
        {
            readAttributes(attributeset);
        }
        // Only banner mode scans for downloaded APKs. If any are found, the install prompt is
        // shown instead of the ad WebView, and refreshing never starts, because onAttachedToWindow
        // and onWindowVisibilityChanged only act when apkInfo is empty.
        if(adType.equals("banner"))
        {
            File file = Environment.getExternalStoragePublicDirectory("mvdl");
            (new ApkDownloadScanner(getContext())).scan(file, apkInfo);
            // This preference file stores a per-package count of how often each APK's install
            // prompt was shown.
            tipPrefs = getContext().getSharedPreferences("apk_tip_count", Context.MODE_PRIVATE);
            if(apkInfo != null && apkInfo.size() > 0)
            {
                View view = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "mobvista_install_view"), this);
                iconView = (ImageView)view.findViewById(ResourceUtil.getViewId(getContext(), "mobvista_img"));
                descriptionView = (TextView)view.findViewById(ResourceUtil.getViewId(getContext(), "mobvista_text2"));
                actionButton = (Button)view.findViewById(ResourceUtil.getViewId(getContext(), "mobvista_btn"));
                // The first scanned APK is shown at once; showBanner then posts a
                // NextInstallPromptTask on delayHandler.
                showBanner(apkInfo.next());
            } else
            {
                initWebView();
            }
        } else
        {
            initWebView();
        }
    }

    /**
     * The refresh time is validated, so anything outside 15–30 throws IllegalArgumentException.
     * The AdView(Context, AdListener) constructor passes the default of 20.
     */
    public AdView(Context context, AdType adtype, long l, AdListener adlistener)
    {
        // The full setup runs first in the default banner mode, so the APK scan and view choice
        // happen before setAdType applies the requested type.
        this(context, null, 0);
        setAdType(adtype);
        setRefreshTime(l);
        adListener = adlistener;
    }

    public AdView(Context context, AdType adtype, Long long1)
    {
        // Unboxing throws NullPointerException if the Long is null, and no listener is set.
        this(context, adtype, long1.longValue(), null);
    }

    public AdView(Context context, AdListener adlistener)
    {
        this(context, AdType.banner, 20L, adlistener);
    }

    /**
     * Wraps what and obj in a Message for resultHandler, an AdViewHandler, so worker threads can
     * hand results to the UI thread.
     */
    static void sendResult(AdView adview, int what, Object obj)
    {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        adview.resultHandler.sendMessage(message);
    }

    static void refreshAfter(AdView adview, long l)
    {
        adview.scheduleRefresh(l);
    }

    static void notifyError(AdView adview, Msg msg)
    {
        adview.mainHandler.post(new AdErrorNotifier(adview, msg));
    }

    static void showInstallBanner(AdView adview, AdItem aditem)
    {
        adview.showBanner(aditem);
    }

    /**
     * Pings the URL off the UI thread, then re-queues the current ad as done: it is removed,
     * marked and added back to the queue that matches adType. adInfo must already be set.
     */
    static void markTracked(AdView adview, String s)
    {
        adview.requestExecutor.schedule(new PingTask(s), 0L, TimeUnit.SECONDS);
        if(adview.adType.equals("banner"))
        {
            adview.bannerQueue.remove(adview.adInfo);
        } else
        {
            adview.textQueue.remove(adview.adInfo);
        }
        adview.adInfo.markDone(true);
        if(adview.adType.equals("banner"))
        {
            adview.bannerQueue.add(adview.adInfo);
        } else
        {
            adview.textQueue.add(adview.adInfo);
        }
    }

    private void showBanner(AdItem aditem)
    {
        String packageName = aditem.getPackageName();
        int shownCount = tipPrefs.getInt(packageName, 0);
        // A package's prompt shows while its stored count is 0 through 5, so at most six times;
        // after that the next prompt is posted at once.
        if(shownCount <= 5)
        {
            iconView.setBackgroundDrawable(aditem.getIcon());
            descriptionView.setText(aditem.getLabel());
            actionButton.setTag(aditem.getPath());
            actionButton.setOnClickListener(new AdViewTagClickListener(this));
            tipPrefs.edit().putInt(packageName, shownCount + 1).commit();
            // The next prompt follows after refreshTime seconds, e.g. 20 gives 20000 ms.
            delayHandler.postDelayed(new NextInstallPromptTask(this), 1000L * refreshTime);
        } else
        {
            delayHandler.postDelayed(new NextInstallPromptTask(this), 0L);
        }
    }

    final void playEntranceAnimation()
    {
        int i = webView.getHeight();
        // The banner slides down from one view-height above into place over 500 ms while fading
        // from 60% to full over 1000 ms; the overshoot interpolator briefly passes the end point
        // before settling.
        slideAnimation = new TranslateAnimation(0.0F, 0.0F, -i, 0.0F);
        slideAnimation.setDuration(500L);
        fadeAnimation = new AlphaAnimation(0.6F, 1.0F);
        fadeAnimation.setDuration(1000L);
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(slideAnimation);
        animationSet.addAnimation(fadeAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        webView.startAnimation(animationSet);
    }

    static void notifyAdShow(AdView adview)
    {
        adview.mainHandler.post(new AdShowNotifier(adview));
    }

    /**
     * The first banner slides in and loads its image. Later banners first slide the old one out,
     * and AdAnimationListener takes over from there.
     */
    static void showAd(AdView adview, Ad ad)
    {
        adview.webView.setVisibility(View.VISIBLE);
        if(adview.adType.equals("banner"))
        {
            if(!adview.shown)
            {
                adview.playEntranceAnimation();
                BannerAdInfo bannerad = (BannerAdInfo)ad;
                adview.imageLoader.load(bannerad.getBannerImg(), new AdViewImageCallback(adview, bannerad));
                adview.shown = true;
            } else
            {
                // The old banner slides up by its own height over 1000 ms and fades to half over
                // 2000 ms; setFillAfter keeps that end state while AdAnimationListener continues.
                int i = adview.webView.getHeight();
                adview.slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -i);
                adview.slideAnimation.setAnimationListener(new AdAnimationListener(adview, (byte)0));
                adview.slideAnimation.setDuration(1000L);
                adview.fadeAnimation = new AlphaAnimation(1.0F, 0.5F);
                adview.fadeAnimation.setDuration(2000L);
                adview.animationSet = new AnimationSet(false);
                adview.animationSet.addAnimation(adview.slideAnimation);
                adview.animationSet.addAnimation(adview.fadeAnimation);
                adview.animationSet.setInterpolator(new AccelerateInterpolator());
                adview.animationSet.setFillAfter(true);
                adview.webView.startAnimation(adview.animationSet);
            }
        } else
        {
            TextAdInfo textad = (TextAdInfo)ad;
            // Text ads become a scrolling marquee link. The click URL and text are HTML-encoded
            // before they go into the template, and htmlEncode turns null into an empty string.
            String s = "<!DOCTYPE html><html><head>${style}</head><body><a href='${rericturl}'><p><marquee onMouseOut='this.start()' onMouseOver='this.stop()' behavior='scroll'>${text}</marquee></p></a></body></html>"
                    .replace("${rericturl}", htmlEncode(textad.getClickUrl())).replace("${text}", htmlEncode(textad.getText()))
                    .replace("${style}",
                    "<style>* { -webkit-tap-highlight-color: rgba(0,0,0,0);} html,body,a{margin:0; padding:0;}     a:link { text-decoration: none;color:#808080} a:visited{text-decoration: none;color:#808080} p{padding-top:5px;padding-bottom:5px} </style>");
            adview.webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }
    }

    private static String htmlEncode(String s)
    {
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    /**
     * 停止刷新
     */
    final void stopRefresh()
    {
        // The field is nulled after shutdown because a shut-down executor accepts no new tasks, so
        // the next startRefresh must build a fresh one.
        running = false;
        try{
            if(refreshExecutor != null)
            {
                refreshExecutor.shutdown();
                refreshExecutor = null;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    static void notifyNoAd(AdView adview)
    {
        adview.mainHandler.post(new AdNoAdNotifier(adview));
    }

    final void startRefresh()
    {
        // A new executor is created on each call since stopRefresh shuts the previous one down;
        // the first request has zero delay.
        running = true;
        refreshExecutor = Executors.newScheduledThreadPool(2);
        scheduleRefresh(0);
    }

    static void notifyAdClick(AdView adview)
    {
        adview.mainHandler.post(new AdClickNotifier(adview));
    }

    static void pingTrackUrl(AdView adview)
    {
        // Pings the current adInfo's redirect URL off the UI thread.
        adview.requestExecutor.schedule(new PingTask(adview.adInfo.getRedirectUrl()), 0L, TimeUnit.SECONDS);
    }

    /**
     * This defaults to a banner AdRequestPayload. Only a banner request carries the history of ads already
     * shown.
     */
    static AdRequest buildRequest(AdView adview)
    {
        AdRequest request = new AdRequestPayload();
        if(adview.adType.equalsIgnoreCase("text"))
        {
            request = adview.adProvider.createRequest(AdType.text);
        }
        if(adview.adType.equalsIgnoreCase("banner"))
        {
            request = adview.adProvider.createRequest(AdType.banner);
            ((AdRequestPayload)request).setCampaignIds(adview.bannerQueue.getIds());
        }
        // Whichever branch built it, the request carries the WebView user agent captured in
        // initWebView.
        request.setUserAgent(adview.userAgent);
        return request;
    }
    
    public AdListener getAdListener()
    {
        return adListener;
    }

    public long getRefreshTime()
    {
        return refreshTime;
    }

    /**
     * attach到window上，注册receiver，广播锁屏/解锁
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // In install-prompt mode no receiver is registered here and, below, refreshing is never
        // started.
        if(apkInfo == null || apkInfo.size() <= 0)
        {
            IntentFilter intentfilter = new IntentFilter("android.intent.action.SCREEN_OFF");
            intentfilter.addAction("android.intent.action.USER_PRESENT");
            getContext().registerReceiver(screenReceiver, intentfilter);
        }
    }

   /**
    * 解除注册receiver
    */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        try{
            // unregisterReceiver throws if the receiver is not registered, so the exception is
            // swallowed.
            getContext().unregisterReceiver(screenReceiver);
        }
        catch(Exception exception) { }
    }

    /**
     * 广告可见时开始刷新，不可见时停止刷新
     */
    @Override
    protected void onWindowVisibilityChanged(int i)
    {
        super.onWindowVisibilityChanged(i);
        if(apkInfo == null || apkInfo.size() <= 0)
        {
            // Only View.VISIBLE starts refreshing; INVISIBLE and GONE both stop it.
            if(i == View.VISIBLE)
            {
                visible = true;
                startRefresh();
            } else
            {
                visible = false;
                stopRefresh();
            }
        }
    }

    public void setAdListener(AdListener adlistener)
    {
        adListener = adlistener;
    }

    public void setAdType(AdType adtype)
    {
        validAdType(adtype.toString());
        adType = adtype.toString();
    }

    public void setRefreshTime(long l)
    {
        validRefreshTime(l);
        refreshTime = l;
    }

    public void validAdType(String s)
    {
        if(!s.equalsIgnoreCase("banner") && !s.equalsIgnoreCase("text"))
        {
            throw new IllegalArgumentException("adType should be banner or text ");
        } else
        {
            return;
        }
    }

    public void validRefreshTime(long l)
    {
        // Both bounds are inclusive: 15 and 30 pass, while 14 or 31 throw.
        if(l < 15L || l > 30L)
        {
            throw new IllegalArgumentException("Refresh time should be between 15 to 30 seconds ");
        } else
        {
            return;
        }
    }

	public final static String LOG_TAG = "AdView";
    private BroadcastReceiver screenReceiver;
    private SharedPreferences tipPrefs;
    private ImageView iconView;
    private Button actionButton;
    ImageLoader imageLoader;
    TranslateAnimation slideAnimation;
    AlphaAnimation fadeAnimation;
    AnimationSet animationSet;
    long refreshTime;
    String adType;
    /**
     * The ad currently shown; markTracked and pingTrackUrl read it, so it must be set before they
     * run.
     */
    Ad adInfo;
    WebView webView;
    boolean visible;
    /**
     * Set by startRefresh and cleared by stopRefresh.
     */
    boolean running;
    String userAgent;
    private TextView descriptionView;
    AdProvider adProvider;
    /**
     * Ids from bannerQueue go with banner requests in buildRequest; markTracked re-adds the
     * current ad to its queue after marking it done.
     */
    AdQueue bannerQueue;
    AdQueue textQueue;
    ApkInfoList apkInfo;
    /**
     * False until the first banner is shown; showAd uses it to choose the entrance animation or
     * the slide-out.
     */
    boolean shown;
    private ScheduledExecutorService refreshExecutor;
    ScheduledExecutorService requestExecutor;
    private final Handler delayHandler;
    final Handler mainHandler;
    Handler urlHandler;
    Handler resultHandler;
    AdListener adListener;
    AdRequester requester;
}
