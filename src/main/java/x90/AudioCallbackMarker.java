package x90;

// Tag type taken by the AudioCallback constructor in VoiceViewHolder.
public final class AudioCallbackMarker {}
