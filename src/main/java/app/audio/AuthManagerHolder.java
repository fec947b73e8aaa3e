package app.audio;

/**
 * 类描述：AuthManager 单例持有类
 */
public abstract class AuthManagerHolder {
    /**
     * Shared instance, created when this holder class is first loaded.
     */
    public static final AuthManager authManager = new AuthManager();
    /** The same instance under the name most readers use. */
    public static final AuthManager instance = authManager;
}
