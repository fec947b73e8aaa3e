package app.device;

/**
 * The open-screen list (ActivityCollector) under the name some flows use.
 */
public class ActivityStack extends ActivityCollector {
}
