package tts;

import com.google.gson.annotations.SerializedName;

public class TtsModelFileEntity {

    @SerializedName("country")
    private String country;
    /**
     * A missing key leaves this false, because Gson does not set absent primitives.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    /**
     * Front and back appear as parallel sets: fileFront, urlFront and md5Front go together, as do
     * their back counterparts.
     */
    @SerializedName("fileFront")
    private String fileFront;
    @SerializedName("fileBack")
    private String fileBack;
    @SerializedName("version")
    private String version;
    @SerializedName("urlFront")
    private String urlFront;
    @SerializedName("urlBack")
    private String urlBack;
    @SerializedName("md5Front")
    private String md5Front;
    @SerializedName("md5Back")
    private String md5Back;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }

    public void setFileBack(String fileBack) {
        this.fileBack = fileBack;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrlFront(String urlFront) {
        this.urlFront = urlFront;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public void setMd5Front(String md5Front) {
        this.md5Front = md5Front;
    }

    public void setMd5Back(String md5Back) {
        this.md5Back = md5Back;
    }

    public String getCountry() {
        return country;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getFileFront() {
        return fileFront;
    }

    public String getFileBack() {
        return fileBack;
    }

    public String getVersion() {
        return version;
    }

    public String getUrlFront() {
        return urlFront;
    }

    public String getUrlBack() {
        return urlBack;
    }

    public String getMd5Front() {
        return md5Front;
    }

    public String getMd5Back() {
        return md5Back;
    }

    /**
     * The label says TTSModelFileEntity with different capitalisation from the class name, so a
     * log search on the class name will not match it.
     */
    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
