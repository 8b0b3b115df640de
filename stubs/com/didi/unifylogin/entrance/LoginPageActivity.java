// Stand-in for the sign-in SDK's account pages (e-mail, password, phone, code, cancel, authorisation, multi-factor,
// third-party set): each says that the sign-in service's page is not available here and closes on its button.
package com.didi.unifylogin.entrance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class LoginPageActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getClass().getSimpleName() + ": this page of the sign-in service is not available here");
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(close);
        setContentView(root);
    }
}
