package com.didi.sdk.foundation.pay;

import com.didi.sdk.business.api.CityInfo;
import com.fin.pay.pay.IFinPayInitParam;

import spi.ServiceProvider;

/** What the app tells the pay SDK when it is not initialised explicitly: the driver's current city. */
@ServiceProvider(IFinPayInitParam.class)
public class PayInitParam implements IFinPayInitParam {
    @Override
    public String cityId() {
        return CityInfo.getInstance().getCityId();
    }
}
