package q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.didi.cardscan.R;
import com.didi.cardscan.view.CardNumberContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import o.CardScanResult;

/** The card-scan dialogs: the camera-permission error and the editable scan result. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    /** The scanned number can be edited: confirm hands on the number as it stands and closes the dialog. */
    @Test
    public void scanResultConfirmsTheEditedNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        DialogHelper.ScanResultListener listener = new DialogHelper.ScanResultListener() {
            @Override
            public void onConfirm(String cardNumber) {
                got.add(cardNumber);
            }

            @Override
            public void onClose() {
                got.add("closed");
            }
        };
        CardScanResult empty = new CardScanResult();
        DialogHelper.showScanResultDialog(activity, empty, listener);
        assertNull(ShadowDialog.getLatestDialog());

        CardScanResult result = new CardScanResult();
        result.cardNumber = " 6222020200112233 ";
        DialogHelper.showScanResultDialog(activity, result, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CardNumberContainer container = dialog.findViewById(R.id.dialog_scan_result_container);
        container.setCardNumber("6222020200119999");
        dialog.findViewById(R.id.dialog_scan_result_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("6222020200119999"), got);
    }

    /** The permission dialog can't be cancelled; each button closes it before telling its listener. */
    @Test
    public void permissionErrorButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        DialogHelper.showPermissionErrorDialog(activity, v -> got.add("left"), v -> got.add("right"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_permission_error_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("right"), got);
    }
}
