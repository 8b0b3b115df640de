package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import e6.DidiVoiceViewPresenter;
import e6.VoiceView;

/** The voice assistant's panel: one line of text that follows the session (wake, listen, think, speak). */
public class DidiVoiceView extends FrameLayout implements VoiceView {

    public final TextView textView;
    public DidiVoiceViewPresenter presenter;
    public float soundLevel;
    public int pendingCount;

    public DidiVoiceView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPresenter(DidiVoiceViewPresenter presenter) {
        this.presenter = presenter;
        presenter.bindView(this);
    }

    @Override
    public ViewGroup getVoiceViewParent() {
        ViewParent parent = getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    @Override
    public void showWakeup(CharSequence wakeupText) {
        textView.setText(wakeupText);
    }

    @Override
    public void showListening() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showListenTip(String listenTip) {
        textView.setText(listenTip);
    }

    @Override
    public void showThinking(String thinkingText) {
        textView.setText(thinkingText);
    }

    @Override
    public void showSpeaking() {
        if (presenter != null) {
            textView.setText(presenter.getSpeakText());
        }
    }

    @Override
    public void showSpeakingException(String speakText) {
        textView.setText(speakText);
    }

    @Override
    public void showTip(String tip, boolean showWave) {
        textView.setText(tip);
    }

    @Override
    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
    }

    @Override
    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }
}
