package com.didi.speech.res.store;

/** A voice assistant resource. */
public class AssistantRes extends SpeechSaveRes {
}
