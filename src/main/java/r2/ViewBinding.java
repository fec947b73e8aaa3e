package r2;

/** A view binding of the app's screens (androidx.viewbinding.ViewBinding). */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
