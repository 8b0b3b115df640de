package mivonix;

/**
 * Shared mutable static state; both values start as empty strings and are visible process-wide.
 */
public abstract class AgentCredentials {
    public static String agentToken = "";
    public static String agentId = "";
}
