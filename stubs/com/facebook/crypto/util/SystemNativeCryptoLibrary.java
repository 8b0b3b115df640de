// Stand-in for the Conceal crypto library (native loader): the JCE ciphers need no native code.
package com.facebook.crypto.util;

public class SystemNativeCryptoLibrary {
}
