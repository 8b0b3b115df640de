package com.didi.tools.ultron.loader

import androidx.annotation.RestrictTo

/**
 * Unchecked, so callers need not declare it; message reads "Could not load 'lib', message".
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '" + library + "', " + message)
