package ye;

/** The OneSDK flow events its business tracker records (by name). */
public enum TrackEvent {
    FACE_APPEAL_SUS,
    FACE_APPEAL_DOING,
    FACE_APPEAL_FAIL,
    FACE_APPEAL_DENY
}
