package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

/**
 * 录音能力 Service Singleton
 */
public final class AudioRecordService implements AudioRecordServiceProvider {
    /**
     * Null when the service loader finds no provider; every method then does nothing, and the
     * boolean queries return false.
     */
    public final AudioRecordServiceProvider delegate;

    private AudioRecordService() {
        // Resolved only once, when the Singleton holder class is first loaded, so a provider
        // registered afterwards is never picked up.
        this.delegate = (AudioRecordServiceProvider) serviceloader.ServiceFinder.load(AudioRecordServiceProvider.class).get();
    }

    /**
     * The instance is created lazily on first call; class-initialization rules make that creation
     * happen only once across threads.
     */
    public static final AudioRecordService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final void addUploadListener(AudioRecordUploadListener listener) {
        if (null != delegate) {
            delegate.addUploadListener(listener);
        }
    }

    @Override
    public final void start() {
        // Calls made without a provider are dropped silently, so callers cannot tell that start()
        // did nothing.
        if (null != delegate) {
            delegate.start();
        }
    }

    @Override
    public final void startRecording(AudioRecordConfig configure, AudioRecordServiceConfig managers) {
        if (null != delegate) {
            delegate.startRecording(configure, managers);
        }
    }

    @Override
    public final void stop() {
        if (null != delegate) {
            delegate.stop();
        }
    }

    @Override
    public final void setMaxDuration(long durationS) {
        if (null != delegate) {
            delegate.setMaxDuration(durationS);
        }
    }

    @Override
    public final void removeUploadListener(AudioRecordUploadListener listener) {
        if (null != delegate) {
            delegate.removeUploadListener(listener);
        }
    }

    @Override
    public final boolean isRecording() {
        // Reports false rather than throwing when no provider was loaded.
        return null != delegate && delegate.isRecording();
    }

    @Override
    public final void checkMicPermission(int scene, FragmentActivity activity, MicPermissionCheckCallback onPermissionCheckCallback) {
        if (null != delegate) {
            delegate.checkMicPermission(scene, activity, onPermissionCheckCallback);
        }
    }

    @Override
    public final void addStateListener(AudioRecordStateListener listener) {
        if (null != delegate) {
            delegate.addStateListener(listener);
        }
    }

    @Override
    public final void requestMicPermission(int scene, FragmentActivity activity, MicPermissionCheckCallback onPermissionCheckCallback) {
        if (null != delegate) {
            delegate.requestMicPermission(scene, activity, onPermissionCheckCallback);
        }
    }

    @Override
    public final void pause() {
        if (null != delegate) {
            delegate.pause();
        }
    }

    @Override
    public final boolean isPaused() {
        // Reports false rather than throwing when no provider was loaded.
        return null != delegate && delegate.isPaused();
    }

    @Override
    public final void addErrorListener(AudioRecordErrorListener callback) {
        if (null != delegate) {
            delegate.addErrorListener(callback);
        }
    }

    @Override
    public final void removeErrorListener(AudioRecordErrorListener callback) {
        if (null != delegate) {
            delegate.removeErrorListener(callback);
        }
    }

    @Override
    public final void showMicPermissionDialog(FragmentActivity activity, MicPermissionCheckCallback onPermissionCheckCallback) {
        if (null != delegate) {
            delegate.showMicPermissionDialog(activity, onPermissionCheckCallback);
        }
    }

    @Override
    public final void removeStateListener(AudioRecordStateListener listener) {
        if (null != delegate) {
            delegate.removeStateListener(listener);
        }
    }

    @Override
    public final void addDurationListener(AudioRecordDurationListener durationListener) {
        if (null != delegate) {
            delegate.addDurationListener(durationListener);
        }
    }

    @Override
    public final void removeDurationListener(AudioRecordDurationListener durationListener) {
        if (null != delegate) {
            delegate.removeDurationListener(durationListener);
        }
    }

    @Override
    public final void resume() {
        if (null != delegate) {
            delegate.resume();
        }
    }

    @Override
    public final void release() {
        if (null != delegate) {
            delegate.release();
        }
    }

    @Override
    public final boolean isInitialized() {
        // Reports false rather than throwing when no provider was loaded, so callers can use this
        // to detect a missing provider.
        return null != delegate && delegate.isInitialized();
    }

    /** True when the app holds the microphone permission. */
    public final boolean isMicEnabled() {
        android.content.Context context = com.didi.sdk.business.api.AppRuntime.getInstance().getAppContext();
        return context != null && androidx.core.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Holder class whose static initializer builds the single instance on the first getInstance()
     * call.
     */
    public static final class Singleton {
        public static final AudioRecordService INSTANCE = new AudioRecordService();

        private Singleton() {}
    }
}
