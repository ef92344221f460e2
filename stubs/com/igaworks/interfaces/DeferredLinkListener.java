// Stand-in for the IGAWorks adbrix SDK, an ad-attribution service not served here: told of a deferred deep link.
package com.igaworks.interfaces;

public interface DeferredLinkListener {
    void onReceiveDeeplink(String url);
}
