package tj;

/**
 * What the app hands the message modules at start.
 */
public final class ManagerConfig {

    public final ServiceCallback serviceCallback;
    public final MessageBoxRequester messageBoxRequester;
    public final ViewHolderFactory viewHolderFactory;

    ManagerConfig(Builder builder) {
        this.serviceCallback = builder.serviceCallback;
        this.messageBoxRequester = builder.messageBoxRequester;
        this.viewHolderFactory = builder.viewHolderFactory;
    }

    public static final class Builder {
        ServiceCallback serviceCallback;
        MessageBoxRequester messageBoxRequester;
        ViewHolderFactory viewHolderFactory;

        public Builder setServiceCallback(ServiceCallback serviceCallback) {
            this.serviceCallback = serviceCallback;
            return this;
        }

        public Builder setMessageBoxRequester(MessageBoxRequester messageBoxRequester) {
            this.messageBoxRequester = messageBoxRequester;
            return this;
        }

        public Builder setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
            this.viewHolderFactory = viewHolderFactory;
            return this;
        }

        public ManagerConfig build() {
            return new ManagerConfig(this);
        }
    }
}
