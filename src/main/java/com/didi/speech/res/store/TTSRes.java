package com.didi.speech.res.store;

/** A speech synthesis resource. */
public class TTSRes extends SpeechSaveRes {
}
