package result;

import java.lang.reflect.Type;

/**
 * A request's result callback (the user-account requests hand it to app.viewmodel.UserActionCallback):
 * onSuccess with the parsed body, onFail otherwise; getType is the type the body is parsed into.
 */
public interface ResultCallback extends app.viewmodel.ResultCallback2 {
    Type getType();
}
