package e60;

import com.didiglobal.rabbit.bridge.NetInterceptor;

import i60.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;

import p60.InterceptorSource;

import s00.SpiLoader;

/**
 * 本地注入的拦截器配置
 */
public class LocalInterceptorSource implements InterceptorSource {
    /**
     * Filled once by the static block when the class loads; getters return these shared mutable
     * lists themselves, so any caller's change is seen by all.
     */
    public static final List<Interceptor> NORMAL_INTERCEPTORS = new ArrayList<>();
    public static final List<Interceptor> SIGN_INTERCEPTORS = new ArrayList<>();
    public static final String SIGN_INTERCEPTOR_NAME = "SignInterceptorRabbit";

    static {
        try {
            // Any Throwable here, including a missing SPI dependency, leaves both lists empty or
            // partly filled and is only logged.
            Iterator iterator = SpiLoader.load(Interceptor.class).iterator();
            Interceptor signInterceptor = null;
            while (iterator.hasNext()) {
                Interceptor interceptor = (Interceptor) iterator.next();
                if (interceptor == null) {
                    continue;
                }
                String name = interceptor.getClass().getName();
                // NetInterceptor instances are skipped entirely; they land in neither list.
                if (interceptor instanceof NetInterceptor) {
                    Logger.info("LocalInterceptor", "net->" + name);
                    continue;
                }
                // 签名拦截器单独缓存
                if (interceptor.toString().equals(SIGN_INTERCEPTOR_NAME)) {
                    signInterceptor = interceptor;
                    continue;
                }
                Logger.info("LocalInterceptor", "normal->" + name);
                NORMAL_INTERCEPTORS.add(interceptor);
            }
            // 只保留最后找到的一个
            if (signInterceptor != null) {
                SIGN_INTERCEPTORS.add(signInterceptor);
            }
        } catch (Throwable t) {
            Logger.info("LocalInterceptor", "请添加spi相关依赖，否则全局拦截器无法加载成功");
        }
    }

    @Override
    public List<Interceptor> applicationInterceptors() {
        return NORMAL_INTERCEPTORS;
    }

    @Override
    public List<Interceptor> networkInterceptors() {
        return SIGN_INTERCEPTORS;
    }
}
