package com.didi.security.wireless;

/**
 * Security configuration queried by key, with level and legacy settings.
 */
public interface ISecurityConf {

	public static final String KEY_SENSOR = "sensor";
	public static final String ALLOW = "allow";
	
	/**
	 * 获取数据等级
	 */
	public int getLevel();

	/**
	 * 旧版本的等级
	 */
	@Deprecated
	public int getLegacyLevel();
	
	/**
	 * 旧版本的超时时间
	 */
	@Deprecated
	public long getLegacyTimeout();

	@Deprecated
	public boolean isLegacyMode();

	public String getConfig(String key);

	public void setConfig(String key, String value);
	
	public boolean isInitialized();

	/**
	 * Whether the item named by key, such as KEY_SENSOR, is permitted.
	 */
	public boolean isAllowed(String key);

	public boolean isReportEnabled();
	
	
}
