package pushapi;

/**
 * A DMC push observer added through the push center: gets the messages of its target types,
 * whether they come as protobuf (UnifyReq) or as JSON.
 */
public interface PushObserver<T> extends pushhandler.MessageHandler<T>, pushlistener.HhListener<T> {
}
