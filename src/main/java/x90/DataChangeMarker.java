package x90;

// Tag type taken by the DataChangeCallback constructor in VoiceViewHolder.
public final class DataChangeMarker {}
