package com.dh.flutterkakaolink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dh.example.FlutterHost;
import com.kakao.kakaolink.v2.KakaoLinkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterKakaolinkPluginTest {
    private static final String CHANNEL = "flutter_kakaolink";
    private FlutterHost host;

    @Before
    public void register() {
        host = new FlutterHost(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * A PackageInfo carrying only the name is enough, because send only asks getPackageInfo
     * whether the name resolves.
     */
    private static void installKakaoTalk() {
        PackageInfo talk = new PackageInfo();
        talk.packageName = KakaoLinkService.TALK_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(talk);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean logged(String message) {
        // Unlike the Adbrix test's helper, this one accepts any log level.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hc")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registrationAnswersOnTheChannel() {
        // On its own this can't tell an unknown method from a missing handler, since both reply
        // not implemented. The tests below show the handler is there.
        assertEquals("not implemented", host.call(CHANNEL, "reqkakalinkImage", "x"));
    }

    @Test
    public void customTemplateIsHandedToKakaoTalk() {
        installKakaoTalk();
        assertEquals("success: null", host.call(CHANNEL, "reqkakalink", "12345"));
        // The installed path logs "6"; the missing-package test below expects "5".
        assertTrue(logged("6"));
        Intent intent = nextStarted();
        assertEquals(KakaoLinkService.TALK_PACKAGE, intent.getPackage());
        // The argument string becomes the template id; only sendCustom puts it under
        // EXTRA_TEMPLATE_ID.
        assertEquals("12345", intent.getStringExtra(KakaoLinkService.EXTRA_TEMPLATE_ID));
    }

    @Test
    public void textIsHandedToKakaoTalkWithTheServerCallbackArgs() {
        installKakaoTalk();
        assertEquals("success: null", host.call(CHANNEL, "reqkakalinkText", "Hello"));
        Intent intent = nextStarted();
        assertEquals(KakaoLinkService.TALK_PACKAGE, intent.getPackage());
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        // The stub copies the map into a HashMap, which is Serializable, so it can be read back as
        // a Map.
        Map<?, ?> callbackArgs = (Map<?, ?>) intent.getSerializableExtra(KakaoLinkService.EXTRA_SERVER_CALLBACK_ARGS);
        // The placeholders arrive literally; nothing on this path fills them in.
        assertEquals("${current_user_id}", callbackArgs.get("user_id"));
        assertEquals("${shared_product_id}", callbackArgs.get("product_id"));
    }

    @Test
    public void sendWithoutKakaoTalkStillRepliesNull() {
        // Without the package, send calls onFailure and returns before startActivity. The reply is
        // still "success: null", so this reply alone doesn't show that the send failed.
        assertEquals("success: null", host.call(CHANNEL, "reqkakalink", "12345"));
        assertTrue(logged("5"));
        assertNull(nextStarted());
    }
}
