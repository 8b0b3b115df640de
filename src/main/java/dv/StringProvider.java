/*
 * Declares a callback that yields text for a given Android Context.
 */
package dv;

import android.content.Context;

/**
 * 文本提供器。
 */
public interface StringProvider {
   String provide(Context context);
}
