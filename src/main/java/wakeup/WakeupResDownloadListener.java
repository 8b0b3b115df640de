package wakeup;

/** Told of a wake-up resource download started through WakeupResDownloadProvider.downloadRes. */
public interface WakeupResDownloadListener {
}
