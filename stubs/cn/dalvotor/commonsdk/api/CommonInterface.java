/* Replacement of the common SDK, the host program that loads this plug-in: no registry serves it. */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkExtendData;
import cn.dalvotor.commonsdk.entry.CommonSdkInitInfo;
import cn.dalvotor.commonsdk.entry.CommonSdkLoginInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

/**
 * What the common SDK calls on a channel plug-in.
 */
public interface CommonInterface {
    void init(Activity context, CommonSdkInitInfo info, CommonSdkCallBack back, ImplCallback implCallback);

    void setDebug(boolean isDebug);

    void initNoPermission(Activity context, CommonSdkInitInfo info, CommonSdkCallBack back);

    void login(Activity context, CommonSdkLoginInfo commonSdkLoginInfo);

    void charge(Activity context, CommonSdkChargeInfo info);

    void submitExtendData(Activity context, CommonSdkExtendData extendData);

    void controlFlow(Activity context, boolean isPortrait);

    boolean hasExitView();

    boolean showPersonView(Activity context);

    boolean showExitView(Activity context);

    void reLogin(Activity activity, CommonSdkLoginInfo loginInfo);

    void loginOut(Activity activity);

    String getChannelID();

    ResultInfo getOderId(CommonSdkChargeInfo info, Activity activity);

    boolean getAdult(Activity context);

    boolean isNeedChargeSign();

    String getVersionName();

    String getUserId();
}
