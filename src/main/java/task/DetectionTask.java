package task;

import com.didi.one.netdetect.model.DetectionItem;

/** One network-diagnosis step run on a config item; answers its report text. */
public interface DetectionTask<T> {
    T execute(DetectionItem configItem);
}
