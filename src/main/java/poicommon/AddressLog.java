package poicommon;

/** The address SDK's log under its entry's package name: com.sdk.address.util.AddressLog. */
public class AddressLog extends com.sdk.address.util.AddressLog {
}
