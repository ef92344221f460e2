// Stand-in for the IGAWorks adbrix SDK, an ad-attribution service not served here: keeps the deferred-link listener
// and logs session tracking; deliverDeferredLink does what the SDK does when its server reports a deferred link.
package com.igaworks;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.igaworks.interfaces.DeferredLinkListener;

public final class IgawCommon {
    private static DeferredLinkListener deferredLinkListener;

    private IgawCommon() {
    }

    public static void setDeferredLinkListener(Context context, DeferredLinkListener listener) {
        deferredLinkListener = listener;
    }

    public static void autoSessionTracking(Application application) {
        Log.i("IGAWORKS", "session tracking started for " + application.getPackageName());
    }

    /** The host's side: hands a deferred link to the kept listener, as the SDK's server would. */
    public static void deliverDeferredLink(String url) {
        if (deferredLinkListener != null) {
            deferredLinkListener.onReceiveDeeplink(url);
        }
    }
}
