package fragment;

/** Told which mode of a mode picker was chosen (its index and its text). */
public interface ModeSelectListener extends dialog.OptionSelectListener {
}
