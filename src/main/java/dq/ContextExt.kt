package dq

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

// Unless this is an Activity, strips a single theme wrapper layer (AppCompat or framework)
fun Context.unwrapContext() = if (this !is Activity) {
    // Only one wrapper layer is removed, so a nested wrapper's base may itself still be a wrapper.
    when (this) {
        is ContextThemeWrapper -> baseContext
        is android.view.ContextThemeWrapper -> baseContext
        else -> this
    }
} else {
    // An Activity is returned as is, even though it is itself a theme wrapper.
    this
}
