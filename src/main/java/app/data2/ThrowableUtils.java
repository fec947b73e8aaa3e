package app.data2;

/** Rethrows the errors no caller should swallow (the VM is out of memory, a class cannot link). */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
