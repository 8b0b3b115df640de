package observables;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.internal.util.ConnectConsumer;
import io.reactivex.plugins.RxJavaPlugins;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class ConnectableObservable<T> extends Observable<T> {

    @NonNull
    public Observable<T> autoConnect() {
        return this.autoConnect(1);
    }

    @NonNull
    public Observable<T> autoConnect(int numberOfSubscribers) {
        return this.autoConnect(numberOfSubscribers, Functions.emptyConsumer());
    }

    @NonNull
    public Observable<T> autoConnect(int numberOfSubscribers, @NonNull Consumer<? super Disposable> connection) {
        // Zero or a negative count connects right away, before anyone subscribes, and returns this
        // source itself.
        if (numberOfSubscribers <= 0) {
            this.connect(connection);
            return RxJavaPlugins.onAssembly(this);
        } else {
            // Connects once that many observers have subscribed; with 2, the second subscription
            // starts the connection.
            return RxJavaPlugins.onAssembly(new ObservableAutoConnect<>(this, numberOfSubscribers, connection));
        }
    }

    public abstract void connect(@NonNull Consumer<? super Disposable> connection);

    public final Disposable connect() {
        // Captures the connection's Disposable so the caller can cancel the connection.
        ConnectConsumer s = new ConnectConsumer();

        this.connect(s);
        return s.disposable;
    }

    @SchedulerSupport("none")
    @CheckReturnValue
    @NonNull
    public Observable<T> refCount() {
        // Connects on the first observer and disconnects when the last one leaves.
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }

    @SchedulerSupport("none")
    @CheckReturnValue
    public final Observable<T> refCount(int subscriberCount) {
        // A zero timeout gives no grace period after observers leave.
        return this.refCount(subscriberCount, 0L, TimeUnit.NANOSECONDS, Schedulers.trampoline());
    }

    @SchedulerSupport("io.reactivex:computation")
    @CheckReturnValue
    public final Observable<T> refCount(int subscriberCount, long timeout, TimeUnit unit) {
        return this.refCount(subscriberCount, timeout, unit, Schedulers.computation());
    }

    @SchedulerSupport("custom")
    @CheckReturnValue
    public final Observable<T> refCount(int subscriberCount, long timeout, TimeUnit unit, Scheduler scheduler) {
        // The count must be at least 1, and unit and scheduler must be non-null; each check throws
        // before the operator is built.
        ObjectHelper.verifyPositive(subscriberCount, "subscriberCount");
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(this, subscriberCount, timeout, unit, scheduler));
    }

    @SchedulerSupport("io.reactivex:computation")
    @CheckReturnValue
    public final Observable<T> refCount(long timeout, TimeUnit unit) {
        // Single-subscriber form: connects on the first observer and disconnects the given time
        // after the last one leaves.
        return this.refCount(1, timeout, unit, Schedulers.computation());
    }

    @SchedulerSupport("custom")
    @CheckReturnValue
    public final Observable<T> refCount(long timeout, TimeUnit unit, Scheduler scheduler) {
        return refCount(1, timeout, unit, scheduler);
    }

}
