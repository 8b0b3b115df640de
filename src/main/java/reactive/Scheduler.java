package reactive;

/** The app's name for the RxJava scheduler base (workers, now(), direct scheduling). */
public abstract class Scheduler extends io.reactivex.Scheduler {
}
