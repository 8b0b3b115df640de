package oi0;

import didihttpdns.model.DnsRecord;

import java.util.List;

/**
 * ip记录缓存的顶层接口
 */
public interface DnsCache {
    /**
     * 根据host取得对应的ip记录
     */
    DnsRecord get(String host);

    /**
     * 缓存对应的host 和ip信息
     */
    void put(String host, DnsRecord record);

    /**
     * 清空对应的缓存
     */
    void clear();

    /**
     * 批量缓存ip信息，append为false时先清空原有缓存
     */
    void putAll(List<DnsRecord> records, boolean append);

    /**
     * 删除指定的ip记录
     */
    void remove(String host);
}
