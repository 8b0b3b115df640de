package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.peltelin.driver.R;

/**
 * description：       通用自定义语音播放控件
 * <p>
 */
public class Speaker extends RideTextView {

    /**
     * 播放动画
     */
    public AnimationDrawable animationDrawable;

    /**
     * 喇叭背景
     */
    public Drawable speakerBackground;

    /**
     * 正在播放标识
     */
    public boolean playing;

    /**
     * Each tap flips between playing and stopped, swaps the background and tells the listener. If
     * the animation drawable is null, this throws.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!playing) {
                playing = true;
                setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                if (listener != null) {
                    listener.onPlay();
                }
            } else {
                playing = false;
                animationDrawable.stop();
                setBackgroundDrawable(speakerBackground);
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    };

    /**
     * 播放或停止播放回调
     */
    public SpeakerListener listener;

    public Speaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(clickListener);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Speaker);

        // 播放动画
        if (a.hasValue(R.styleable.Speaker_animDrawable)) {
            // The cast assumes the attribute refers to an animation-list drawable; any other
            // drawable throws ClassCastException.
            animationDrawable = (AnimationDrawable) a.getDrawable(R.styleable.Speaker_animDrawable);
        } else {
            animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.hh_main_main_announce_list_broadcast_speaker);
        }

        // 喇叭背景
        if (a.hasValue(R.styleable.Speaker_speaker_background)) {
            speakerBackground = a.getDrawable(R.styleable.Speaker_speaker_background);
        } else {
            // With no separate idle background, the first animation frame is the still image. That
            // frame object is shared with the animation.
            speakerBackground = animationDrawable.getFrame(0);
        }

        a.recycle();

        setBackgroundDrawable(speakerBackground);

        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Unlike startSpeaking, this does no null check on animationDrawable. Neither method calls the
     * listener.
     */
    public void stopSpeaking() {
        playing = false;
        animationDrawable.stop();
        setBackgroundDrawable(speakerBackground);
    }

    public void startSpeaking() {
        if (animationDrawable != null) {
            playing = true;
            setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    public void setSpeaker(SpeakerListener speak) {
        listener = speak;
    }

    public interface SpeakerListener {
        void onStop();

        void onPlay();
    }
}
