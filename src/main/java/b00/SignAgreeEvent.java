package b00;

/** The face agreement scene: asks for the signature (no answer yet), or carries the driver's answer (1 agreed). */
public class SignAgreeEvent {
    public final boolean answered;
    public final int agree;

    public SignAgreeEvent() {
        this.answered = false;
        this.agree = 0;
    }

    public SignAgreeEvent(int agree) {
        this.answered = true;
        this.agree = agree;
    }
}
