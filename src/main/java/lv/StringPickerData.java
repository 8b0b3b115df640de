package lv;

/**
 * 功能说明：数据：String
 */
public class StringPickerData implements PickerData {

    private String mData;

    public StringPickerData(String data) {
        mData = data;
    }

    @Override
    public String getValue() {
        return mData;
    }

    @Override
    public String toString() {
        return mData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        try {
            StringPickerData data = (StringPickerData) o;
            // A null or foreign object makes the cast or call throw and counts as unequal; a null
            // mData is unequal to everything. hashCode is not overridden, so hash collections do
            // not see equal instances as duplicates.
            return mData.equals(data.getValue());
        } catch (Exception e) {
            return false;
        }
    }
}
