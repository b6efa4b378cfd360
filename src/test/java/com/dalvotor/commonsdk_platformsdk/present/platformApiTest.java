/*
 * Unit tests for platformApi under Robolectric. setUp gives each test a fresh Activity and an api
 * whose init callback records everything platformApi hands to the host in fields. The tests then
 * check those fields, the captured Log messages, the latest AlertDialog or a trapped System.exit
 * status. login sets vqs.account, which VqsManager.login reads at call time, and tearDown clears
 * it so an account never carries into the next test.
 */
package com.dalvotor.commonsdk_platformsdk.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonBackLoginInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class platformApiTest {
    private Activity activity;
    private platformApi api;
    /**
     * Filled only by the callback, so null, or 0 for failCode, means the matching callback never
     * ran.
     */
    private String userId, userName, orderData;
    private JSONObject loginData, buyInfo;
    private Object[] loginRest;
    private int failCode;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new platformApi();
        api.init(activity, new CommonSdkInitInfo(), null, new ImplCallback() {
            @Override
            public void onLoginSuccess(String userId, String userName, JSONObject data, Object extra, Object tag) {
                platformApiTest.this.userId = userId;
                platformApiTest.this.userName = userName;
                loginData = data;
                loginRest = new Object[]{extra, tag};
                // userIdIsTheHostsLogin relies on this: it expects api.getUserId() to return the
                // id stored here.
                CommonBackLoginInfo.getInstance().userId = userId;
            }

            @Override
            public void onLoginFail(int code) {
                failCode = code;
            }

            @Override
            public ResultInfo getOrderId(JSONObject buyInfo, CommonSdkChargeInfo info) {
                platformApiTest.this.buyInfo = buyInfo;
                ResultInfo result = new ResultInfo();
                // Returns whatever order() stored, so each test picks the order server's answer.
                result.data = orderData;
                return result;
            }
        });
    }

    @After
    public void tearDown() {
        System.clearProperty("vqs.account");
    }

    /**
     * The property has to be set before api.login, because VqsManager.login reads it during the
     * call.
     */
    private void login(String account) {
        System.setProperty("vqs.account", account);
        api.login(activity, new CommonSdkLoginInfo());
    }

    /**
     * Always orders amount 600, name Gems and id o1; getOderId calls the callback, which records
     * buyInfo, and sets the order's state from the answer.
     */
    private CommonSdkChargeInfo order(String data) {
        orderData = data;
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
        info.setProductName("Gems");
        info.setOrderId("o1");
        api.getOderId(info, activity);
        return info;
    }

    /**
     * Substring match over every message ShadowLog has captured so far in the test.
     */
    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /** Runs the call with System.exit trapped and gives the exit status, or null without an exit. */
    private Integer exitStatus(Runnable call) {
        // A one-element array, so the anonymous SecurityManager can write the status.
        final Integer[] status = {null};
        // checkPermission is left empty so every other check passes, including the reset to null
        // in the finally block; only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit, so the test JVM survives; the catch below swallows
                // the exception.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            call.run();
        } catch (SecurityException e) {
            // the exit was trapped
        } finally {
            // Removes the manager even when the call throws, so later code is not trapped.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void loginHandsTheAccountToTheHost() throws Exception {
        login("alice");
        assertEquals("alice", userName);
        assertEquals(userId, loginData.getString("userID"));
        assertEquals("alice", loginData.getString("username"));
        assertTrue(loginData.has("logintime") && loginData.has("sign"));
        // Exactly four keys: userID, username, logintime and sign, with nothing extra.
        assertEquals(4, loginData.length());
        assertNull(loginRest[0]);
        assertNull(loginRest[1]);
    }

    @Test
    public void failedLoginReachesTheHost() {
        // An empty account makes VqsManager.login report failure; code -1 reaches the host and
        // onLoginSuccess never runs, so userId stays null.
        login("");
        assertEquals(-1, failCode);
        assertNull(userId);
    }

    @Test
    public void orderWithExtIsChargedWithItsGameString() throws Exception {
        CommonSdkChargeInfo info = order("{\"ext\":{\"gamestring\":\"gs-1\"}}");
        // Traced from order(): amount 600 reaches the host as amount "6" and product_id "No600.0".
        assertEquals("No600.0", buyInfo.getString("product_id"));
        assertEquals("6", buyInfo.getString("amount"));
        assertEquals("Gems", buyInfo.getString("product_name"));
        assertEquals("Gems", buyInfo.getString("product_des"));
        assertEquals(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString(),
                buyInfo.getString("game_name"));
        assertTrue(info.getState());
        api.charge(activity, info);
        // VqsManager.Pay logs amount, name, order id and gamestring, so this line shows that Pay
        // received 600 and the gs-1 taken from the answer's ext.
        assertTrue(logged("600 Gems o1 gs-1"));
        // VqsManager.Pay always answers PayFailure, so only the failure message may appear.
        assertTrue(logged("支付失败"));
        assertFalse(logged("支付成功"));
    }

    @Test
    public void orderWithoutExtIsNotReady() {
        assertFalse(order("{\"code\":1}").getState());
    }

    @Test
    public void exitDialogShowsOnceUntilContinue() {
        assertTrue(api.hasExitView());
        assertTrue(api.showExitView(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog is not cancelable, so back or an outside touch cannot dismiss it; only its
        // buttons can.
        assertFalse(shadowOf(dialog).isCancelable());
        api.showExitView(activity);
        // A second call while the dialog is showing creates no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the queued click and dismissal work before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        api.showExitView(activity);
        final AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second != dialog && second.isShowing());

        Integer status = exitStatus(new Runnable() {
            @Override
            public void run() {
                // The neutral button finishes the Activity and exits with status 0, which both
                // assertions below check.
                second.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        assertEquals(Integer.valueOf(0), status);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginOutExits() {
        assertEquals(Integer.valueOf(0), exitStatus(new Runnable() {
            @Override
            public void run() {
                // loginOut is expected to end in System.exit(0).
                api.loginOut(activity);
            }
        }));
    }

    @Test
    public void metaMsgStripsThePrefix() {
        Bundle metaData = new Bundle();
        metaData.putString("channel", "dalvotor10086");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // The dalvotor prefix is stripped from the stored value.
        assertEquals("10086", platformApi.getMetaMsg(activity, "channel"));
        // A missing key gives the four-letter string null, not a null reference.
        assertEquals("null", platformApi.getMetaMsg(activity, "missing"));
    }

    @Test
    public void userIdIsTheHostsLogin() {
        login("bob");
        assertEquals(userId, api.getUserId());
    }
}
