package b00;

/** The H5 appeal page was left without submitting. */
public class AppealCancelEvent {
}
