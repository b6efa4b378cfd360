/* Replacement of the common SDK, the host program that loads this plug-in: no registry serves it. */
package cn.dalvotor.commonsdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game Activity's lifecycle, as the common SDK hands it on to a plug-in.
 */
public interface ActivityCycle {
    void onResume(Activity context);

    void onStop(Activity context);

    void DoRelease(Activity context);

    void onPause(Activity context);

    void onStart(Activity context);

    void onRestart(Activity context);

    void onNewIntent(Activity context, Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
