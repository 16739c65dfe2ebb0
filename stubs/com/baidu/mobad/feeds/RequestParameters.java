// Stand-in for Baidu's feed ad request parameters, which can't be had here.
package com.baidu.mobad.feeds;

public class RequestParameters {

    final int downloadAppConfirmPolicy;

    RequestParameters(int downloadAppConfirmPolicy) {
        this.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
    }

    public static class Builder {
        private int policy;

        public Builder downloadAppConfirmPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(policy);
        }
    }
}
