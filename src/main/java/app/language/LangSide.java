package app.language;

/** Which side of a translation pair a language picker is for: the source or the output. */
public enum LangSide {
    SRC,
    OUT
}
