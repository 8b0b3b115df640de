package rx;

public interface Task {
    void start();

    void pause();

    void cancel();

    /**
     * Distinct from start: a caller polls this to learn whether the task is active now.
     */
    boolean isRunning();

    void onDestroy();


   interface Factory {
       /**
        * Produces the task through the callback rather than a return value.
        */
       void create(String caller, Task callback);
   }
}
