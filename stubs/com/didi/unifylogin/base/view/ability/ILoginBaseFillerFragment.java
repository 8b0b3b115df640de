// Stand-in for the sign-in SDK's filler page contract (a page shown after the sign-in itself).
package com.didi.unifylogin.base.view.ability;

public interface ILoginBaseFillerFragment extends ILoginBaseFragment {
}
