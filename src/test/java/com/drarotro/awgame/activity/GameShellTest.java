/*
 * Robolectric tests that drive the app shell the way the host does and check what it visibly does:
 * startup setup, the main page and its JavaScript bridge, loading indicators, the pay dialog and
 * hand-offs to payment apps, WeChat sign-in, screenshots, back handling, long press and APK
 * download. Most tests begin with start, which runs LaunchActivity, lets 500 ms of main looper
 * time pass and builds MainActivity from the intent that was started. Helpers reach the platform
 * WebView behind the X5 view through Robolectric shadows, install packages and run loopback HTTP
 * servers. reset restores the pay result and base URL after every test.
 */
package com.drarotro.awgame.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drarotro.awgame.AwGameApplication;
import com.drarotro.awgame.R;
import com.drarotro.awgame.StatisticReporter;
import com.drarotro.awgame.WebUrls;
import com.drarotro.awgame.bridge.JavaScriptObject;
import com.drarotro.awgame.bridge.JniObject;
import com.drarotro.awgame.cqllh5.wxapi.WXEntryActivity;
import com.drarotro.awgame.updateapk.DownloadService;
import com.drarotro.awgame.utils.SharedPreferencesUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import promoteserver.PromoteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    /**
     * The first page expected on start; it carries the same channel ids the bridge reports, uid
     * 1001 and suid 1.
     */
    private static final String USER_CENTRE = "https://h5.gamesite.example/wd/VtxZ5uD2?uid=1001&suid=1";
    /**
     * Package names that install registers, so the shell finds WeChat or Alipay present.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * Kept from start so a test can pause, destroy or send a new intent to the running
     * MainActivity.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void reset() {
        // Sets the test pay status back to 6001 and the base URL to an address with no server, so
        // a later test does not inherit another test's pay outcome or server.
        PayTask.setResultStatusForTest("6001");
        System.setProperty(me.jiatao.baselibrary.a.a_2.BASE_URL_PROPERTY, "http://127.0.0.1:9");
    }

    /** starts the app as the host does: LaunchActivity, then the activity it asks for after 500 ms */
    private MainActivity start() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Exactly 500 ms is needed; the first test shows nothing has started at 499 ms.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity());
        return controller.setup().get();
    }

    private static WebView system(com.tencent.smtt.sdk.WebView webView) {
        // In these tests the X5 view wraps a platform WebView; getView exposes it so its
        // Robolectric shadow can be queried.
        return (WebView) webView.getView();
    }

    private static WebViewClient engine(com.tencent.smtt.sdk.WebView webView) {
        return shadowOf(system(webView)).getWebViewClient();
    }

    private static JavaScriptObject page(com.tencent.smtt.sdk.WebView webView) {
        // The bridge is registered under the name AndroidObject, so this returns the object the
        // page itself would call.
        return (JavaScriptObject) shadowOf(system(webView)).getJavascriptInterface("AndroidObject");
    }

    /** the engine's history of visited pages */
    private static void visit(com.tencent.smtt.sdk.WebView webView, String... urls) {
        for (String url : urls) {
            // Pushed in order, so the last URL is the current page and earlier ones can be gone
            // back to.
            shadowOf(system(webView)).pushEntryToHistory(url);
        }
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager, so lookups by that name succeed
        // for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, sleeping 20 ms and draining the main looper each round so
        // background work and its posted results can land; after about four seconds it returns
        // without failing and leaves the reporting to the assertion that follows.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** a loopback server that answers every request with the body */
    private static HttpServer serve(final byte[] body, final AtomicInteger answered) throws IOException {
        // Port 0 on the loopback address picks a free port; getAddress().getPort() gives it back
        // to the test.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted only after the body is written and the exchange closed, so a test waiting on
            // the count knows the whole answer was sent.
            answered.incrementAndGet();
        });
        server.start();
        return server;
    }

    private static String toast() {
        // The looper is idled first because a toast shown from posted work appears only after
        // queued tasks run.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startConfiguresTheAppAndOpensMainAfterTheSplash() {
        // Application start-up alone must have set MTA to periodic sending, sent the WeChat app
        // registration as the first broadcast and created the screenshot directory, all before any
        // activity is built.
        assertEquals(StatReportStrategy.PERIOD, StatConfig.statSendStrategy);
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", register.getStringExtra("_mmessage_content"));
        assertTrue(new File(WebUrls.screenshotDir).isDirectory());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).create().get();
        // At 499 ms the launch activity is still waiting; one more millisecond makes it start
        // MainActivity and finish itself.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launch).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void mainPageLoadsTheUserCentreWithTheBridge() {
        MainActivity main = start();
        // The loading dialog is already up right after setup, before any page callback.
        assertTrue(main.loadingDialog.isShowing());
        assertEquals(USER_CENTRE, main.webView.getUrl());
        assertTrue(page(main.webView) instanceof JavaScriptObject);
        assertTrue(main.webView.getWebViewClient() instanceof MainWebViewClient);
    }

    @Test
    public void mtaIsStartedAndToldOfEachResumeAndPause() {
        // The StatService used here keeps static lists of resumed and paused names, so they are
        // cleared to drop entries left by earlier tests.
        StatService.resumed.clear();
        StatService.paused.clear();
        start();
        assertEquals("3.0.1", StatService.startedVersion);
        assertTrue(StatService.resumed.contains("MainActivity"));
        controller.pause();
        assertEquals("MainActivity", StatService.paused.get(StatService.paused.size() - 1));
    }

    @Test
    public void startupIsReportedSignedAndOnlyTheFirstStartCountsAsFirst() throws Exception {
        // Pins the signature helper's output for abc to a fixed 32-digit value before the report
        // checks rely on it.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JniObject.getSignString("abc"));
        final PromoteServer server = new PromoteServer(0);
        System.setProperty(me.jiatao.baselibrary.a.a_2.BASE_URL_PROPERTY, server.baseUrl());
        try {
            final MainActivity main = start();
            // is_first is stored only once the server's answer is handled, so seeing it means the
            // first report has finished.
            waitUntil(() -> !SharedPreferencesUtils.getString(main, "is_first").isEmpty());
            assertEquals("1", server.reports.get(0).get("is_first"));
            assertEquals("1001", server.reports.get(0).get("uid"));
            // A second report from the same install is expected to carry 0.
            StatisticReporter.getInstance().reportStartup(main);
            waitUntil(() -> server.reports.size() == 2);
            assertEquals("0", server.reports.get(1).get("is_first"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBadAnswerOrNoServerLeavesFirstStartUnset() throws Exception {
        final MainActivity main = start();
        final AtomicInteger answered = new AtomicInteger();
        // The server answers every request with code 1 and an error message, which the app must
        // not treat as success.
        HttpServer server = serve("{\"code\":1,\"msg\":\"signature error\"}".getBytes(), answered);
        System.setProperty(me.jiatao.baselibrary.a.a_2.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            StatisticReporter.getInstance().reportStartup(main);
            waitUntil(() -> answered.get() == 1);
            // An extra wait and looper drain give any retry or late write a chance to happen, so
            // the checks below see the settled state: one request only, and is_first still empty.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(1, answered.get());
            assertEquals("", SharedPreferencesUtils.getString(main, "is_first"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutNetworkARetryViewLoadsAgainOnATap() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the page loader shows the retry text instead of building the web
        // view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        controller.destroy();
        MainActivity main = start();
        assertFalse(main.loadingDialog.isShowing());
        // Offline, no web view is created, so the field stays null and the loading dialog is never
        // shown.
        assertNull(main.webView);
        View retry = ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.page_loader_retry), ((TextView) retry).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The saved network info is restored first, so the tap's fresh check finds a connection
        // and loads the user centre.
        retry.performClick();
        assertEquals(USER_CENTRE, main.webView.getUrl());
    }

    @Test
    public void loadingIndicatorsFollowThePage() {
        MainActivity main = start();
        main.loadingDialog.dismiss();
        // The engine's client is called directly to simulate page start and finish; the main page
        // toggles its dialog, and the pay dialog toggles its indicator view.
        engine(main.webView).onPageStarted(system(main.webView), USER_CENTRE, null);
        assertTrue(main.loadingDialog.isShowing());
        engine(main.webView).onPageFinished(system(main.webView), USER_CENTRE);
        assertFalse(main.loadingDialog.isShowing());

        // A pay URL on the game site opens WebPayDialog, whose own web view and client are then
        // driven the same way.
        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), "https://h5.gamesite.example/pay?order=1");
        WebPayDialog dialog = main.webPayDialog;
        engine(dialog.webView).onPageStarted(system(dialog.webView), "https://h5.gamesite.example/pay?order=1", null);
        assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
        engine(dialog.webView).onPageFinished(system(dialog.webView), "https://h5.gamesite.example/pay?order=1");
        assertEquals(View.GONE, dialog.loadingView.getVisibility());
    }

    @Test
    public void payPageOpensInADialogThatThePageCloses() {
        MainActivity main = start();
        // Returning true means the main view does not navigate; the URL goes to the dialog
        // instead.
        assertTrue(engine(main.webView).shouldOverrideUrlLoading(system(main.webView), "https://h5.gamesite.example/pay?order=1"));
        WebPayDialog dialog = main.webPayDialog;
        assertTrue(dialog.isShowing());
        assertEquals("https://h5.gamesite.example/pay?order=1", dialog.webView.getUrl());

        // The page closes the dialog through the bridge; the close runs on the main looper, hence
        // the idle before checking.
        page(dialog.webView).closeView();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // The pay path also matches over http with a trailing slash, and when it is seen as a
        // loaded resource it reopens the dialog.
        engine(main.webView).onLoadResource(system(main.webView), "http://h5.gamesite.example/pay/");
        assertTrue(main.webPayDialog.isShowing());
    }

    @Test
    public void onlyTheGameSitePayPathCountsAsThePayPage() {
        MainActivity main = start();
        // Near misses, namely a longer path, another host and another scheme, all leave
        // webPayDialog null.
        for (String url : new String[]{"https://h5.gamesite.example/payment", "https://other.example/pay", "ftp://h5.gamesite.example/pay"}) {
            engine(main.webView).shouldOverrideUrlLoading(system(main.webView), url);
            assertNull(url, main.webPayDialog);
        }
    }

    @Test
    public void wechatPayOpensWechatOrToastsAndTheDialogCloses() {
        MainActivity main = start();
        String pay = "weixin://wap/pay?prepayid=1";
        // Without WeChat the weixin link only toasts; once WeChat is installed the link goes to
        // the system as an activity intent, from the main view or from the pay dialog, and the
        // dialog then closes.
        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), pay);
        assertEquals(main.getString(R.string.wx_not_install), toast());

        install(WECHAT);
        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), pay);
        assertEquals(pay, shadowOf(main).getNextStartedActivity().getDataString());

        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), "https://h5.gamesite.example/pay");
        engine(main.webPayDialog.webView).shouldOverrideUrlLoading(system(main.webPayDialog.webView), pay);
        assertEquals(pay, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.webPayDialog.isShowing());
    }

    @Test
    public void alipayAppOpensAlipayOrToastsAndTheDialogCloses() {
        MainActivity main = start();
        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), "https://h5.gamesite.example/pay");
        WebPayDialog dialog = main.webPayDialog;
        // An Alipay link closes the pay dialog after the not-installed toast, even though Alipay
        // is missing.
        engine(dialog.webView).shouldOverrideUrlLoading(system(dialog.webView), "alipays://platformapi/startapp");
        assertEquals(main.getString(R.string.alipay_not_install), toast());
        assertFalse(dialog.isShowing());

        install(ALIPAY);
        // All three Alipay schemes are accepted and passed through unchanged as the intent data.
        for (String url : new String[]{"alipay://pay", "alipays://pay", "alipayqr://pay"}) {
            assertTrue(engine(main.webView).shouldOverrideUrlLoading(system(main.webView), url));
            assertEquals(url, shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void alipayH5PayLoadsTheReturnUrlOrGoesBack() throws Exception {
        final MainActivity main = start();
        install(ALIPAY);
        // An H5 order whose return_url is percent-encoded; the web view is expected to end on the
        // decoded address.
        String order = "https://mclient.alipay.com/h5pay?return_url=https%3A%2F%2Fh5.gamesite.example%2Fdone";
        // With the test pay status 9000 the decoded return URL is loaded; the result arrives
        // asynchronously, hence waitUntil.
        PayTask.setResultStatusForTest("9000");
        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), order);
        waitUntil(() -> "https://h5.gamesite.example/done".equals(main.webView.getUrl()));
        assertEquals("https://h5.gamesite.example/done", main.webView.getUrl());

        PayTask.setResultStatusForTest("6001");
        // With status 6001 and a two-page history the view goes back exactly once instead, and the
        // same holds inside the pay dialog.
        visit(main.webView, USER_CENTRE, "https://mclient.alipay.com/h5pay");
        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), order);
        waitUntil(() -> shadowOf(system(main.webView)).getGoBackInvocations() == 1);
        assertEquals(1, shadowOf(system(main.webView)).getGoBackInvocations());

        engine(main.webView).shouldOverrideUrlLoading(system(main.webView), "https://h5.gamesite.example/pay");
        final WebPayDialog dialog = main.webPayDialog;
        visit(dialog.webView, "https://h5.gamesite.example/pay", "https://mclient.alipay.com/h5pay");
        engine(dialog.webView).shouldOverrideUrlLoading(system(dialog.webView), order);
        waitUntil(() -> shadowOf(system(dialog.webView)).getGoBackInvocations() == 1);
        assertEquals(1, shadowOf(system(dialog.webView)).getGoBackInvocations());
    }

    @Test
    public void bridgeAnswersThePage() {
        MainActivity main = start();
        JavaScriptObject page = page(main.webView);
        // Each bridge method is checked from the page's side: fixed version and type, toast,
        // clipboard round trip, orientation and URL opening applied on the main looper, a stable
        // device id, an empty IMEI without permission, and the channel ids.
        assertEquals("1.1", page.getVersion());
        assertEquals("android", page.getAppType());
        page.showToast("hello");
        assertEquals("hello", toast());
        assertTrue(page.setCopyText("copied"));
        assertEquals("copied", page.getCopyText());
        page.setOrientationType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        page.openUrl("https://example.org/news");
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/news", open.getDataString());
        // 36 is the length of a UUID's text form; two calls agreeing shows the id is stored, not
        // regenerated.
        assertEquals(36, page.getuuid().length());
        assertEquals(page.getuuid(), page.getuuid());
        assertEquals("", page.getimei());
        assertEquals("1001", page.getuid());
        assertEquals("1", page.getsuid());
    }

    @Test
    public void wechatLoginBringsTheCodeBackToTheGame() {
        MainActivity main = start();
        // Without WeChat the login only toasts; with it, an auth request with the snsapi_userinfo
        // scope goes to WeChat's package.
        page(main.webView).wechatLogin("from=game");
        assertEquals(main.getString(R.string.wx_not_install), toast());

        install(WECHAT);
        page(main.webView).wechatLogin("from=game");
        ShadowLooper.idleMainLooper();
        Intent toWechat = shadowOf(main).getNextStartedActivity();
        assertEquals(WECHAT, toWechat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWechat.getExtras()).scope);

        // WeChat's reply reaches WXEntryActivity, which finishes and starts the main activity
        // again; delivering that intent makes the page load the login URL with the code and the
        // from=game extra passed to wechatLogin.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(0, "C0DE")).create().get();
        assertTrue(entry.isFinishing());
        controller.newIntent(shadowOf(entry).getNextStartedActivity());
        assertEquals("https://h5.gamesite.example/app/wxlogin?code=C0DE&from=game", main.webView.getUrl());
    }

    @Test
    public void wechatErrorsToast() {
        start();
        // An empty code and error code -4, named denied here, each toast their own message, and
        // the refusal starts no activity.
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(0, "")).create();
        assertEquals("获取授权信息失败", toast());
        WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(-4, null)).create().get();
        assertEquals("登录失败", toast());
        assertNull(shadowOf(denied).getNextStartedActivity());
    }

    /** WeChat's answer to the sign-in request, sent as WeChat sends it */
    private static Intent wechatAnswer(int errorCode, String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = errorCode;
        answer.code = code;
        // Wrapped the way the WeChat SDK delivers replies, as a bundle carrying the response plus
        // the message token addressed to this package's WXEntryActivity; the intent started from
        // it is returned so the test can build the activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void screenshotSavesAPngAndToasts() {
        MainActivity main = start();
        File dir = new File(WebUrls.screenshotDir);
        // A save writes into the screenshot directory and toasts success; with the directory
        // deleted, the next save fails and toasts failure.
        page(main.webView).screenshot("");
        assertEquals("截图保存成功", toast());
        File[] shots = dir.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png") && shots[0].length() > 0);

        shots[0].delete();
        dir.delete();
        page(main.webView).screenshot("saved");
        assertEquals("截图保存失败", toast());
    }

    @Test
    public void backGoesBackThenNeedsTwoPressesWithinThreeSeconds() throws InterruptedException {
        MainActivity main = start();
        visit(main.webView, USER_CENTRE, "https://h5.gamesite.example/game");
        // With history, the first back press goes back in the web view; without it, a press only
        // warns and a second press within three seconds exits, so the press after 3001 ms warns
        // again and the next one finishes.
        main.onBackPressed();
        assertEquals(1, shadowOf(system(main.webView)).getGoBackInvocations());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(3001);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressIsSwallowedExceptOnATextField() {
        MainActivity main = start();
        // A long press on an image is consumed by returning true, while on a text field it is
        // passed on so text editing still works.
        shadowOf(system(main.webView)).setHitTestResult(
                org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "x.png"));
        View.OnLongClickListener listener = shadowOf(system(main.webView)).getOnLongClickListener();
        assertTrue(listener.onLongClick(main.webView));
        shadowOf(system(main.webView)).setHitTestResult(
                org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.EDIT_TEXT_TYPE, null));
        assertFalse(listener.onLongClick(main.webView));
    }

    @Test
    public void downloadServiceSavesTheApkAndOffersToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE);
        // With no server at that address the download fails, and the notification shows the
        // failure text.
        Robolectric.buildIntentService(DownloadService.class,
                new Intent(app, DownloadService.class).putExtra("url", "http://127.0.0.1:9/jzsch5.apk")).create().handleIntent();
        assertEquals(app.getString(R.string.android_auto_update_download_failed),
                shadowOf(shadowOf(notifications).getNotification(0)).getContentText());

        // 50 KiB of zeros is served as the APK, and the saved file must match its length.
        byte[] apk = new byte[50 * 1024];
        HttpServer server = serve(apk, new AtomicInteger());
        try {
            Intent intent = new Intent(app, DownloadService.class)
                    .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
            Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        } finally {
            server.stop(0);
        }
        Notification done = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.android_auto_update_download_success), shadowOf(done).getContentText());
        // Tapping the success notification installs the file: the intent has the APK type and
        // points at jzsch5.apk, even though the URL asked for game.apk.
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        assertEquals("jzsch5.apk", file.getName());
        assertEquals(apk.length, file.length());
    }
}
