// Stand-in for the payment page SDK's password view of the cashier: the password view with the password-free agreement's tick box and terms link, which go to the page.
package com.fin.pay.pay.view;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;

import k70.PasswordCallback;
import p70.BaseVerifyPwdPresenter;
import p70.VerifyPwdPresenter;

public class FinPayPasswordViewForCashier extends FinPayPasswordView {
    public final CheckBox agreement;
    public final Button terms;

    public FinPayPasswordViewForCashier(Context context) {
        super(context);
        agreement = new CheckBox(context);
        agreement.setOnCheckedChangeListener((box, checked) -> {
            if (callback instanceof BaseVerifyPwdPresenter) {
                ((BaseVerifyPwdPresenter) callback).setAgreementChecked(checked);
            }
        });
        column.addView(agreement);
        terms = button("§", v -> {
            if (callback instanceof BaseVerifyPwdPresenter) {
                ((BaseVerifyPwdPresenter) callback).onAgreementClick();
            }
        });
    }

    @Override
    public void setPasswordCallback(PasswordCallback passwordCallback) {
        super.setPasswordCallback(passwordCallback);
        if (passwordCallback instanceof VerifyPwdPresenter) {
            agreement.setChecked(VerifyPwdPresenter.isAgreementChecked((VerifyPwdPresenter) passwordCallback));
        }
    }
}
