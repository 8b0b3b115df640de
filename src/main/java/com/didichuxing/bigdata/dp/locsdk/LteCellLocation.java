package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

/** An LTE serving cell: tracking area code and cell identity (-1 when unknown). */
public class LteCellLocation extends CellLocation {
    public int tac = -1;
    public long ci = -1;

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("tac", tac);
        bundle.putLong("ci", ci);
    }

    @Override
    public boolean isEmpty() {
        return tac == -1 && ci == -1;
    }

    @Override
    public void setStateInvalid() {
        tac = -1;
        ci = -1;
    }
}
