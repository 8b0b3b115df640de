package ba;

import java.util.List;

public class RouteResponse {

    /**
     * The status is kept as the raw string, and errorMsg is set alongside it.
     */
    public String status;
    public String errorMsg;
    public PictureInfo picture;
    public PictureInfo thumbPicture;

    public PictureInfo getPicture() {
        return picture;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public PictureInfo getThumbPicture() {
        return thumbPicture;
    }

    public void setThumbPicture(PictureInfo thumbPicture) {
        this.thumbPicture = thumbPicture;
    }

    public String getStatus() {
        return status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    public void setPicture(PictureInfo picture) {
        this.picture = picture;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * picUrls has no initializer, so it can be null as well as empty.
     */
    public static class PictureInfo {

        public String thumbPicUrl;
        public List<String> picUrls;
    }
}
