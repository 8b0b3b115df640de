package dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import util.ScreenUtils;

public class UpgradeDialog extends Dialog implements IUpgradeDialog {

  public static final String TAG = "UpgradeSDK_Dialog";
  public Context context;
  public response.UpgradeResponse upgradeInfo;

  public TextView titleView;
  public LinearLayout msgRoot;
  public ImageView ignoreButton;
  public Button upgradeButton;
  public FrameLayout progressLayout;
  public TextView progressText;
  public ProgressBar progressBar;

  public Listener listener;

  public UpgradeDialog(@NonNull Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Adds at most three message items, taken from the '|'-separated description.
   */
  private void fillMessages(ViewGroup root, String mag) {
    if (root == null || TextUtils.isEmpty(mag)) {
      return;
    }
    // The regex "[|]" matches a literal bar; an unescaped "|" would split between every character.
    String[] messageArray = mag.split("[|]");

    // Shows at most three items; i <= 2 stops the loop after index 2 even when the description has
    // more '|'-separated parts, e.g. "a|b|c|d" yields a, b, c.
    for (int i = 0, messageSize = messageArray.length; i < messageSize && i <= 2; i++) {
      String message = messageArray[i];
      View itemView = LayoutInflater.from(root.getContext())
          .inflate(R.layout.layout_mas_upgrade_msg_item, null);
      TextView tvUpgradeMsg = itemView.findViewById(R.id.tv_upgrade_msg);
      tvUpgradeMsg.setText(message);
      root.addView(itemView);
    }
  }

  private void initViews() {
    titleView = findViewById(R.id.tv_upgrade_title);
    titleView.setText(upgradeInfo.updateTitle);

    msgRoot = findViewById(R.id.ll_msg_root);
    fillMessages(msgRoot, upgradeInfo.updateDesc);

    ignoreButton = findViewById(R.id.iv_upgrade_btn_ignore);
    ignoreButton.setVisibility(upgradeInfo.isForce ? View.GONE  : View.VISIBLE);

    ignoreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onIgnore();
        }
        dismissDialog();
      }
    });

    upgradeButton = findViewById(R.id.btn_upgrade_one_btn);
    upgradeButton.setVisibility(View.VISIBLE);
    upgradeButton.setText(upgradeInfo.updateBtn);
    upgradeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onUpgrade(upgradeInfo);
        }

        // Forced upgrades and progress-bar mode keep the dialog open so download progress and the
        // install button can appear in it.
        if (upgradeInfo.isForce || UpgradeConfig.isShowUpgradeDialogBarProgress) {
        } else {
          dismissDialog();
        }
      }
    });
    progressLayout = findViewById(R.id.fl_progress);
    progressLayout.setVisibility(View.GONE);
    progressText = findViewById(R.id.tv_progress);
    progressBar = findViewById(R.id.pb_progress);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must run before super.onCreate and setContentView, or the window feature request throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_mas_upgrade_dialog);
    setCanceledOnTouchOutside(false);
    initViews();
  }

  @Override
  public void show() {
    super.show();

    Window window = getWindow();
    if (window != null) {
      // Keep the configured width rate within (0, 0.88]
      if (UpgradeConfig.defaultDialogWidthRate <= 0.0) {
        UpgradeConfig.defaultDialogWidthRate = 0.712;
      } else if (UpgradeConfig.defaultDialogWidthRate >= 0.88) {
        UpgradeConfig.defaultDialogWidthRate = 0.88;
      }
      // For example, a 1080 px wide screen at 0.712 gives a dialog 768 px wide.
      int dialogWidth = (int) (ScreenUtils.getScreenWidth() * UpgradeConfig.defaultDialogWidthRate);
      window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

      WindowManager.LayoutParams params = window.getAttributes();
      params.dimAmount = 0.4f;
      params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      window.setAttributes(params);
      // The transparent window background lets the layout's own background and shape show without
      // the default dialog frame.
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    if (listener != null) {
      listener.onShow();
    }
  }

  @Override
  public void hide() {
    // Listeners hear onDismiss only through hide(); dismissDialog() calls dismiss(), which does
    // not notify them.
    super.hide();

    if (listener != null) {
      listener.onDismiss();
    }
  }

  @Override
  public void updateProgress(int process) {
    progressLayout.setVisibility(View.VISIBLE);
    upgradeButton.setVisibility(View.GONE);
    // Values outside 0..100 still swap the button for the progress area but leave the text and bar
    // unchanged.
    if (process >= 0 && process <= 100) {
      String progress = context.getString(R.string.download_progress_tv, process + "%");
      progressText.setText(progress);
      progressBar.setProgress(process);
    }
  }

  @Override
  public void onDownloadFailed() {

  }

  @Override
  public void showDialog() {
    // A null context means dismissDialog() has already run for this instance.
    if (context == null) {
      // 若Context为空说明该Dialog对应实例已被销毁，直接返回
      return;
    }
    if (context instanceof Application) {
      // Context不能是Application，Dialog必须在一个页面上展示
      return;
    }
    if (context instanceof Activity && ((Activity) context).isFinishing()) {
      // 如果Context是一个Activity，但该Activity正处于finishing状态，直接返回
      return;
    }

    show();
  }

  @Override
  public boolean isDialogShowing() {
    return isShowing();
  }

  @Override
  public void dismissDialog() {
    // After this, onDownloadFinished and updateProgress need context again, so they must not run
    // on a dismissed instance.
    dismiss();
    // Drop the reference so the host page is not kept alive
    if (context != null) {
      context = null;
    }
  }

  @Override
  public void setUpgradeResponse(response.UpgradeResponse info) {
    upgradeInfo = info;
    // A forced upgrade cannot be cancelled with Back; outside touches are already blocked in
    // onCreate.
    setCancelable(!info.isForce);
  }

  @Override
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onDownloadFinished(boolean isForce, final String apkAbsolutePath) {
    // Both branches show the install button; only the non-forced branch also closes the dialog
    // after starting the install.
    if (isForce || UpgradeConfig.isShowUpgradeDialogBarProgress) {
      progressLayout.setVisibility(View.GONE);
      upgradeButton.setVisibility(View.VISIBLE);
      upgradeButton.setText(context.getString(R.string.go_to_install));
      upgradeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          util.InstallUtils.installApk(context, apkAbsolutePath);
        }
      });
    } else {
      progressLayout.setVisibility(View.GONE);
      upgradeButton.setVisibility(View.VISIBLE);
      upgradeButton.setText(context.getString(R.string.go_to_install));
      upgradeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          util.InstallUtils.installApk(context, apkAbsolutePath);
          dismiss();
        }
      });
    }
  }

  public interface Listener {
    void onUpgrade(response.UpgradeResponse info);

    void onShow();

    void onIgnore();

    void onDismiss();
  }
}
