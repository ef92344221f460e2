// Replacement for the KakaoLink SDK, which is not served here: the link a message opens; the plugin gives it none.
package com.kakao.message.template;

public final class LinkObject {
    private LinkObject() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public LinkObject build() {
            return new LinkObject();
        }
    }
}
