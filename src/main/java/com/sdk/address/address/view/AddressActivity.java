package com.sdk.address.address.view;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import valrilin.PoiParamConverter;

/** The address page opened with the older AddressParam: the same sug page, its param converted. */
public class AddressActivity extends PoiSelectActivity {

    @Override
    protected PoiSelectParam<?, ?> readParam() {
        Object extra = getIntent().getSerializableExtra(EXTRA_PARAM);
        return extra instanceof AddressParam ? PoiParamConverter.toSelectParam((AddressParam) extra) : null;
    }
}
