package j4;

/** An animated image drawable (GIF and the like). */
public interface AnimatedDrawable extends android.graphics.drawable.Animatable {
}
