package api;

/** An entry of the hybrid module (its implementations are singletons that the module hands out). */
public interface Entry {
}
