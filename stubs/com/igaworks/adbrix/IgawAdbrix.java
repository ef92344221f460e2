// Stand-in for the IGAWorks adbrix SDK, an ad-attribution service not served here: logs each event it is given.
package com.igaworks.adbrix;

import android.util.Log;

public final class IgawAdbrix {
    private IgawAdbrix() {
    }

    public static void firstTimeExperience(String name) {
        Log.i("IGAWORKS", "firstTimeExperience: " + name);
    }

    public static void retention(String name) {
        Log.i("IGAWORKS", "retention: " + name);
    }
}
