package d1;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * 外部使用的类
 */
public class FunctionRouter<T> {

    /**
     * Every builder method forwards to this core; each FunctionRouter owns its own.
     */
    public final RouterCore<T> router;

    public FunctionRouter(Class<T> funcClz) {
        router = new RouterCore<>(funcClz);
    }

    /**
     * @param funcClz 功能接口类
     */
    @NonNull
    public static <T> FunctionRouter<T> of(Class<T> funcClz) {
        // Fails fast on a null class instead of building a router for it.
        if (funcClz == null) {
            throw new RuntimeException("DRouter function class can't be null");
        }
        return new FunctionRouter<>(funcClz);
    }

    /**
     * 设置服务的tag
     */
    public FunctionRouter<T> tag(String tag) {
        // Setters return this so calls chain before create, list or the target-class getters.
        router.setTag(tag);
        return this;
    }

    /**
     * Declared non-null, so callers need not null-check the returned list.
     */
    @NonNull
    public List<T> list(Object... pps) {
        return router.list(pps);
    }

    /**
     * 设置服务的优先级
     */
    public FunctionRouter<T> priority(int priority) {
        router.setPriority(priority);
        return this;
    }

    /**
     * 添加额外的参数
     */
    public FunctionRouter<T> extra(Object args) {
        router.setExtra(args);
        return this;
    }

    /**
     * 设置服务的路由path
     */
    public FunctionRouter<T> path(String path) {
        router.setPath(path);
        return this;
    }

    /**
     * 与android生命周期做绑定
     */
    public FunctionRouter<T> withLifecycle(LifecycleOwner owner) {
        router.bindLifecycle(owner);
        return this;
    }

    /**
     * 获取实例
     */
    public T create(Object... pps) {
        // The varargs are handed to the core unchanged.
        return router.create(pps);
    }

    /**
     * 获取最匹配的一个class
     */
    public Class<? extends T> getTargetClass() {
        return router.getTargetClass();
    }

    /**
     * 获取匹配的class列表
     */
    @NonNull
    public List<Class<? extends T>> getTargetClasses() {
        return router.getTargetClasses();
    }

    /**
     * 添加参数
     */
    public FunctionRouter<T> addParam(T pps) {
        router.addParam(pps);
        return this;
    }
}
