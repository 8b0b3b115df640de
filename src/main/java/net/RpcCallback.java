package net;

/** Result of an address page request, as the POI service's callback: onSuccess with the answer, onFailure with the error. */
public interface RpcCallback<T> extends df0.RpcCallback<T> {
}
