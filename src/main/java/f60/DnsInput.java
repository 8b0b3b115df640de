package f60;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Supplies the settings DnsConfig.init reads once. When isAllow returns true, url and uid must be
 * non-empty or init throws.
 */
public interface DnsInput {

    /**
     * isAllow: 是否允许使用 HttpDns 功能
     *
     * @return boolean
     */
    boolean isAllow();

    /**
     * basicUrl: 请求的预设 pushHost 对应的服务端基础 Url 地址
     *
     * @return String
     */
    String getUrl();

    /**
     * uid: 乘客侧的 uid
     *
     * @return String
     */
    String getUid();

    /**
     * preHosts: 预设的域名集合
     *
     * @return List
     */
    @NonNull
    List<String> getPreHosts();

    /**
     * blackHosts： 黑名单域名集合
     *
     * @return List
     */
    @NonNull
    List<String> getBlackHosts();
}
