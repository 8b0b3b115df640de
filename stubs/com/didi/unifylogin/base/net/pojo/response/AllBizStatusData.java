// Stand-in for the sign-in SDK's per-business status of the account: whether it may use that business.
package com.didi.unifylogin.base.net.pojo.response;

public class AllBizStatusData {

    public static class BizInfo {
        private final int bizId;
        private final boolean allowed;

        public BizInfo(int bizId, boolean allowed) {
            this.bizId = bizId;
            this.allowed = allowed;
        }

        public int getBizId() {
            return bizId;
        }

        public String getInfo() {
            return allowed ? "allowed" : "not allowed";
        }

        public boolean isAllowed() {
            return allowed;
        }
    }
}
