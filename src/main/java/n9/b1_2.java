/*
 * Keeps one c0_2 per thread in a ThreadLocal. a() returns the calling thread's stored instance, or
 * on first use creates a c_2 bound to that thread, stores it and returns it.
 */
package n9;

public abstract class b1_2 {
    public static final ThreadLocal a = new ThreadLocal();

    public static c0_2 a() {
        ThreadLocal threadLocal = a;
        c0_2 eventLoop = (c0_2) threadLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        c_2 threadEventLoop = new c_2(Thread.currentThread());
        threadLocal.set(threadEventLoop);
        return threadEventLoop;
    }
}
