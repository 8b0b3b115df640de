// Stand-in for the payment page SDK's balance account (JSON from the pay server).
package com.fin.pay.pay.model;

public class FinPayBalance extends FinPayCardItem {
}
