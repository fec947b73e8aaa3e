package list;

/**
 * Listener of a language list (the adapter's payload): told which language was tapped through
 * com.youth.banner.adapter.ActionClickListener kind 6.
 */
public interface LanguageSelectListener {
}
