package t5;

import androidx.annotation.RestrictTo;

/**
 * Restricted to library scope; holds no members, so only its type is used.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LibraryMarker {
}
