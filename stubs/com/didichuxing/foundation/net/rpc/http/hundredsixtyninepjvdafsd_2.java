// Stand-in for the RPC framework's form body serializer under its obfuscated name.
package com.didichuxing.foundation.net.rpc.http;

public class hundredsixtyninepjvdafsd_2 extends FormSerializer {
}
