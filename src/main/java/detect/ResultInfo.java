package detect;

import java.io.File;

/** One finished capture: its video or image file and the detection detail. */
public class ResultInfo {
    public final File videoFile;
    public final File imageFile;
    public final String detail;

    public ResultInfo(File videoFile, File imageFile, String detail) {
        this.videoFile = videoFile;
        this.imageFile = imageFile;
        this.detail = detail;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getDetail() {
        return detail;
    }
}
