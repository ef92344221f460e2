/*
 * Exposes KakaoLink sharing over the "flutter_kakaolink" method channel, using the context
 * captured when the plugin is built. One method sends a custom template identified by the string
 * argument. The other builds a text template from the argument with an empty link and sends it as
 * a default template with two server callback arguments. Both SDK sends are asynchronous and
 * answer Flutter with null from the callback. Unknown methods are reported as not implemented.
 */
package com.dh.flutterkakaolink;

import android.content.Context;
import android.util.Log;

import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.LinkObject;
import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * FlutterKakaolinkPlugin
 */
public class FlutterKakaolinkPlugin implements MethodChannel.MethodCallHandler {
    /**
     * Used for every send and set once in the constructor from registrar.context().
     */
    Context mcontext;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {

        final FlutterKakaolinkPlugin instance = new FlutterKakaolinkPlugin(registrar);
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_kakaolink");
        channel.setMethodCallHandler(instance);
    }

    private FlutterKakaolinkPlugin(PluginRegistry.Registrar registrar) {
        mcontext = registrar.context();
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {

        if (call.method.equals("reqkakalink")) {
            Log.e("hc", "1");

            String param = (String) call.arguments;
            Log.e("hc", "2");


            Log.e("hc", "3");
            Log.e("hc", "4");


            // The result is answered only inside the callback, so onMethodCall returns before the
            // send finishes.
            KakaoLinkService.getInstance().sendCustom(mcontext, param, null, null, new ResponseCallback<KakaoLinkResponse>() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    Log.e("hc", "5");

                    // A failure also replies with success(null), so the Dart side cannot tell a
                    // failed send from a successful one.
                    result.success(null);
                }

                @Override
                public void onSuccess(KakaoLinkResponse response) {
                    Log.e("hc", "6");
                    result.success(null);

                }
            });
            Log.e("hc", "7");

        } else if (call.method.equals("reqkakalinkText")) {
            TextTemplate params = TextTemplate.newBuilder((String) call.arguments,
                    LinkObject.newBuilder().build())
                    .build();

            Map<String, String> serverCallbackArgs = new HashMap<String, String>();
            // The ${...} strings are stored as literal values, and nothing in this method
            // substitutes them.
            serverCallbackArgs.put("user_id", "${current_user_id}");
            serverCallbackArgs.put("product_id", "${shared_product_id}");


            KakaoLinkService.getInstance().sendDefault(mcontext, params, serverCallbackArgs, new ResponseCallback<KakaoLinkResponse>() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    result.success(null);
                }

                @Override
                public void onSuccess(KakaoLinkResponse response) {
                    result.success(null);
                }
            });

        } else {
            result.notImplemented();
        }
    }
}
