/*
 * Robolectric tests that drive the SDK flows end to end against a loopback SdkServer: init, login,
 * account history, the floating view, real-name certification and order queries. Each test
 * launches MainActivity and checks the toast its callbacks show, along with popups and static
 * state. The server starts once for the whole class. SessionState, FloatView and the controller
 * singleton are static and carry over between tests, so launch resets FloatView.attached.
 */
package app.sdk.facade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.briverel.rxhw.xinle.MainActivity;
import com.bxsc.bt.R;
import com.privovo.cqsdk.model.resbase.User;
import com.privovo.cqsdk.ui.activity.CqMasWebActivity;
import com.privovo.cqsdk.ui.popup.CertificationPopup;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import app.sdk.core.SessionState;
import app.sdk.core.net.ApiConfig;
import app.sdk.core.ui.FloatView;
import app.sdk.core.util.AccountStore;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkControllerTest {
    /**
     * Static so that one server, started once in startServer, serves every test.
     */
    static final SdkServer server = new SdkServer();
    final SdkController controller = SdkController.SingletonHolder.instance;

    @BeforeClass
    public static void startServer() throws Exception {
        server.noticeTitle = "公告";
        server.noticeText = "开新服";
        server.protocolText = "协议";
        server.start();
        // Must be set before any test touches ApiClient.SingletonHolder, whose Retrofit instance
        // keeps the first base URL it is built with.
        ApiConfig.baseUrl = server.url;
    }

    static Activity launch(boolean loginAuth) {
        server.loginAuth = loginAuth;
        // Without this reset, a view attached in an earlier test would make show skip adding the
        // view for this test's activity.
        FloatView.attached = false;
        var game = Robolectric.buildActivity(MainActivity.class);
        // setup runs onCreate, which enqueues the init request; waiting for a toast means init has
        // ended in initSuccess or initFailed.
        toastAfter(game::setup);
        return game.get();
    }

    static PopupWindow popup() {
        // The latest popup the application has seen, such as the notice after init or the
        // certification popup after login.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // runs the main looper until a toast shows
    static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        // Polls at most 300 times, 10 ms apart, about 3 seconds in all. Sleeping lets the OkHttp
        // thread receive the reply, and idling then runs the callback Retrofit posted to the main
        // looper. If no toast appears, it returns the latest earlier toast text, so the caller's
        // assertion fails rather than this loop.
        for (int i = 0; i < 300 && ShadowToast.shownToastCount() == before; i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    String login(String uname, String token, boolean isVerify) {
        User user = new User();
        // uid and uname are both the given name, and "1" is passed where MainActivity shows the
        // gender, so success reads "onLoginSuccess <name> 1".
        user.uid = user.uname = uname;
        return toastAfter(() -> controller.loginSuccess(uname, "acc", token, "1", user, isVerify));
    }

    // README's start
    @Test
    public void initShowsNoticeAndTellsGame() {
        // loginAuth is true here, and the assertion below expects SessionState.loginAuth to follow
        // the server's flag.
        launch(true);
        TextView title = popup().getContentView().findViewById(R.id.sdk_tv_noticeTitle);
        TextView text = popup().getContentView().findViewById(R.id.sdk_tv_noticeContent);
        // Title, content and last toast are joined into one string, so a mismatch shows the whole
        // screen at once.
        String screen = title.getText() + "\n" + text.getText() + "\n" + ShadowToast.getTextOfLatestToast();
        System.out.println(screen);
        assertEquals("公告\n开新服\ninitSuccess", screen);
        assertTrue(SessionState.userProtocol.equals("协议") && SessionState.loginAuth && SessionState.initialized);
    }

    @Test
    public void failedInitTellsGame() throws Exception {
        // With the server stopped, the init request fails to connect; the expected toast has code
        // -1, as RequestCallback.onFailure gives, with a fixed message.
        server.stop();
        launch(false);
        // Restarted at once so later tests have a server; start reuses the port saved from the
        // first start, so the base URL stays valid.
        server.start();
        assertEquals("initFailed -1 初始化失败", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionState.initialized);
    }

    @Test
    public void loginTellsGameAndShowsFloat() {
        launch(false);
        assertEquals("onLoginSuccess ann 1", login("ann", "t1", false));
        assertTrue(FloatView.attached);
        // notifyLoginFailed is expected to report -1 and also take the floating view down.
        assertEquals("onLoginFailed -1 登录失败！", toastAfter(controller::notifyLoginFailed));
        assertFalse(FloatView.attached);
    }

    @Test
    public void accountHistoryIsMostRecentFirst() {
        launch(false);
        login("ann", "t1", true);
        login("bob", "t2", true);
        login("ann", "t3", true);
        // A fresh AccountStore rereads SharedPreferences, so this checks what was stored, not the
        // shared instance's cache.
        AccountStore reread = new AccountStore(RuntimeEnvironment.getApplication());
        // After logins as ann, bob, ann, each name is expected once, newest first, with ann's
        // latest token t3.
        assertEquals("[ann, bob]", reread.cache.toString());
        assertEquals("t3", reread.getCurrentAccount().token);
    }

    @Test
    public void floatTapOpensWebPage() {
        Activity game = launch(false);
        controller.logAndShowFloat();
        // logAndShowFloat is expected to put a logo drawable on the shared rootView.
        assertNotNull(FloatView.rootView.getDrawable());
        // A tap is expected to hide the float and start CqMasWebActivity. The started intent then
        // builds that activity so the URL it loads can be checked: the base URL plus "float/".
        FloatView.rootView.performClick();
        assertFalse(FloatView.attached);
        var page = Robolectric.buildActivity(CqMasWebActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        ViewGroup content = page.get().findViewById(android.R.id.content);
        assertEquals(server.url + "float/", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // Leaves the float hidden for the tests that follow.
        controller.hideFloatView();
    }

    // as loginSuccess opens it
    CertificationPopup certification() {
        launch(true);
        login("guest", "t9", false);
        // With loginAuth true and isVerify false, login is expected to open the certification
        // popup instead of the float; idleFor advances the looper clock 100 ms so delayed posts
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(popup().isShowing() && !FloatView.attached);
        return (CertificationPopup) popup();
    }

    String confirm(CertificationPopup popup, String realName, String idCardNo) {
        popup.etRealName.setText(realName);
        popup.etIdCardNo.setText(idCardNo);
        // The returned toast is either a local field check or the outcome of the authenticate
        // request.
        return toastAfter(popup.btnConfirmCertification::performClick);
    }

    @Test
    public void certificationAccepted() {
        CertificationPopup popup = certification();
        assertEquals("onLoginSuccess guest 1", confirm(popup, "张三", "11010519491231002X"));
        assertTrue(!popup.isShowing() && FloatView.attached);
    }

    @Test
    public void certificationFieldsChecked() {
        CertificationPopup popup = certification();
        // Expected rejections in order: empty fields, a Latin-letter name, then an ID that is too
        // short; each leaves the popup open.
        assertEquals("姓名或身份证为空", confirm(popup, "", ""));
        assertEquals("请输入真实姓名", confirm(popup, "Zhang", "11010519491231002X"));
        assertEquals("请输入正确的身份证号码", confirm(popup, "买买提·艾力", "1101051949"));
        assertTrue(popup.isShowing());
    }

    @Test
    public void certificationRefusedOrClosedLeavesGuest() {
        CertificationPopup popup = certification();
        // Only the last character differs from the accepted ID, which gives a wrong check digit.
        // The game is expected to stay logged in as a guest, with the popup closed and the float
        // back.
        assertEquals("认证失败:游客登录中!", confirm(popup, "买买提·艾力", "110105194912310021"));
        assertTrue(!popup.isShowing() && FloatView.attached);
        CertificationPopup closed = certification();
        // Closing the popup without confirming is expected to give the same guest result.
        assertEquals("认证失败:游客登录中!", toastAfter(closed.close::performClick));
        assertTrue(!closed.isShowing() && FloatView.attached);
    }

    String query(String orderNo) {
        launch(false);
        login("payer", "t5", true);
        // A separate plain activity acts as the payment page, and queryOrder is expected to finish
        // it whatever the outcome.
        Activity payPage = Robolectric.buildActivity(Activity.class).setup().get();
        String toast = toastAfter(() -> controller.queryOrder(payPage, orderNo));
        assertTrue(payPage.isFinishing());
        return toast;
    }

    @Test
    public void paidOrderTellsGame() {
        server.addOrder("P1", 2);
        // addOrder creates the order unpaid with status 0, and status 1 marks it paid. The toast
        // then carries type 2 and the raw reply JSON.
        server.orders.get("P1").put("status", 1);
        String toast = query("P1");
        assertTrue(toast, toast.startsWith("onPaySuccess P1 2 {") && toast.contains("\"status\":1"));
    }

    @Test
    public void unpaidAndUnknownOrdersFail() {
        server.addOrder("P2", 1);
        // An unpaid order is expected to fail with code 0, and an unknown one with the server's
        // 404 and its message.
        assertEquals("onPayFailed 0 支付失败", query("P2"));
        assertEquals("onPayFailed 404 订单不存在", query("P404"));
    }
}
