package com.didi.sdk.business.core.broadorder.model;

import androidx.annotation.NonNull;

/** The broadcast order being grabbed, and the listeners told of its result. */
public interface IBroadOrderCache {

    void clear();

    BroadOrder getOrder();

    void setOrder(@NonNull BroadOrder order);

    boolean isEmpty();

    void addOnBroadOrderResultListener(IOnBroadOrderResultListener listener);

    void removeOnBroadOrderResultListener(IOnBroadOrderResultListener listener);

    default void addResultListener(IOnBroadOrderResultListener listener) {
        addOnBroadOrderResultListener(listener);
    }

    default void removeResultListener(IOnBroadOrderResultListener listener) {
        removeOnBroadOrderResultListener(listener);
    }

    default void setOnBroadOrderResultListener(IOnBroadOrderResultListener listener) {
        addOnBroadOrderResultListener(listener);
    }

    void postResultStriveSucceed(BroadOrderStriveResult result);

    void postResultOrderCanceledFromApi(BroadOrderStriveResult result);

    void postResultOrderStrived(BroadOrderStriveResult result);

    /** Every callback is optional. */
    interface IOnBroadOrderResultListener {
        default void onStriveSucceed(@NonNull BroadOrderStriveResult result) {
        }

        /** A failed grab; reaches both names that listeners use for it. */
        default void onStriveFailed(@NonNull BroadOrderStriveResult result) {
            onStrivedFailed(result);
            onLiveResultStrivedFailed(result);
        }

        default void onStrivedFailed(@NonNull BroadOrderStriveResult result) {
        }

        default void onLiveResultStrivedFailed(@NonNull BroadOrderStriveResult result) {
        }

        default void onOrderStrived(@NonNull BroadOrderStriveResult result) {
        }

        default void onOrderCanceledFromApi(@NonNull BroadOrderStriveResult result) {
        }

        default void onOrderCanceledFromPush(@NonNull BroadOrderResultCancelled result) {
        }

        default void onRefuseSucceed(@NonNull BroadOrderRefuseResponse response) {
        }

        default void onRefuseFailed(@NonNull BroadOrderRefuseResponse response) {
        }

        default void onOrderOid(String oid) {
        }
    }
}
