package com.didi.sdk.business.api

import ttscore.StreamListener

/** Streamed speech as the business side sees it (TtsStreamManager). */
interface TtsPlayback {
    /** Start, completion, interruption and error of one streamed task. */
    interface Listener : StreamListener
}
