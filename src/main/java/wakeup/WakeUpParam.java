package wakeup;

/** How the voice assistant was woken (the navigation view contract hands it on; no member is read). */
public class WakeUpParam {
}
