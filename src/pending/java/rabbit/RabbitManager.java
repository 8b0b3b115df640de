package rabbit;

import androidx.annotation.NonNull;

import com.didiglobal.rabbit.huc.RabbitStreamHandlerFactory;
import com.didiglobal.rabbit.interceptor.DivideInterceptor;
import com.didiglobal.rabbit.interceptor.FirstInterceptor;
import com.didiglobal.rabbit.interceptor.HeaderInterceptor;
import com.didiglobal.rabbit.interceptor.LastNetInterceptorShort;
import com.didiglobal.rabbit.interceptor.WrapInterceptor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import rabbitconfig.RabbitConfig;

import rabbitevent.EventListenerWrapper;

import rabbitutil.RabbitChecks;
import rabbitutil.RabbitReflect;

public class RabbitManager {

    public static final RabbitManager instance = new RabbitManager();

    public OkHttpClient client;
    public RabbitConfig config;

    /**
     * 获取Rabbit client 注意：必须先初始化{@link #init(RabbitConfig config)}后，才能调用。
     *
     * @return Rabbit client
     */
    public synchronized OkHttpClient getClient() {
        // Throws if init has not run. Once init has succeeded, client is non-null.
        RabbitChecks.checkNotNull(config, "Rabbit还未初始化！");
        return client;
    }

    /**
     * 将client转换为Rabbit client，用RabbitConfig中配置的interceptor及Dns对client进行包装。
     * 注意：使用RabbitManager.instance.getClient()方法除外。
     *
     * @param client                    需要进行变换的client，已经转换过的client会抛出异常。
     * @return 包装后的client
     */
    public synchronized OkHttpClient wrapClient(OkHttpClient client) {
        return wrapClient(client, false);
    }

    @NonNull
    public synchronized RabbitConfig getConfig() {
        // Never returns null. Before init it returns RabbitConfig.NONE.
        return config == null ? RabbitConfig.NONE : config;
    }

    /**
     * Rejects any client that already carries a FirstInterceptor or WrapInterceptor, so a client
     * cannot be wrapped twice. With isInit false, the dispatcher and connection pool come from
     * this.client, which must therefore already be set by init.
     */
    public final OkHttpClient buildClient(OkHttpClient client, @NonNull RabbitConfig config, boolean isInit) {
        for (Interceptor interceptor : client.interceptors()) {
            if (interceptor instanceof FirstInterceptor ||
                    interceptor instanceof WrapInterceptor) {
                throw new IllegalArgumentException("不能二次转换client！");
            }
        }

        List<Interceptor> preInterceptors = config.getInterceptorConfig().getPreInterceptors();
        List<Interceptor> postInterceptors = config.getInterceptorConfig().getPostInterceptors();
        if (preInterceptors == null) {
            preInterceptors = new ArrayList<>();
        }
        if (postInterceptors == null) {
            postInterceptors = new ArrayList<>();
        }

        // Application chain order is FirstInterceptor, then the config pre-interceptors, then the
        // client's own interceptors, then DivideInterceptor, then the optional extra interceptor.
        // FirstInterceptor has to stay at index 0.
        List<Interceptor> interceptors = new ArrayList<>();
        List<Interceptor> networkInterceptors;

        // 需要放在最前
        interceptors.add(new FirstInterceptor());
        // 在业务Interceptor前面拦截
        interceptors.addAll(preInterceptors);
        // 添加用户的拦截器
        interceptors.addAll(client.interceptors());

        // 分流器
        interceptors.add(new DivideInterceptor(client, postInterceptors));

        if (config.getExtraInterceptor() != null) {
            interceptors.add(config.getExtraInterceptor());
        }

        // Network chain order is the client's own network interceptors, then the
        // post-interceptors, then HeaderInterceptor, with LastNetInterceptorShort last. The same
        // post-interceptor list is also handed to DivideInterceptor.
        networkInterceptors = new ArrayList<>(client.networkInterceptors());
        networkInterceptors.addAll(postInterceptors);
        networkInterceptors.add(new HeaderInterceptor());
        networkInterceptors.add(new LastNetInterceptorShort());

        EventListenerWrapper.Factory eventListenerFactory = new EventListenerWrapper.Factory(client.eventListenerFactory());
        // The config DNS replaces the client's DNS only when the client uses Dns.SYSTEM. Wrapped
        // clients share the dispatcher and pool of the init client, so the request limits set
        // below apply to them too.
        OkHttpClient newClient = client.newBuilder()
                .dns(client.dns() == Dns.SYSTEM ? config.getDefaultDns() : client.dns()) // 只有当使用系统dns时，使用rabbit的dns管理器
                .dispatcher(isInit ? client.dispatcher() : this.client.dispatcher())
                .connectionPool(isInit ? client.connectionPool() : this.client.connectionPool())
                .eventListenerFactory(eventListenerFactory)
                .build();

        // The chains are written into the built client by reflection on its fields, replacing the
        // lists the builder made. They are stored as unmodifiable lists of wrapped interceptors.
        RabbitReflect.setField("interceptors", newClient,
                Collections.unmodifiableList(WrapInterceptor.wrap(interceptors)));
        RabbitReflect.setField("networkInterceptors", newClient,
                Collections.unmodifiableList(WrapInterceptor.wrap(networkInterceptors)));
        // This runs only while building the init client, because this.client is still null then.
        // It sets the shared dispatcher to 256 total requests and 32 per host.
        if (this.client == null) {
            newClient.dispatcher().setMaxRequests(256);
            newClient.dispatcher().setMaxRequestsPerHost(32);
        }

        return newClient;
    }


    /**
     * refer {@link #wrapClient(OkHttpClient)}
     *
     * @param client client
     * @param checkRabbitConfigure 当前未使用
     * @return new client
     */
    public synchronized OkHttpClient wrapClient(OkHttpClient client, boolean checkRabbitConfigure) {
        // A null client or a missing init fails here, before any wrapping happens. The flag is
        // ignored.
        Objects.requireNonNull(client);
        RabbitChecks.checkNotNull(config, "Rabbit还未初始化！");
        return buildClient(client, config, false);
    }

    /**
     * rabbit 初始化
     *
     * @param config Rabbit配置，包括拦截器、Dns等。
     * @return 返回初始化的RabbitManager
     */
    public synchronized RabbitManager init(RabbitConfig config) {
        Objects.requireNonNull(config);

        // init may succeed only once. A second call throws, even with the same config.
        if (this.config != null) {
            throw new RuntimeException("Rabbit 不能重复初始化！");
        }

        // config is assigned before buildClient is called, and this.client stays null during the
        // call. That null marks the init build, so the dispatcher limits get applied.
        this.config = config;
        client = buildClient(new OkHttpClient(), config, true);

        // The stream handler factory is installed only when no custom handler is configured.
        // URL.setURLStreamHandlerFactory can be called once per JVM and throws on a second call.
        if (!config.getUrlConfig().getCustomHandler()) {
            URL.setURLStreamHandlerFactory(new RabbitStreamHandlerFactory());
        }

        return this;
    }
}
