// Replacement for the KakaoLink SDK, which is not served here: a message was handed to KakaoTalk.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
    KakaoLinkResponse() {
    }
}
