// Replacement for the KakaoLink SDK, which is not served here: why a request failed.
package com.kakao.network;

public class ErrorResult {
    /**
     * Has no getter, unlike the SDK's getErrorMessage.
     */
    private final String errorMessage;

    public ErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
