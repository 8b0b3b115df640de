package d;

/**
 * Event ids and map keys; changing a string changes the key itself.
 */
public interface AoeConstants {
    String EVENT_INIT = "aoe_event_init";
    String EVENT_RELEASE = "aoe_event_release";
    String KEY_MODULE_TAG = "key_module_tag";
    String KEY_CPU_RATE = "cpu";
    String KEY_MEMORY = "mem";
    String KEY_PROCESS_TIME_IN_MILLS = "timec";
}
