package y3;

/** Decode options of the image loader, as the transcoders name them (see app.load.DecodeOptions). */
public class DecodeOptions extends app.load.DecodeOptions {
}
