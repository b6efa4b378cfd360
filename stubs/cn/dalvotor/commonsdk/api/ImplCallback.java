/* Replacement of the common SDK, the host program that loads this plug-in: no registry serves it. */
package cn.dalvotor.commonsdk.api;

import cn.dalvotor.commonsdk.entry.CommonSdkChargeInfo;
import cn.dalvotor.commonsdk.entry.ResultInfo;

import org.json.JSONObject;

/**
 * Implemented by the host and handed to the plug-in in init.
 */
public interface ImplCallback {
    void onLoginSuccess(String userId, String userName, JSONObject data, Object extra, Object tag);

    void onLoginFail(int code);

    /**
     * Asks the order server for an order; the answer's data is JSON.
     */
    ResultInfo getOrderId(JSONObject buyInfo, CommonSdkChargeInfo info);
}
