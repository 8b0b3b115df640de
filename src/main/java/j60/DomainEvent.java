package j60;

/**
 * Event codes passed to IDomainService.onNotifyDomainSwitchEvent as the type argument.
 */
public class DomainEvent {
    public static final int EVENT_BEFORE_DOMAIN_CHANGE = 0;
    public static final int EVENT_AFTER_DOMAIN_CHANGE = 1;
    public static final int EVENT_CLEAR_CACHE = 2;
    public static final int EVENT_REFRESH_APIREQUEST = 3;
    public static final int EVENT_DOMAIN_REFRESH_FAILED = 4;
}
