// Replacement for the KakaoLink SDK, which is not served here: a text message; the link it opens is not sent.
package com.kakao.message.template;

public final class TextTemplate {
    private final String text;

    private TextTemplate(String text) {
        this.text = text;
    }

    /**
     * The link is ignored, unlike the SDK's builder, which keeps it.
     */
    public static Builder newBuilder(String text, LinkObject link) {
        return new Builder(text);
    }

    public String getText() {
        return text;
    }

    public static final class Builder {
        private final String text;

        private Builder(String text) {
            this.text = text;
        }

        public TextTemplate build() {
            return new TextTemplate(text);
        }
    }
}
