/*
 * Bridges a Flutter method channel to the IgawCommon and IgawAdbrix SDK. Registration sets the
 * channel handler, installs a deferred-link listener that opens each received URL as a browsable
 * VIEW intent, and starts automatic session tracking on the activity's application. Each incoming
 * call passes its string argument to the matching tracking call and replies with an empty string.
 */
package com.dh.flutteradbrix;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.interfaces.DeferredLinkListener;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** FlutterAdbrixPlugin */
public class FlutterAdbrixPlugin implements MethodChannel.MethodCallHandler {
  private MethodChannel.Result mResult;

  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.dh/flutter_adbrix");
    channel.setMethodCallHandler(new FlutterAdbrixPlugin());

    IgawCommon.setDeferredLinkListener(registrar.activity(), new DeferredLinkListener() {
      @Override
      public void onReceiveDeeplink(String url) {
        try {
              Log.i("IGAWORKS", "Facebook Deeplink: " + url);

              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              intent.setData(Uri.parse(url));
              // Android requires NEW_TASK when an activity is started from a non-activity context,
              // and the start below uses the Application rather than the activity.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              registrar.activity().getApplication().startActivity(intent);

        } catch (Exception e) {
              e.printStackTrace();
        }
      }
    });

    IgawCommon.autoSessionTracking(registrar.activity().getApplication());

  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Each call overwrites the stored result, and the reply is sent synchronously within this same
    // call, so no later call can answer an earlier one.
    mResult = result;
    switch (call.method) {
      case "Adbrix.FirstTimeExperience" :
      {
        IgawAdbrix.firstTimeExperience((String)call.arguments);
        mResult.success("");
        break;
      }

      case "Adbrix.retention" :
      {
        IgawAdbrix.retention((String)call.arguments);
        mResult.success("");
        break;
      }

      default:
        mResult.notImplemented();
        break;
    }
  }
}
