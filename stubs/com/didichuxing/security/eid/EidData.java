// Stand-in for the eID SDK's read card data; its receivers only get it handed on.
package com.didichuxing.security.eid;

public class EidData {
}
