package base;

/**
 * The MVP contract of the base layer: a model gives its context and builds RPC services
 * (model.BaseModel).
 */
public interface BaseContract {

    interface Model {
    }
}
