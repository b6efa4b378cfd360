/* Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here: it only lets platformApi run. */
package com.vqs456.sdk.http;

public interface LogOutListener {
    void LogOut(String message);
}
