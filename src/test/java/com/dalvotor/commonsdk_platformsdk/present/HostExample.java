/*
 * Plays the host for platformApi inside a Robolectric Activity and prints every outcome instead of
 * asserting. The callback given to init prints login results and answers each order request with
 * an ext.gamestring, so init must come before login and getOderId, which reach it. After that the
 * run logs in, orders, charges, cycles the exit dialog and reads meta-data. The amount and product
 * properties shape the order, while vqs.account is read by VqsManager.login, which treats a
 * missing account like an empty one, which the tests show ends in onLoginFail.
 */
package com.dalvotor.commonsdk_platformsdk.present;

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

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the common SDK's part for platformApi inside a game's Activity.
 * mvn -B test -Dtest=HostExample -Dvqs.account=alice -Damount=600 -Dproduct=Gems
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws JSONException {
        // Sends Log output, such as the Pay line and the payment result, to stdout so the run
        // shows it.
        ShadowLog.stream = System.out;
        // setup() takes the Activity through create, start and resume, so it has a live window
        // that can show the exit dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        platformApi api = new platformApi();
        api.init(activity, new CommonSdkInitInfo(), null, new ImplCallback() {
            @Override
            public void onLoginSuccess(String userId, String userName, JSONObject data, Object extra, Object tag) {
                System.out.println("login: " + userId + " " + userName + " " + data);
                // api.getUserId() on the later line is expected to return this id, as
                // userIdIsTheHostsLogin asserts.
                CommonBackLoginInfo.getInstance().userId = userId;
            }

            @Override
            public void onLoginFail(int code) {
                System.out.println("login failed: " + code);
            }

            @Override
            public ResultInfo getOrderId(JSONObject buyInfo, CommonSdkChargeInfo info) {
                System.out.println("order: " + buyInfo);
                ResultInfo result = new ResultInfo();
                try {
                    // Gives {"ext":{"gamestring":"<orderId>|<product_id>"}}; for amount 600 the
                    // product_id arrives as "No600.0", so for example "order123|No600.0".
                    result.data = new JSONObject().put("ext", new JSONObject()
                            .put("gamestring", info.getOrderId() + "|" + buyInfo.getString("product_id"))).toString();
                } catch (JSONException e) {
                    // If buyInfo has no product_id, getString throws here and result.data stays
                    // null.
                    e.printStackTrace();
                }
                return result;
            }
        });

        api.login(activity, new CommonSdkLoginInfo());

        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        // A -Damount that is not an integer makes parseInt throw and ends the run.
        info.setAmount(Integer.parseInt(System.getProperty("amount", "600")));
        info.setProductName(System.getProperty("product", "Gems"));
        // The millisecond time keeps order ids apart from one run to the next.
        info.setOrderId("order" + System.currentTimeMillis());
        api.getOderId(info, activity);
        // This is true only when the order answer carried an ext object, as
        // orderWithoutExtIsNotReady shows.
        System.out.println("order state: " + info.getState());
        api.charge(activity, info);

        System.out.println("user id: " + api.getUserId());

        // Called twice: while the first dialog is showing, the second call creates no new one.
        api.showExitView(activity);
        api.showExitView(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog showing: " + dialog.isShowing());
        // The positive button is the continue-game button; idling the main looper lets the
        // dismissal finish before isShowing is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("exit dialog after 继续游戏: " + dialog.isShowing());
        // After the dismissal, a call creates a fresh dialog, so the line below prints true.
        api.showExitView(activity);
        System.out.println("new exit dialog: " + (ShadowAlertDialog.getLatestAlertDialog() != dialog));

        Bundle metaData = new Bundle();
        metaData.putString("channel", "dalvotor10086");
        // Puts the meta-data into Robolectric's package info, which is where getMetaMsg reads it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // Prints 10086, because the dalvotor prefix is stripped; a missing key prints the string
        // null.
        System.out.println("meta channel: " + platformApi.getMetaMsg(activity, "channel"));
        System.out.println("meta missing: " + platformApi.getMetaMsg(activity, "missing"));
    }
}
