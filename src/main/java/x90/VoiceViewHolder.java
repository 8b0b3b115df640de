package x90;

import android.view.View;

import com.didi.sdk.business.api.VoicePriority;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.msg_audio_player.AnnounceCache;
import com.didi.sdk.foundation.msg_audio_player.PlayStateListener;
import com.didi.sdk.foundation.msg_audio_player.VoiceLoadListener;
import com.didi.sdk.foundation.msg_audio_player.VoiceLoader;
import com.didi.sdk.foundation.msg_audio_player.VoicePlayManager;
import com.didi.sdk.foundation.msg_audio_player.VoicePlayStatus;
import com.didi.sdk.tools.utils.DateFormatUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import com.peltelin.driver.message.widgets.Speaker;
import msgbase.MsgListAdapter;
import msg.home.MsgDispatcher;

/**
 * Voice message row. A speaker button loads the clip and plays it, and the speaker's animation is
 * re-synced from the global play status on every bind.
 */
public class VoiceViewHolder extends MsgViewHolder {
    public KfTextView titleView;
    public KfTextView pushTimeView;
    public VoicePlayManager audioManager;
    public Speaker speaker;

    /**
     * Any change in playback state redraws the whole adapter, so that other rows which were
     * playing update their speaker state too.
     */
    public class DataChangeCallback implements PlayStateListener {
        public DataChangeCallback(DataChangeMarker marker) {
            this();
        }

        @Override
        public void onStateChanged() {
            if (getBindingAdapter() != null) {
                getBindingAdapter().notifyDataSetChanged();
            }
        }

        /**
         * The marker constructor delegates here; both constructors create the same callback.
         */
        public DataChangeCallback() {}
    }

    public class AudioCallback implements VoiceLoadListener {
        public AudioCallback(AudioCallbackMarker marker) {
            this();
        }

        @Override
        public void onCacheHit(String voiceUrl, String msgId, byte[] data, @VoicePriority.Level int requestCode, String extraInfo) {
            audioManager.play(data, msgId, voiceUrl, requestCode, extraInfo);
        }

        @Override
        public void onDownloaded(String voiceUrl, String msgId, byte[] data, @VoicePriority.Level int requestCode, String extraInfo) {
            audioManager.play(data, msgId, voiceUrl, requestCode, extraInfo);
        }

        public AudioCallback() {}
    }

    public VoiceLoader voicePlayer;
    public VoiceViewHolder.DataChangeCallback dataChangeCallback;
    public VoiceViewHolder.AudioCallback audioCallback;

    public VoiceViewHolder(View view, MsgListAdapter.Callback callBack) {
        super(view, callBack);
    }

    @Override
    public void initView() {
        titleView = rootView.findViewById(R.id.tv_titlebar_title);
        pushTimeView = rootView.findViewById(R.id.push_time);
        readStatusView = rootView.findViewById(R.id.readStatusIv);
        // These null checks create the loader and the play manager only once per holder, even if
        // initView runs again.
        if (voicePlayer == null) {
            audioCallback = new AudioCallback();
            voicePlayer = new VoiceLoader(audioCallback);
        }
        if (audioManager == null) {
            audioManager = new VoicePlayManager();
            dataChangeCallback = new DataChangeCallback();
            audioManager.setStateListener(dataChangeCallback);

        }
        // The fields above must be assigned before super.initView(), which attaches the click
        // listener.
        speaker = rootView.findViewById(R.id.speaker);
        super.initView();
    }

    @Override
    public void bindData(final HomeMsg d,int msgIndex) {
        super.bindData(d,msgIndex);
        if (TextUtil.isEmpty(d.mTitle)) {
            titleView.setVisibility(View.GONE);
            readStatusView.setVisibility(View.GONE);
        } else {
            titleView.setText(d.mTitle);
            titleView.setVisibility(View.VISIBLE);
            readStatusView.setVisibility(d.isRead() ? View.GONE : View.VISIBLE);

        }
        setPushTime(d.mPushTimeInSeconds);
        // The listener captures this bind's message, so a stop or play always acts on the message
        // currently bound, not on an earlier one.
        speaker.setSpeaker(new Speaker.OnSpeakListener() {
            @Override
            public void onStop() {
                // Stop cancels any pending announce for this URL first, then stops playback, so
                // that a load which arrives late does not start the clip again.
                AnnounceCache.getInstance().setState(d.mVoiceUrl, AnnounceCache.VALUE_ONLY_DOWN);
                audioManager.stop(d.mMsgId, d.mVoiceUrl);
            }

            @Override
            public void onPlay() {
                getVoicePlayer(VoiceViewHolder.this).load(d.mMsgId, d.mVoiceUrl, MsgDispatcher.getDisplayType(d), d.mStatisticsContent);
            }
        });
        // Recycled rows keep the animation state of their previous message. The animation is
        // started or stopped only when it differs from the status for this message's key.
        String key = VoicePlayStatus.getInstance().buildKey(d.mMsgId, d.mVoiceUrl);
        if (VoicePlayStatus.getInstance().isPlaying(key)) {
            if (!speaker.isSpeaking()) {
                speaker.startSpeaking();
            }
        } else {
            if (speaker.isSpeaking()) {
                speaker.stopSpeaking();
            }
        }
    }

    public final void setPushTime(long pushTimeInSeconds) {
        if (pushTimeInSeconds > 0) {
            pushTimeView.setVisibility(View.VISIBLE);
            pushTimeView.setText(DateFormatUtil.format(pushTimeInSeconds * 1000, "MM月dd日 HH:mm"));
        } else {
            pushTimeView.setVisibility(View.GONE);
        }
    }

    public static VoicePlayManager getAudioManager(VoiceViewHolder v){
        return v.audioManager;
    }

    public static VoiceLoader getVoicePlayer(VoiceViewHolder v){
        return v.voicePlayer;
    }
}
