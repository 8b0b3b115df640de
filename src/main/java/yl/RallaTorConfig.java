package yl;

/**
 * What the smart-call module needs from the app: its call view, where call status goes and how the
 * message box opens.
 */
public final class RallaTorConfig {

    public final CallViewFactory callViewFactory;
    public final CallActionListener callActionListener;
    public final CallCloseListener msgBoxOpenListener;

    private RallaTorConfig(Builder builder) {
        this.callViewFactory = builder.callViewFactory;
        this.callActionListener = builder.callActionListener;
        this.msgBoxOpenListener = builder.msgBoxOpenListener;
    }

    public static final class Builder {

        private CallViewFactory callViewFactory;
        private CallActionListener callActionListener;
        private CallCloseListener msgBoxOpenListener;

        public Builder setCallViewFactory(CallViewFactory factory) {
            this.callViewFactory = factory;
            return this;
        }

        public Builder setCallActionListener(CallActionListener listener) {
            this.callActionListener = listener;
            return this;
        }

        public Builder setMsgBoxOpenListener(CallCloseListener listener) {
            this.msgBoxOpenListener = listener;
            return this;
        }

        public RallaTorConfig build() {
            return new RallaTorConfig(this);
        }
    }
}
