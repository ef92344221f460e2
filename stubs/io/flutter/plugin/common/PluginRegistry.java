// Stand-in for the Flutter engine, which is not served here: the host implements Registrar to hand a plugin its
// activity, context and messenger.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();
    }
}
