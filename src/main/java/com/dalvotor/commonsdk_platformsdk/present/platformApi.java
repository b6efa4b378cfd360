/*
 * Adapts a common game SDK interface to the VqsManager platform SDK: init creates the platform
 * listeners, hands them to VqsManager, and stores the Activity, callback and ImplCallback that the
 * other methods use later. Login results travel from the platform's LoginListener to implCallback.
 * Orders are requested through implCallback in getOderId, which also saves the platform's
 * gamestring for the next charge call. So init must run before login, charge or logout, and
 * getOderId should run before charge. The remaining overrides are either empty or return fixed
 * values.
 */
package com.dalvotor.commonsdk_platformsdk.present;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import cn.dalvotor.commonsdk.api.ActivityCycle;
import cn.dalvotor.commonsdk.api.CommonInterface;
import cn.dalvotor.commonsdk.api.CommonSdkCallBack;
import cn.dalvotor.commonsdk.api.ImplCallback;
import cn.dalvotor.commonsdk.entry.CommonBackLoginInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;
import cn.dalvotor.commonsdk.util.Logger;
import cn.dalvotor.commonsdk.util.PhoneInfoUtil;

import com.vqs456.sdk.VqsManager;
import com.vqs456.sdk.http.LogOutListener;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;
import com.vqs456.sdk.utils.PermissionsChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class platformApi implements CommonInterface, ActivityCycle {
    private Activity mActivity;
    private CommonSdkCallBack mBack;
    /**
     * Host-side callback. It gets login success and failure results and is also asked to create
     * orders, so it must be set in init before any listener fires.
     */
    ImplCallback implCallback;

    /**
     * Set only in init, so every platform call made before init would hit a null reference.
     */
    private VqsManager vqsManager;
    private LoginListener loginListener;
    private PayListener payListener;
    private LogOutListener logOutListener;
    private PermissionsChecker mPermissionsChecker;

    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    public void init(Activity context, CommonSdkInitInfo info, CommonSdkCallBack back, ImplCallback implCallback) {
        mActivity = context;
        mBack = back;
        this.implCallback = implCallback;

        mPermissionsChecker = new PermissionsChecker(context);
        // This must run before vqsManager.init, because the listeners are passed by reference at
        // that point and would otherwise still be null.
        initCallback();
        vqsManager = VqsManager.getInstance();
        vqsManager.init(context, loginListener, payListener);
        // The logout listener is registered separately after init, so a logout from the platform
        // ends the process through System.exit.
        vqsManager.setLogOutListerner(logOutListener);
    }
    private void initCallback(){
        loginListener = new LoginListener() {
            @Override
            public void LoginSuccess(String result, String userID, String username, String logintime, String sign) {

                vqsManager.setGameInfo("playerid", "nickname", "profession", "lvl", "gang", "diamonds", "viplvl", "gamename", null);
                JSONObject object=new JSONObject();
                try {
                    object.put("userID",userID);
                    object.put("username",username);
                    object.put("logintime",logintime);
                    object.put("sign",sign);
                    // The JSON object bundles the four login fields for the host. The two trailing
                    // arguments are always passed as null here.
                    implCallback.onLoginSuccess(userID,username,object,null,null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginFailure(String s) {
                // Every login failure reports the code -1 to the host through showLoginFail,
                // whatever message the platform sends.
                showLoginFail();
            }
        };
        // The payment outcomes are only logged, so the host gets no result through this adapter
        // and has to learn it some other way.
        payListener = new PayListener() {
            @Override
            public void PaySuccess(String ID) {
                Logger.d("支付成功");
            }

            @Override
            public void PayFailure(String errorID) {
                Logger.d("支付失败");
            }

            @Override
            public void PayCancel(String errorID) {
                Logger.d("支付取消");
            }
        };
        logOutListener = new LogOutListener() {
            @Override
            public void LogOut(String message) {
                System.exit(0);
            }
        };

    }
    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void initNoPermission(Activity context, CommonSdkInitInfo info, CommonSdkCallBack back) {

    }

    @Override
    public void login(Activity context,CommonSdkLoginInfo commonSdkLoginInfo) {
        mActivity=context;
        vqsManager.login();
    }

    /**
     * Filled in by getOderId from the order response's "ext.gamestring". It stays null until an
     * order with "ext" has been fetched, and it carries over to later charges.
     */
    private String gameString;
    @Override
    public void charge(final Activity context, final CommonSdkChargeInfo info) {
        mActivity=context;
        // The amount is passed as text exactly as getAmount returns it, with no unit conversion at
        // this point.
        vqsManager.Pay(String.valueOf(info.getAmount()), info.getProductName(), info.getOrderId(), gameString);
    }

    @Override
    public void submitExtendData(final Activity context,final CommonSdkExtendData extendData) {

    }

    /**
     * Reads an application meta-data value as a string. A missing key gives the text "null",
     * because String.valueOf turns a null object into that.
     */
    public static String getMetaMsg(Context ctx, String key) {
        PackageManager manager = ctx.getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object object = info.metaData.get(key);
            String value = String.valueOf(object);
            // A leading "dalvotor" is stripped, so "dalvotor10086" becomes "10086".
            if (value.startsWith("dalvotor"))
                value = value.substring("dalvotor".length());
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The empty string is returned only when the package itself can't be found.
        return "";
    }

    @Override
    public void controlFlow(Activity context,boolean isPortrait) {

    }

    @Override
    public boolean hasExitView() {
        // Returning true tells the host that this adapter shows its own exit prompt through
        // showExitView.
        return true;
    }

    //是否已经有个人中心
    @Override
    public boolean showPersonView(Activity context){
        return false;
    }

    @Override
    public boolean showExitView(Activity context) {
        mActivity=context;
        // The non-null check stops a second dialog from stacking on top of an open one. The method
        // still returns true, as if the dialog had just been shown.
        if (exitDialog != null) {
            Logger.d("fq", "已弹出");
            return true;
        }
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT);
        }
        // Because the dialog can't be cancelled, back presses can't dismiss it. Only the two
        // buttons close it.
        builder.setMessage("确定退出游戏?").setCancelable(false)
                .setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d("fq", "点击了继续游戏");
                        // Clearing the field lets a later call show the dialog again. Without this
                        // line, every later call would return early and show nothing.
                        exitDialog = null;
                    }
                })
                .setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing the Activity first lets it run its own teardown before
                        // System.exit ends the whole process.
                        mActivity.finish();
                        System.exit(0);
                    }
                });
        exitDialog = builder.create();
        exitDialog.show();
        return true;
    }

    @Override
    public void reLogin(Activity activity,CommonSdkLoginInfo loginInfo) {
        mActivity=activity;
        vqsManager.login();
    }
    @Override
    public void loginOut(Activity activity) {
        vqsManager.LogOut();
    }

    void showLoginFail(){
        // Fails with the code -1 whenever the platform reports a login failure.
        implCallback.onLoginFail(-1);
    }


    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void DoRelease(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onRestart(Activity context) {

    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String getChannelID() {
        return "shanyou";
    }

    /**
     * 获取订单号
     */
    @Override
    public ResultInfo getOderId(CommonSdkChargeInfo info, Activity activity) {
        JSONObject buyInfo = new JSONObject();
        ResultInfo result=null;
        try {
            buyInfo.put("game_name", PhoneInfoUtil.getGameName(activity));
            // If getAmount returns 600, product_id becomes "No600.0", since the value is parsed as
            // a Float and printed with its decimal part.
            buyInfo.put("product_id","No"+ Float.valueOf(""+info.getAmount() ));
            buyInfo.put("product_name", info.getProductName());
            buyInfo.put("product_des", info.getProductName());
            // If getAmount returns the int 600, integer division gives "6". A fractional part
            // would be dropped, so 650 also gives "6".
            buyInfo.put("amount", String.valueOf(info.getAmount()/100));
            result = implCallback.getOrderId(buyInfo,info);
            // If implCallback returns null, result.data throws a NullPointerException. That
            // exception is not a JSONException, so the catch below does not handle it.
            JSONObject object=new JSONObject(result.data);
            // The presence of "ext" is the only success signal. It sets the charge info's state
            // and stores the gamestring that charge sends to the platform.
            if (object.has("ext")){
                info.setState(true);
                gameString=object.getJSONObject("ext").optString("gamestring");
            }else{
                info.setState(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean getAdult(Activity context) {
        return false;
    }

    @Override
    public boolean isNeedChargeSign() {
        return false;
    }

    @Override
    public String getVersionName() {
        return "6.30.0008";
    }

    @Override
    public String getUserId() {

        // The user id comes from the shared login-info singleton, not from this adapter's own
        // fields.
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * Holds the exit dialog while it is open and is null otherwise. showExitView uses it as the
     * guard against duplicate dialogs.
     */
    AlertDialog exitDialog;
    int startTime=0,lastTime;
}
