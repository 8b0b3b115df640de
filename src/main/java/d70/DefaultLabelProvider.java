package d70;

/** The reader's device label: the device serial number. */
public class DefaultLabelProvider extends LabelProvider {
    @Override
    public String getLabel() {
        return com.peltelin.driver.util.DeviceUtil.getSerial();
    }
}
