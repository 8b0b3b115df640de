// Stand-in for the RPC framework's JSON body serializer under its obfuscated name.
package com.didichuxing.foundation.gson;

public class hundredsixtynineymxpzymyc_2<T> extends GsonSerializer<T> {
}
