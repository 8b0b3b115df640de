package d50;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraData;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import q50.CommonUtils;
import q50.HashUtils;

import wc0.StringCodec;

/**
 * Driver identity and region data taken from the tracker context. Country and coordinate are saved
 * per driver under hashed keys.
 */
public class DriverInfo {
    public String localToken;
    public String driverId;
    public int bizType;
    public String country;
    public String coordinate;
    public int dataSourceType;
    public String prefix;
    public String extraValue;

    public DriverInfo() {
        this.prefix = "";
        this.driverId = null;
        this.bizType = -1;
        this.localToken = null;
    }

    public void loadFrom(ITrackerContext driverConfig) {
        loadFrom(driverConfig, null);
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getExtraValue() {
        return extraValue;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an unset country matches a missing saved
     * value.
     */
    public boolean isCountrySaved(Context context) {
        return TextUtils.equals(country, this.loadSavedCountry(context));
    }

    public boolean isCoordinateSaved(Context context) {
        return TextUtils.equals(coordinate, this.loadSavedCoordinate(context));
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * The preference key is derived from driverId plus the constant, so each driver has separate
     * saved values.
     */
    public final String loadSavedCountry(Context context) {
        return StringCodec.decode(CommonUtils.getPreferences(context).getString(HashUtils.hashKey(driverId + Constants.SP_KEY_DRIVER_COUNTRY), ((String) null)));
    }

    public final String loadSavedCoordinate(Context context) {
        return StringCodec.decode(CommonUtils.getPreferences(context).getString(HashUtils.hashKey(driverId + Constants.SP_KEY_DRIVER_COORDINATE), ((String) null)));
    }

    /**
     * Empty values are not written, so an earlier saved value stays in place.
     */
    public void saveToPrefs(Context context) {
        SharedPreferences.Editor editor = CommonUtils.getPreferencesEditor(context);

        if (!TextUtils.isEmpty(country)) {
            editor.putString(HashUtils.hashKey(driverId + Constants.SP_KEY_DRIVER_COUNTRY), StringCodec.encode(country));
        }

        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(HashUtils.hashKey(driverId + Constants.SP_KEY_DRIVER_COORDINATE), StringCodec.encode(coordinate));
        }

        editor.apply();
    }

    public String getLocalToken() {
        return localToken;
    }

    /**
     * A null context leaves the previous fields unchanged. A null country or coordinate keeps the
     * old value rather than clearing it.
     */
    public void loadFrom(ITrackerContext trackerContext, ExtraData extraData) {
        if (trackerContext != null) {
            this.localToken = trackerContext.getToken();
            this.driverId = trackerContext.getDriverId();
            this.bizType = trackerContext.getBizType();
            this.dataSourceType = trackerContext.getDataSourceType();

            Country country = trackerContext.getCountry();

            if (country != null) {
                this.country = country.getCode();
            }

            GPSCoordinate gpsCoordinate = trackerContext.getGPSCoordinate();

            if (gpsCoordinate != null) {
                this.coordinate = gpsCoordinate.getCode();
            }

            // The "C" prefix is set only for the hitchhiking app source with bizType 259. Nothing
            // shown resets it.
            if (trackerContext.getAppSource() == AppSource.DIDI_HITCHHIKING && this.bizType == 259) {
                this.prefix = "C";
            }
        }

        if (extraData != null) {
            this.extraValue = extraData.getValue();
        }
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * With prefix "C" and driverId "42", this returns "C42".
     */
    public String getPrefixedDriverId() {
        return TextUtils.isEmpty(prefix) ? driverId : (prefix + driverId);
    }

    public String getCountry() {
        return country;
    }
}
