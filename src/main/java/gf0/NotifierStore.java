package gf0;

import android.content.Context;

import address.AddressApi;
import address.AddressApiImpl;

/** Where the home/company notifier is kept: the address API's (AddressApiImpl.getNotifier). */
public class NotifierStore {

    public static AddressApi getInstance(Context context) {
        return AddressApiImpl.getInstance(context);
    }
}
