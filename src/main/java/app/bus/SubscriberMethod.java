/*
 * Describes one subscriber method with its event type and delivery options; equality uses a lazily
 * built text key.
 */
package app.bus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class eventType;
    public final int priority;
    public final boolean sticky;
    public String methodString;

    public SubscriberMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds declaring class, '#', method name, '(' and event type name once; synchronized so
     * racing first calls still yield one key.
     */
    public synchronized void ensureKey() {
        if (this.methodString == null) {
            StringBuilder sb = new StringBuilder(64);
            Method method = this.method;
            sb.append(method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodString = sb.toString();
        }
        return;
    }

    /**
     * Compares keys, so distinct Method objects with the same class, name and event type are
     * equal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubscriberMethod)) {
            return false;
        }
        ensureKey();
        SubscriberMethod other = (SubscriberMethod) obj;
        other.ensureKey();
        return this.methodString.equals(other.methodString);
    }

    /**
     * Method.hashCode combines declaring class and method name, both part of the key, so equal
     * objects hash alike.
     */
    public final int hashCode() {
        return this.method.hashCode();
    }

}
