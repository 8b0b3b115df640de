package pa0;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

/**
 * Progress dialog with an optional message line.
 */
public class LoadingDialog extends Dialog {
	public TextView messageView;

	public Context context;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		initViews();
	}

	/**
	 * Lets callers pick a theme other than the default dialog style.
	 */
	public LoadingDialog(Context context, int themeWhithoutDim) {
		super(context, themeWhithoutDim);
		this.context = context;
		initViews();
	}

	public void show(boolean iscancel) {
		this.show(iscancel, context.getString(R.string.hh_main_driver_sdk_loading));
	}

	public final void initViews() {
		View view = View.inflate(context, R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout, null);
		super.setContentView(view);
		messageView = (TextView) view.findViewById(R.id.tv_msg);
	}

	/**
	 * An empty message hides the text view instead of showing a blank line. Show failures are
	 * printed and swallowed.
	 */
	public void show(boolean iscancel, String message) {
		try {
			this.setCancelable(iscancel);
			if (TextUtil.isEmpty(message)) {
				messageView.setVisibility(View.GONE);
			} else {
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(message);
			}
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
