// Stand-in for the monthly-pay (Hebe) SDK's callbacks.
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {
    /** How a monthly payment ended. */
    interface PayCallBack {
        void onSuccess();

        void onFail(String... message);

        void onCancel();
    }
}
