package h0;

/**
 * Holds the displayed text, a code and a stage; a new instance starts at STAGE_PICKUP with empty
 * text and code 0.
 */
public class OrderState {

    public final static int STAGE_PICKUP = 3;
    public final static int STAGE_ON_TRIP = 4;

    public String text = "";
    public int stage = STAGE_PICKUP;
    public int code;

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public OrderState(){
    }

    /**
     * Copies the three values as given, without checking that the stage is one of the constants.
     */
    public OrderState(String currentText, int currentCode, int currentStage){
        this.text = currentText;
        this.code = currentCode;
        this.stage = currentStage;
    }
}
