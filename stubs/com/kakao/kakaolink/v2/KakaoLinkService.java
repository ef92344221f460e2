// Replacement for the KakaoLink SDK, which is not served here: hands a message to the KakaoTalk app with an intent,
// where the SDK would go through its server.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Both send methods fail through the callback when KakaoTalk is not installed, or else start its
 * activity and report success at once. This stub validates no template, and sendDefault shares
 * only the template's text as plain text.
 */
public class KakaoLinkService {
    public static final String TALK_PACKAGE = "com.kakao.talk";
    public static final String EXTRA_TEMPLATE_ID = "com.kakao.link.TEMPLATE_ID";
    public static final String EXTRA_TEMPLATE_ARGS = "com.kakao.link.TEMPLATE_ARGS";
    public static final String EXTRA_SERVER_CALLBACK_ARGS = "com.kakao.link.SERVER_CALLBACK_ARGS";

    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public void sendDefault(Context context, TextTemplate template, Map<String, String> serverCallbackArgs,
                            ResponseCallback<KakaoLinkResponse> callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, template.getText());
        send(context, intent, null, serverCallbackArgs, callback);
    }

    public void sendCustom(Context context, String templateId, Map<String, String> templateArgs,
                           Map<String, String> serverCallbackArgs, ResponseCallback<KakaoLinkResponse> callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(EXTRA_TEMPLATE_ID, templateId);
        send(context, intent, templateArgs, serverCallbackArgs, callback);
    }

    private void send(Context context, Intent intent, Map<String, String> templateArgs,
                      Map<String, String> serverCallbackArgs, ResponseCallback<KakaoLinkResponse> callback) {
        try {
            context.getPackageManager().getPackageInfo(TALK_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onFailure(new ErrorResult("KakaoTalk is not installed"));
            return;
        }
        intent.setPackage(TALK_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (templateArgs != null) {
            intent.putExtra(EXTRA_TEMPLATE_ARGS, new HashMap<>(templateArgs));
        }
        if (serverCallbackArgs != null) {
            intent.putExtra(EXTRA_SERVER_CALLBACK_ARGS, new HashMap<>(serverCallbackArgs));
        }
        context.startActivity(intent);
        callback.onSuccess(new KakaoLinkResponse());
    }
}
