package rpc;

/** Result of an address-SDK request (reverse geocoding): the POI service's df0.RpcCallback. */
public interface ResultCallback<T> extends df0.RpcCallback<T> {
}
