/* Replacement of the common SDK, the host program that loads this plug-in: no registry serves it. */
package cn.dalvotor.commonsdk.util;

import android.content.Context;

public class PhoneInfoUtil {
    /**
     * The game's name is the application's label.
     */
    public static String getGameName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
