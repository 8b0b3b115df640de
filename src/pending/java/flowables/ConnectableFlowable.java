package flowables;

import annotations.BackpressureSupport;
import annotations.CheckReturnValue;
import annotations.NonNull;

import functions.Consumer;

import io.reactivex.annotations.BackpressureKind;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableAutoConnect;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

import java.util.concurrent.TimeUnit;

import reactive.Flowable;
import reactive.Scheduler;

/**
 * A {@link Flowable} whose connection to its source is controlled through {@link #connect}.
 *
 * @param <T>
 *          the type of items emitted by the ConnectableFlowable
 */
public abstract class ConnectableFlowable<T> extends Flowable<T> {

    /**
     * Instructs the ConnectableFlowable to begin emitting items to its subscribers.
     *
     * @param connection the Consumer that will receive the Disposable that allows disconnecting the connection
     *                   made in this "connect" operation.
     */
    public abstract void connect(@NonNull Consumer<? super Disposable> connection);

    /**
     * Returns a Flowable that connects to this ConnectableFlowable when the first Subscriber subscribes.
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code autoConnect} does not operate on any particular scheduler.</dd>
     * </dl>
     *
     * @return a Flowable that connects to this ConnectableFlowable when the first Subscriber subscribes
     */
    @NonNull
    public Flowable<T> autoConnect() {
        // Connects on the first subscription, the same as autoConnect(1).
        return autoConnect(1);
    }

    /**
     * Returns a Flowable that connects to this ConnectableFlowable when the given number of Subscribers subscribe.
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code autoConnect} does not operate on any particular scheduler.</dd>
     * </dl>
     *
     * @param numberOfSubscribers the number of subscribers to await before calling connect
     *                        on the ConnectableFlowable. A non-positive value indicates
     *                        an immediate connection.
     * @return a Flowable that connects to this ConnectableFlowable once enough Subscribers subscribed
     */
    @NonNull
    public Flowable<T> autoConnect(int numberOfSubscribers) {
        // The empty consumer drops the Disposable, so a connection made this way cannot be
        // disconnected through it.
        return autoConnect(numberOfSubscribers, Functions.emptyConsumer());
    }

    /**
     * Connects to the ConnectableFlowable when the given number of Subscribers subscribe to it.
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code autoConnect} does not operate on any particular scheduler.</dd>
     * </dl>
     *
     * @param numberOfSubscribers the number of subscribers to await before calling connect
     *                            on the ConnectableFlowable. A non-positive value indicates
     *                            an immediate connection.
     * @param connection the Consumer that will receive the Disposable that allows disconnecting the connection
     *                   made in this "connect" operation.
     * @return a Flowable that connects to this ConnectableFlowable once enough Subscribers subscribed
     */
    @NonNull
    public Flowable<T> autoConnect(int numberOfSubscribers, @NonNull Consumer<? super Disposable> connection) {
        // Any count of zero or below, such as 0 or -3, connects right here during this call rather
        // than on a later subscription. Unlike refCount, non-positive values are accepted, not
        // rejected.
        if (numberOfSubscribers <= 0) {
            connect(connection);
            // Once connected no waiting wrapper is needed, so this same instance is returned
            // through the connectable hook.
            return plugins.AssemblyHooks.onConnectableAssembly(this);
        }
        // With a count of 2, the first subscriber only waits and the second triggers connect.
        return plugins.AssemblyHooks.onAssembly(new FlowableAutoConnect<T>(this, numberOfSubscribers, connection));
    }

    /**
     * Connects to the Flowable and returns the Disposable that allows disconnecting the connection.
     * @return the Disposable that allows disconnecting the connection to the upstream source
     */
    public final Disposable connect() {
        // The Disposable is read as soon as connect returns. An implementation must hand it to the
        // consumer within that call, or the caller will not receive it.
        io.reactivex.internal.util.ConnectConsumer cc = new io.reactivex.internal.util.ConnectConsumer();
        connect(cc);
        return cc.disposable;
    }

    /**
     * Returns a {@link Flowable} that stays connected to this {@code ConnectableFlowable} as long as there
     * is at least one subscription to this {@code ConnectableFlowable}.
     *
     * <p>This {@link Flowable} will be reference counted.
     *
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code refCount} does not operate on any particular {@link Scheduler}.</dd>
     * </dl>
     *
     * @return a {@link Flowable}
     */
    @annotations.SchedulerSupport("none")
    @BackpressureSupport(BackpressureKind.PASS_THROUGH)
    @CheckReturnValue
    @NonNull
    public Flowable<T> refCount() {
        // Connects on the first subscriber and disconnects once all subscribers have cancelled.
        return plugins.AssemblyHooks.onAssembly(new FlowableRefCount<T>(this));
    }

    /**
     * Returns a {@link Flowable} that stays connected to this {@code ConnectableFlowable}
     * while there are at least {@code subscriberCount} {@link io.reactivex.Subscriber}s connected to this
     * {@code ConnectableFlowable}.
     *
     * <p>This {@link Flowable} will be reference counted.
     *
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code refCount} does not operate on any particular {@link Scheduler}.</dd>
     * </dl>
     *
     * @param subscriberCount number of {@link io.reactivex.Subscriber}s to await before connecting
     *                        to the {@code ConnectableFlowable}
     * @return a {@link Flowable}
     * @throws IllegalArgumentException if {@code subscriberCount} is non-positive
     */
    @annotations.SchedulerSupport("none")
    @BackpressureSupport(BackpressureKind.PASS_THROUGH)
    @CheckReturnValue
    public final Flowable<T> refCount(int subscriberCount) {
        // A timeout of zero leaves no grace period before disconnecting.
        return refCount(subscriberCount, 0, TimeUnit.NANOSECONDS, schedulers.Schedulers.immediate());
    }

    /**
     * Returns a {@link Flowable} that stays connected to this {@code ConnectableFlowable}
     * while there are at least {@code subscriberCount} {@link io.reactivex.Subscriber}s connected to this
     * {@code ConnectableFlowable}, and will stay connected for the specified grace period after the
     * {@link Flowable} is abandoned.
     *
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code refCount} operates on the {@code io.reactivex.computation} scheduler.</dd>
     * </dl>
     *
     * @param subscriberCount number of {@link io.reactivex.Subscriber}s to await before connecting
     *                        to the {@code ConnectableFlowable}
     * @param timeout tiempo en unidades {@code unit} para esperar más {@link io.reactivex.Subscriber}s
     *                antes de cortar su conexión con el origen {@code ConnectableFlowable}
     * @param unit  la unidad de tiempo para el {@code timeout}
     * @return una {@link Flowable}
     */
    @annotations.SchedulerSupport("io.reactivex:computation")
    @BackpressureSupport(BackpressureKind.PASS_THROUGH)
    @CheckReturnValue
    public final Flowable<T> refCount(int subscriberCount, long timeout, TimeUnit unit) {
        // The grace-period timer runs on the computation scheduler, matching the SchedulerSupport
        // value above.
        return refCount(subscriberCount, timeout, unit, schedulers.Schedulers.computation());
    }
    /**
     * Returns a {@link Flowable} that stays connected to this {@code ConnectableFlowable}
     * while there are at least {@code subscriberCount} {@link io.reactivex.Subscriber}s connected to this
     * {@code ConnectableFlowable}, and will stay connected for the specified grace period after the
     * {@link Flowable} is abandoned.
     *
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code refCount} operates on the {@link Scheduler} given by the caller.</dd>
     * </dl>
     *
     * @param subscriberCount number of {@link io.reactivex.Subscriber}s to await before connecting
     *                        to the {@code ConnectableFlowable}
     * @param timeout tiempo en unidades {@code unit} para esperar más {@link io.reactivex.Subscriber}s
     *                antes de cortar su conexión con el origen {@code ConnectableFlowable}
     * @param unit  la unidad de tiempo para el {@code timeout}
     * @param testscheduler la {@link Scheduler} para utilizar
     * @return una {@link Flowable}
     * @throws IllegalArgumentException si {@code subscriberCount} no es positivo
     */
    @annotations.SchedulerSupport("custom")
    @BackpressureSupport(BackpressureKind.PASS_THROUGH)
    @CheckReturnValue
    public final Flowable<T> refCount(int subscriberCount, long timeout,
                                                TimeUnit unit, Scheduler testscheduler) {
        // Arguments are checked here, at assembly time. A subscriberCount of 0 or less therefore
        // throws IllegalArgumentException now instead of at subscription.
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(subscriberCount, "subscriberCount");
        // A null unit or scheduler fails with a NullPointerException carrying these messages
        // before any operator is built.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(testscheduler, "scheduler is null");
        return plugins.AssemblyHooks.onAssembly(new FlowableRefCount<T>(this, subscriberCount, timeout, unit, testscheduler));
    }

    /**
     * Returns a {@link Flowable} that stays connected to this {@code ConnectableFlowable}
     * while there is at least one {@link io.reactivex.Subscriber} connected to this
     * {@code ConnectableFlowable}, and will stay connected for the specified grace period after the
     * {@link Flowable} is abandoned.
     *
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code refCount} operates on the {@code io.reactivex.computation} scheduler.</dd>
     * </dl>
     *
     * @param timeout tiempo en unidades {@code unit} para esperar más {@link io.reactivex.Subscriber}s
     *                antes de cortar su conexión con el origen {@code ConnectableFlowable}
     * @param unit  la unidad de tiempo para el {@code timeout}
     * @return una {@link Flowable}
     */
    @annotations.SchedulerSupport("io.reactivex:computation")
    @BackpressureSupport(BackpressureKind.PASS_THROUGH)
    @CheckReturnValue
    public final Flowable<T> refCount(long timeout, TimeUnit unit) {
        // Same as the four-argument form, with subscriberCount fixed at 1.
        return refCount(1, timeout, unit, schedulers.Schedulers.computation());
    }

    /**
     * Returns a {@link Flowable} that stays connected to this {@code ConnectableFlowable}
     * while there is at least one {@link io.reactivex.Subscriber} connected to this
     * {@code ConnectableFlowable}, and will stay connected for the specified grace period after the
     * {@link Flowable} is abandoned.
     *
     * <dl>
     *   <dt><b>Scheduler:</b></dt>
     *   <dd>{@code refCount} operates on the {@link Scheduler} given by the caller.</dd>
     * </dl>
     *
     * @param timeout tiempo en unidades {@code unit} para esperar más {@link io.reactivex.Subscriber}s
     *                antes de cortar su conexión con el origen {@code ConnectableFlowable}
     * @param unit  la unidad de tiempo para el {@code timeout}
     * @param testscheduler la {@link Scheduler} para utilizar
     * @return una {@link Flowable}
     */
    @annotations.SchedulerSupport("custom")
    @BackpressureSupport(BackpressureKind.PASS_THROUGH)
    @CheckReturnValue
    public final Flowable<T> refCount(long timeout, TimeUnit unit, Scheduler testscheduler) {
        // Only the scheduler differs from the two-argument form. subscriberCount stays 1, so it
        // always passes the positivity check.
        return refCount(1, timeout, unit, testscheduler);
    }
}
