/* Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here: it only lets platformApi run. */
package com.vqs456.sdk;

import android.content.Context;
import android.util.Log;

import com.vqs456.sdk.http.LogOutListener;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;

import java.util.Arrays;

/**
 * Signs in the account that the setting vqs.account names; every payment answers unpaid.
 */
public class VqsManager {
    private static final String TAG = "VqsManager";
    private static final VqsManager instance = new VqsManager();
    private LoginListener loginListener;
    private PayListener payListener;
    private LogOutListener logOutListener;

    public static VqsManager getInstance() {
        return instance;
    }

    public void init(Context context, LoginListener loginListener, PayListener payListener) {
        this.loginListener = loginListener;
        this.payListener = payListener;
    }

    public void setLogOutListerner(LogOutListener logOutListener) {
        this.logOutListener = logOutListener;
    }

    public void setGameInfo(String playerId, String nickname, String profession, String lvl, String gang,
                            String diamonds, String vipLvl, String gameName, String extra) {
        String[] gameInfo = new String[]{playerId, nickname, profession, lvl, gang, diamonds, vipLvl, gameName, extra};
        Log.d(TAG, "setGameInfo " + Arrays.toString(gameInfo));
    }

    public void login() {
        String account = System.getProperty("vqs.account");
        if (account == null || account.isEmpty()) {
            loginListener.LoginFailure("no account");
            return;
        }
        String userID = String.valueOf(account.hashCode() & 0x7fffffff);
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((userID + logintime).hashCode());
        loginListener.LoginSuccess("success", userID, account, logintime, sign);
    }

    public void Pay(String amount, String productName, String orderId, String gameString) {
        Log.d(TAG, "Pay " + amount + " " + productName + " " + orderId + " " + gameString);
        payListener.PayFailure(orderId);
    }

    public void LogOut() {
        logOutListener.LogOut("logout");
    }
}
