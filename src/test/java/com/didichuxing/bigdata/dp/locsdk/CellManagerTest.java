package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The cell source gives the registered cells the telephony reports as CGI entries; a buffered
 * readiness check keeps the last read, a refresh reads again, clearing empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class CellManagerTest {

    @Test
    public void registeredCellsBecomeCgiEntriesAndTheCacheRefreshes() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("01")
                        .setTac(4101).setCi(123456).setEarfcn(1850).setPci(77).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder()
                        .setRsrp(-95).setRsrq(-10).build())
                .build();
        CellInfo gsm = CellInfoGsmBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("460").setMnc("00")
                        .setLac(9340).setCid(4021).build())
                .build();
        CellInfo neighbour = CellInfoLteBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("01")
                        .setTac(4101).setCi(99).build())
                .build();
        shadowOf(tm).setAllCellInfo(Arrays.asList(lte, gsm, neighbour));

        CellManager cells = CellManager.getInstance();
        cells.init(app);
        cells.clearCache();
        assertTrue(cells.isReady(true));
        List<Cgi> list = cells.getCgiList();
        assertEquals(2, cells.getCellCount());
        Cgi first = list.get(0);
        assertEquals(Cgi.TYPE_LTE, first.type);
        assertEquals("460", first.mcc);
        assertEquals("01", first.mnc_sid);
        assertEquals(4101, first.lac_nid);
        assertEquals(123456, first.cid_bid);
        assertEquals(1850, first.earfcn);
        assertEquals(77, first.pci);
        assertEquals(-95, first.rsrp);
        assertEquals(Cgi.TYPE_GSM, list.get(1).type);
        assertEquals(4021, list.get(1).cid_bid);

        shadowOf(tm).setAllCellInfo(Collections.singletonList(gsm));
        assertTrue(cells.isReady(true));
        assertEquals(2, cells.getCellCount());
        cells.refresh();
        assertEquals(1, cells.getCellCount());

        shadowOf(tm).setAllCellInfo(Collections.emptyList());
        cells.clearCache();
        assertEquals(0, cells.getCellCount());
        assertFalse(cells.isReady(true));
    }
}
