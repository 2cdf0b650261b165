// Stand-in for Toutiao's ad SDK: the description of one ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        /**
         * Drops the code id, which Toutiao's builder keeps.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
