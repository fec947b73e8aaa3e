/*
 * Scratch state for collecting one class's subscriber methods; the reused key builder allows one
 * thread at a time.
 */
package app.bus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class SubscriberFindState {
    public final ArrayList subscriberMethods = new ArrayList();
    public final HashMap
            anyMethodByEventType = new HashMap<>(),
            subscriberClassByMethodKey = new HashMap<>();
    public final StringBuilder methodKeyBuilder = new StringBuilder(128);
    public Class<?> clazz;
    public boolean skipSuperClasses;

    /**
     * The key is method name, '>' and full event type name. If that key was recorded from a class
     * that is not a supertype of this one, the earlier class is kept and false returned: seeing
     * Child.onEvent(Foo) before Parent.onEvent(Foo) rejects Parent's.
     */
    public final boolean checkAdd(Method method, Class eventType) {
        StringBuilder stringBuilder = this.methodKeyBuilder;
        stringBuilder.setLength(0);
        stringBuilder.append(method.getName());
        stringBuilder.append('>');
        stringBuilder.append(eventType.getName());
        String sb = stringBuilder.toString();
        Class declaringClass = method.getDeclaringClass();
        HashMap hashMap = this.subscriberClassByMethodKey;
        Class cls = (Class) hashMap.put(sb, declaringClass);
        if (cls != null && !cls.isAssignableFrom(declaringClass)) {
            hashMap.put(sb, cls);
            return false;
        }
        return true;
    }

}
