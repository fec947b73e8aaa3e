package app.tools;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;


/** Decoding of a picked image for the QR code screen, and MP3 encoding of a recording. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** The code found in source with the reader's hints, or null when there is none. */
    public static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Encodes the recorder's PCM file (mono, 16000 Hz, 16-bit) into an MP3 file; false on any
     * failure. The encoder is app.tools.Mp3Encoder.
     */
    public static boolean encodeMp3(String pcmPath, String mp3Path) {
        return Mp3Encoder.encode(pcmPath, mp3Path);
    }
}
