package com.selviro.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    /** Starts the activity class from the given context. */
    public static void jump(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A context that is not an activity (the application, a service) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
