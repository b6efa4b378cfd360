/* Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here: it only lets platformApi run. */
package com.vqs456.sdk.utils;

import android.content.Context;

public class PermissionsChecker {
    public PermissionsChecker(Context context) {
    }
}
