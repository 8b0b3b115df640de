package callback;

/** Result of a city request, as the POI service's callback: onSuccess with the answer, onFailure with the error. */
public abstract class RpcCallback<T> implements df0.RpcCallback<T> {
}
