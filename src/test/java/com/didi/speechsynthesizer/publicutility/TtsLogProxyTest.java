package com.didi.speechsynthesizer.publicutility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The synthesizer's log lines reach the one registered listener; a later one replaces it, null drops them. */
public class TtsLogProxyTest {

    @Test
    public void linesGoToTheLastRegisteredListener() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        TtsLogImpl log = new TtsLogImpl();
        try {
            TtsLogProxy.getInstance().registerLogProxy((tag, msg) -> first.add(tag + ":" + msg));
            log.logMsg("tts", "init");
            TtsLogProxy.getInstance().registerLogProxy((tag, msg) -> second.add(tag + ":" + msg));
            log.logMsg("tts", "speak");
            TtsLogProxy.getInstance().registerLogProxy(null);
            log.logMsg("tts", "dropped");
        } finally {
            TtsLogProxy.getInstance().registerLogProxy(null);
        }
        assertEquals(List.of("tts:init"), first);
        assertEquals(List.of("tts:speak"), second);
    }
}
