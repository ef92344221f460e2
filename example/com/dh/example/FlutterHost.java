/*
 * Lets tests and the example stand in for the Flutter engine. The constructor hands this Registrar
 * to both plugins, and their handlers land in the one messenger. call then feeds a MethodCall into
 * that messenger and turns the handler's answer into text, so registration must come before any
 * call, which the constructor ensures.
 */
package com.dh.example;

import android.app.Activity;
import android.content.Context;

import com.dh.flutteradbrix.FlutterAdbrixPlugin;
import com.dh.flutterkakaolink.FlutterKakaolinkPlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** Does the Flutter host's part: a Registrar over an activity, the generated registrant's calls, and Dart's calls. */
public class FlutterHost implements PluginRegistry.Registrar {
    private final Activity activity;
    /**
     * One messenger per host: registration fills its handler map and call reads it, so every host
     * starts with no channels until its constructor runs.
     */
    private final BinaryMessenger messenger = new BinaryMessenger();

    public FlutterHost(Activity activity) {
        this.activity = activity;
        FlutterAdbrixPlugin.registerWith(this);
        FlutterKakaolinkPlugin.registerWith(this);
    }

    @Override
    public Activity activity() {
        return activity;
    }

    @Override
    public Context context() {
        return activity.getApplicationContext();
    }

    @Override
    public BinaryMessenger messenger() {
        return messenger;
    }

    /** Sends a call on a channel; returns the reply, "success: value" or "not implemented", or null for none. */
    public String call(String channel, String method, Object argument) {
        // A one-element array lets the anonymous Result store the reply, since captured locals
        // must be effectively final. The array is read as soon as send returns, so a handler that
        // answers later leaves null.
        final String[] reply = {null};
        messenger.send(channel, new MethodCall(method, argument), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // Concatenation turns a null result into "success: null" and an empty string into
                // "success: ", the two forms the tests compare against.
                reply[0] = "success: " + result;
            }

            @Override
            public void notImplemented() {
                reply[0] = "not implemented";
            }
        });
        return reply[0];
    }
}
