package detect;

import settings.DetectConfig;

/** What a camera path tells the detect controller when a capture ends: its files, or that it stopped. */
public interface StateListener {
    void onResult(ResultInfo resultInfo, DetectConfig config);

    void onStop();
}
