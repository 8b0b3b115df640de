package upgrade;

import android.text.TextUtils;

public class DownloadInfo {

    public long apkSize;

    public long patchSize;

    public String downloadUrl;

    public String apkMD5;

    public String patchMD5;

    public boolean isApk;

    public static DownloadInfo fromResponse(UpgradeResponse response) {
        if (response == null) {
            return null;
        }
        // An empty or null patch URL means a full APK download; otherwise the patch is fetched and
        // isApk stays false.
        boolean isApk = TextUtils.isEmpty(response.patchUrl);
        // Falls back to apkUrl only when patchUrl is empty, so downloadUrl may still be null if
        // both are missing.
        String downloadUrl = TextUtils.isEmpty(response.patchUrl) ?  response.apkUrl : response.patchUrl;
        // Both MD5 and size pairs are copied regardless of isApk, so readers must pick the pair
        // matching isApk.
        String patchMD5 = response.patchMd5;
        String apkMD5 = response.apkMD5;
        long patchSize = response.patchSize;
        long apkSize = response.apkSize;
        return new DownloadInfo.Builder().setApk(isApk).setApkMD5(apkMD5).setApkSize(apkSize)
                .setPatchMD5(patchMD5).setPatchSize(patchSize).setDownloadUrl(downloadUrl).build();
    }


    public static class Builder {

        /**
         * build() returns this same instance, so calling setters after build() still changes the
         * returned object.
         */
        public DownloadInfo info;

        public Builder() {
            info = new DownloadInfo();
        }

        public Builder setApkSize(long apkSize) {
            info.apkSize = apkSize;
            return this;
        }

        public Builder setPatchSize(long patchSize) {
            info.patchSize = patchSize;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            info.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setApkMD5(String apkMD5) {
            info.apkMD5 = apkMD5;
            return this;
        }

        public Builder setPatchMD5(String patchMD5) {
            info.patchMD5 = patchMD5;
            return this;
        }

        public Builder setApk(boolean isApk) {
            info.isApk = isApk;
            return this;
        }

        public DownloadInfo build() {
            return info;
        }

    }


}
