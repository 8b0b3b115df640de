package q;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.didi.cardscan.R;
import com.didi.cardscan.view.CardNumberContainer;

import o.CardScanResult;

public class DialogHelper {

    /**
     * The left and right listeners are optional. The dialog always dismisses itself before calling
     * them.
     */
    public static void showPermissionErrorDialog(Context context,
                                                 final View.OnClickListener leftListener,
                                                 final View.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent, because the dialog supplies the window through setView.
        final View view = layoutInflater.inflate(R.layout.dialog_camera_permission_error, null);

        View cancelView = view.findViewById(R.id.dialog_permission_error_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != leftListener) {
                    leftListener.onClick(v);
                }
            }
        });

        View confirmView = view.findViewById(R.id.dialog_permission_error_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != rightListener) {
                    rightListener.onClick(v);
                }
            }
        });

        dialog.setView(view);
        // Cannot be dismissed by back or an outside touch, so the user must choose one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showScanResultDialog(Context context,
                                            final CardScanResult result,
                                            final ScanResultListener listener) {
        // Shows nothing when there is no result or no card number, so the listener is never called
        // in that case.
        if (null == result || TextUtils.isEmpty(result.cardNumber)) {
            return;
        }

        OmegaTracker.getInstance().trackShowOcrModal();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View dialogView = layoutInflater.inflate(R.layout.dialog_bank_scan_result, null);

        if (null != result.cardImage) {
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.dialog_scan_result_image);
            imageView.setImageBitmap(result.cardImage);
        }

        final CardNumberContainer container = (CardNumberContainer) dialogView.findViewById(R.id.dialog_scan_result_container);
        // The number shown can be edited in the container. On confirm, the container's current
        // number is passed back, not result.cardNumber.
        container.setCardNumber(result.cardNumber.trim());

        View confirmView = dialogView.findViewById(R.id.dialog_scan_result_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OmegaTracker.getInstance().trackOcrConfirmClick();
                if (null != listener) {
                    listener.onConfirm(container.getCardNumber());
                }
            }
        });

        View closeView = dialogView.findViewById(R.id.dialog_scan_result_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onClose();
                }
            }
        });

        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Consumes only the first back press event, with no repeat. Together with
        // setCancelable(false), this keeps back from closing the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截手机back
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });

        dialog.show();
    }

    /**
     * Exactly one of these is called per shown dialog, after the dialog has been dismissed.
     */
    public interface ScanResultListener {
        void onConfirm(String cardNumber);
        void onClose();
    }

}
