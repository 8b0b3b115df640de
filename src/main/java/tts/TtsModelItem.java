package tts;

public class TtsModelItem {

    public String voiceName;

    public long startTime;
    public long endTime;

    // md5
    public String md5;
    public long fileSize;
    public String url;
    public int weight;

    public String dataPath;

    /**
     * url and fileSize are set separately and stay null and 0 until their setters are called.
     */
    public TtsModelItem(String voiceName, long startTime, long endTime, String dataPath, String md5, int weight) {
        this.voiceName = voiceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Equality depends only on dataPath; two items with different voices or md5 but the same path
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TtsModelItem) {
            TtsModelItem ttsModelItem = (TtsModelItem) obj;
            // This throws if dataPath is null on this instance.
            return dataPath.equals(ttsModelItem.dataPath);
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
