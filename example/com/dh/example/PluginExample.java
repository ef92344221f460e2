/*
 * Drives both plugins without a device. Robolectric supplies a fake app in which the KakaoTalk
 * package is marked installed, and a FlutterHost registers the plugins. System properties then
 * choose the work: one method call when -Dmethod is set, and a deferred link when -Dlink is set.
 * Both may run, with the call going first, and afterwards every activity start the app recorded is
 * drained and printed.
 */
package com.dh.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.igaworks.IgawCommon;
import com.kakao.kakaolink.v2.KakaoLinkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays a Flutter app on a device with KakaoTalk: registers both plugins, sends the call given by -Dchannel,
 * -Dmethod and -Darg, or delivers the deferred link given by -Dlink, and prints the reply and what was started.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    @Test
    public void run() {
        PackageInfo talk = new PackageInfo();
        talk.packageName = KakaoLinkService.TALK_PACKAGE;
        // This must happen before any send, because KakaoLinkService checks the package manager
        // for this name and starts nothing if it is missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(talk);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.stream = System.out;
        FlutterHost host = new FlutterHost(activity);

        String method = System.getProperty("method");
        if (method != null) {
            // The channel defaults to the Kakao one, so -Dmethod=reqkakalinkText -Darg=Hello alone
            // sends text. Without -Darg the argument is null.
            String channel = System.getProperty("channel", "flutter_kakaolink");
            System.out.println("reply: " + host.call(channel, method, System.getProperty("arg")));
        }
        String link = System.getProperty("link");
        if (link != null) {
            // This reaches the plugin only through the listener it set during registration; if
            // none is kept, the call does nothing.
            IgawCommon.deliverDeferredLink(link);
        }
        Intent started;
        // getNextStartedActivity removes each intent it returns, so every start prints once and
        // the loop ends on null.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started: " + started.getAction() + " categories=" + started.getCategories()
                    + " data=" + started.getData() + " package=" + started.getPackage() + " extras=" + extras(started));
        }
    }

    /**
     * Formats extras as {k=v, ...}. Once the first entry is in, length exceeds 1, so commas go
     * only between entries: keys a=1 and b=2 give "{a=1, b=2}". With no extras the result is "{}".
     */
    private static String extras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return "{}";
        }
        StringBuilder text = new StringBuilder("{");
        for (String key : extras.keySet()) {
            text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(extras.get(key));
        }
        return text.append('}').toString();
    }
}
