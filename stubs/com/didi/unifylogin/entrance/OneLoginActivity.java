// Stand-in for the sign-in SDK's login screen: the driver types a phone number, asks for a code and signs in with it at
// the passport server; the filler pages the server's actions ask for follow, then the host's login listeners are told.
package com.didi.unifylogin.entrance;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.unifylogin.api.LoginPreferredConfig;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.LoginBaseFillerPresenter;
import com.didi.unifylogin.base.view.ability.ILoginBaseFillerFragment;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public class OneLoginActivity extends FragmentActivity implements ILoginBaseFillerFragment {

    public final FragmentMessenger messenger = new FragmentMessenger();
    public LoginBaseFillerPresenter<OneLoginActivity> presenter;
    public LoginState currentState;
    public boolean canGoBack;
    public TextView titleView;
    public EditText phoneView;
    public EditText codeView;
    public Button codeButton;
    public Button signInButton;
    public Button nextButton;
    public TextView messageView;
    public TextView oneKeyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(LoginPreferredConfig.getLoginStyle());
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(this);
        titleView.setTextSize(22);
        phoneView = new EditText(this);
        phoneView.setHint("Phone number");
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        codeButton = new Button(this);
        codeButton.setText("Get code");
        codeView = new EditText(this);
        codeView.setHint("Code");
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        signInButton = new Button(this);
        signInButton.setText("Sign in");
        nextButton = new Button(this);
        nextButton.setText("Next");
        messageView = new TextView(this);
        // the host's one-key (carrier number) login, when the device supports it
        oneKeyView = new TextView(this);
        AbsOneKeyLogin oneKey = ThirdPartyLoginManager.getOneKeyLogin();
        oneKeyView.setText(oneKey != null && oneKey.isSupported() ? oneKey.getLoginText()
                : "One-key login is not available on this device");
        for (View v : new View[]{titleView, phoneView, codeButton, codeView, signInButton, nextButton, messageView,
                oneKeyView}) {
            root.addView(v);
        }
        setContentView(root);
        codeButton.setOnClickListener(v -> requestCode());
        signInButton.setOnClickListener(v -> signIn());
        nextButton.setOnClickListener(v -> presenter.refreshFillerState());
        presenter = new LoginBaseFillerPresenter<>(this, this);
        showPage(LoginState.STATE_CODE);
    }

    /** Asks the server for a code to the typed number; an empty number is refused here. */
    public void requestCode() {
        String phone = phoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            messageView.setText("Enter your phone number");
            return;
        }
        messenger.setPhone(phone);
        LoginModel.getNet(this).sendCode(phone, new Answer() {
            @Override
            public void onSuccess(BaseLoginSuccessResponse response) {
                messageView.setText(response != null && response.errno == 0 ? "Code sent" : error(response));
            }
        });
    }

    /** Signs in with the typed number and code; signed in, the presenter saves the account and goes on. */
    public void signIn() {
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            messageView.setText("Enter your phone number");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            messageView.setText("Enter the code");
            return;
        }
        messenger.setPhone(phone);
        showLoading(null);
        LoginModel.getNet(this).signIn(phone, code, new Answer() {
            @Override
            public void onSuccess(BaseLoginSuccessResponse response) {
                if (response != null && response.errno == 0) {
                    presenter.handleLoginSuccess(response);
                } else {
                    signInButton.setEnabled(true);
                    messageView.setText(error(response));
                }
            }
        });
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    public LoginState getCurrentState() {
        return currentState;
    }

    /** The phone-and-code page, or a filler page (its name and Next). */
    @Override
    public void showPage(LoginState state) {
        currentState = state;
        boolean code = state == LoginState.STATE_CODE;
        titleView.setText(code ? "Sign in" : state.name());
        for (View v : new View[]{phoneView, codeButton, codeView, signInButton}) {
            v.setVisibility(code ? View.VISIBLE : View.GONE);
        }
        nextButton.setVisibility(code ? View.GONE : View.VISIBLE);
        messageView.setText("");
    }

    @Override
    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    @Override
    public boolean needRefreshActions() {
        return true;
    }

    @Override
    public void showLoading(String text) {
        signInButton.setEnabled(false);
        messageView.setText(text == null ? "Signing in..." : text);
    }

    /** Signed in: the host's login listeners get this screen and the ticket; the screen closes. */
    @Override
    public void onFlowFinish(int result) {
        String token = LoginStore.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
                listener.onSuccess(this, token);
            }
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            showPage(LoginState.STATE_CODE);
            canGoBack = false;
        } else {
            super.onBackPressed();
        }
    }

    static String error(BaseLoginSuccessResponse response) {
        return response == null ? "No answer" : response.error;
    }

    /** A passport answer on the main thread; a failed request shows its error. */
    abstract class Answer implements RpcService.Callback<BaseLoginSuccessResponse> {
        @Override
        public void onFailure(IOException e) {
            signInButton.setEnabled(true);
            messageView.setText("Network error: " + e.getMessage());
        }
    }
}
