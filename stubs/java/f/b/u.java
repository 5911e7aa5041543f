// Stand-in for RxJava 2's Scheduler: runs a task somewhere and answers a disposable that cancels it.
package f.b;

public abstract class u {
    public abstract f.b.b.b_2 scheduleDirect(Runnable run);
}
