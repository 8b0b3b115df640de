package yl;

/**
 * Told each status change of a smart call (phone id and type, call status, order id).
 */
public interface CallActionListener {

    void onCallAction(String phoneId, Integer phoneType, Integer callStatus, String oid);
}
