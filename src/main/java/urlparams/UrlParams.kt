package urlparams

import android.text.TextUtils
import java.net.URLDecoder
import kotlin.text.Regex

// Returns the decoded query keys and the decoded query values, each joined with '&'
fun parseParams( url:String ):Array<String> {
    val result = Array<String>( 2 ) { _ -> "" }
    if (TextUtils.isEmpty(url)) {
        return result;
    }

    // Both outputs start with '&', so "?a=1&b=2" gives "&a&b&" and "&1&2&"; a url without a query
    // gives "&".
    val keyBuilder = StringBuilder("&")
    val valueBuilder = StringBuilder("&")

    val index = url.indexOf("?")
    if (index >= 0 && url.length > index + 1) {
        val params = url.substring( index + 1 )
        val items = params.split( Regex("&") )

        for( item in items )
        {
            val splitIndex = item.indexOf("=")
            // Items without '=' or with an empty value are skipped, key included.
            if (splitIndex >= 0 && item.length > splitIndex + 1)
            {
                val key = item.substring(0, splitIndex);
                // A failed or empty decode drops only that key, so the key and value lists can
                // differ in length.
                runCatching {
                    val content = URLDecoder.decode( key, "UTF-8")
                    if( !TextUtils.isEmpty(content) ) {
                        keyBuilder.append(content).append("&")
                    }
                }

                val value = item.substring(splitIndex + 1)
                runCatching {
                    val content = URLDecoder.decode( value, "UTF-8")
                    if( !TextUtils.isEmpty(content) ) {
                        valueBuilder.append(content).append("&")
                    }
                }

            }
        }
    }

    result[0] = keyBuilder.toString()
    result[1] = valueBuilder.toString()

    return result
}
