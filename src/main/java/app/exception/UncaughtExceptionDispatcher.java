/*
 * Forwards an uncaught exception to the handler returned by Thread's static
 * getUncaughtExceptionPreHandler method, but only when the API level is below 28. The getter is
 * found by reflection once and kept in a volatile field, which starts out holding the dispatcher
 * itself to mean "not yet looked up". A lookup that fails or finds a method that is not public
 * static caches null. Later calls then skip reflection, and dispatch does nothing.
 */
package app.exception;

import android.os.Build;

import fc.ExecutionContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import uc.ExceptionHandler;

public final class UncaughtExceptionDispatcher extends fc.ContextElement implements ExceptionHandler {

    // Holds this object until the pre-handler getter has been looked up, then that Method or null
    private volatile Object _preHandler;

    public UncaughtExceptionDispatcher() {
        super(rd.ContextKeys.EXCEPTION_HANDLER);
        // The object itself marks "not looked up yet", because null already means "looked up and
        // not usable".
        this._preHandler = this;
    }

    @Override
    public void dispatchUncaughtException(ExecutionContext context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        Thread.UncaughtExceptionHandler handler = null;
        // On API 28 and later, handler stays null and the exception is not forwarded anywhere.
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            Method getter = null;
            // The first call does the reflective lookup. Later calls read the cached Method, or
            // null, from the field.
            if (obj == this) {
                try {
                    Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean isPublicStatic = true;
                    // The getter must be public static because it is invoked below with a null
                    // receiver and no arguments.
                    if (!Modifier.isPublic(method.getModifiers()) ||
                            !Modifier.isStatic(method.getModifiers())) {
                        isPublicStatic = false;
                    }
                    method = isPublicStatic ? method : null;

                    getter = method;

                } catch (Throwable unused) {
                }

                // Null is cached as well, so a missing or non-static method is never looked up
                // again.
                this._preHandler = getter;

            } else {
                getter = (Method) obj;

            }
            // An exception thrown inside the getter reaches the caller as
            // InvocationTargetException.
            Object result = getter != null ? getter.invoke(null, new Object[0]) : null;
            // The instanceof test also rejects a null result.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
