package navi;

/** A voice event of the navigation (the navigation view contract hands it on; no member is read). */
public class NaviVoiceEvent {
}
