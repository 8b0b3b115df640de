package com.sdk.address.address.view;

import com.sdk.address.commute.CommuteSettingsActivity;
import com.sdk.address.commute.container.CommonAddressContainer;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import valrilin.PoiParamConverter;

/** The home/company management page: the commute page's home/company container alone, opened with a PoiSelectParam. */
public class CommonAddressActivity extends CommuteSettingsActivity {

    @Override
    protected AddressParam<?, ?> readParam() {
        Object extra = getIntent().getSerializableExtra(PoiSelectActivity.EXTRA_PARAM);
        return extra instanceof PoiSelectParam ? PoiParamConverter.toAddressParam((PoiSelectParam) extra) : null;
    }

    @Override
    protected void createContainers() {
        containers.add(new CommonAddressContainer(this));
    }
}
