/*
 * Encodes a mono 16-bit PCM file into a constant-bitrate MP3 with LAME. The LAME modules are wired
 * to each other first, then the flags are set and checked by lame_init_params. Only after that
 * does the loop read the file in blocks, turn each little-endian sample into a full-scale int,
 * encode it and append the output. lame_encode_flush writes the last buffered frames, and
 * lame_close runs on every path once the stream is opened.
 */
package app.tools;

import de.sciss.jump3r.mp3.BRHist;
import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.GetAudio;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Parse;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** MP3 encoding of the recorder's PCM files with LAME (its pure-Java port, de.sciss:jump3r). */
public final class Mp3Encoder {
    private Mp3Encoder() {
    }

    /** The recorder's PCM format: mono, 16000 Hz, 16-bit little-endian. */
    private static final int PCM_SAMPLE_RATE = 16000;
    /**
     * VBR is turned off below, so every frame uses this rate.
     */
    private static final int MP3_BITRATE_KBPS = 32;
    /**
     * A block of 4096 samples is 8192 PCM bytes, about 0.256 s at 16000 Hz.
     */
    private static final int SAMPLES_PER_BLOCK = 4096;

    /**
     * Encodes the recorder's PCM file into an MP3 file at mp3Path (mono, 32 kbit/s); false when
     * the PCM file is missing or empty or the encoder or a file fails.
     */
    public static boolean encode(String pcmPath, String mp3Path) {
        File pcm = new File(pcmPath);
        // A file under 2 bytes holds no complete sample.
        if (!pcm.isFile() || pcm.length() < 2) {
            return false;
        }
        // The encoder's modules, wired the way LAME expects them
        Lame lame = new Lame();
        GetAudio getAudio = new GetAudio();
        GainAnalysis gainAnalysis = new GainAnalysis();
        BitStream bitStream = new BitStream();
        Presets presets = new Presets();
        QuantizePVT quantizePvt = new QuantizePVT();
        Quantize quantize = new Quantize();
        VBRTag vbrTag = new VBRTag();
        Version version = new Version();
        ID3Tag id3Tag = new ID3Tag();
        Reservoir reservoir = new Reservoir();
        Takehiro takehiro = new Takehiro();
        Parse parse = new Parse();
        new BRHist();
        MPGLib mpgLib = new MPGLib();
        Interface mpgInterface = new Interface();
        Common common = new Common();
        // All wiring happens before lame_init, because initialisation and encoding call other
        // modules through these references. For example, quantizePvt needs lame.enc.psy.
        lame.setModules(gainAnalysis, bitStream, presets, quantizePvt, quantize, vbrTag, version, id3Tag, mpgLib);
        bitStream.setModules(gainAnalysis, mpgLib, version, vbrTag);
        id3Tag.setModules(bitStream, version);
        presets.setModules(lame);
        quantize.setModules(bitStream, reservoir, quantizePvt, takehiro);
        quantizePvt.setModules(takehiro, reservoir, lame.enc.psy);
        reservoir.setModules(bitStream);
        takehiro.setModules(quantizePvt);
        vbrTag.setModules(lame, bitStream, version);
        getAudio.setModules(parse, mpgLib);
        parse.setModules(version, id3Tag, presets);
        mpgLib.setModules(mpgInterface, common);
        mpgInterface.setModules(vbrTag, common);

        LameGlobalFlags flags = lame.lame_init();
        flags.num_channels = 1;
        flags.in_samplerate = PCM_SAMPLE_RATE;
        flags.out_samplerate = PCM_SAMPLE_RATE;
        flags.mode = MPEGMode.MONO;
        flags.VBR = VbrMode.vbr_off;
        flags.brate = MP3_BITRATE_KBPS;
        flags.quality = 5;
        id3Tag.id3tag_init(flags);
        // id3tag_init prepares tag state, and this flag then keeps LAME from writing ID3 tags on
        // its own.
        flags.write_id3tag_automatic = false;
        // A negative result means the flags were rejected. No file has been opened yet, so nothing
        // is left behind.
        if (lame.lame_init_params(flags) < 0) {
            return false;
        }

        byte[] pcmBytes = new byte[SAMPLES_PER_BLOCK * 2];
        int[] samples = new int[SAMPLES_PER_BLOCK];
        // LAME's worst case: 1.25 x samples + 7200 bytes
        byte[] mp3Buffer = new byte[(int) (1.25 * SAMPLES_PER_BLOCK) + 7200];
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new FileOutputStream(mp3Path)) {
            int pending = 0;
            int read;
            // Reading starts after a byte carried over from the last read. With one pending byte,
            // at most 8191 new bytes are read.
            while ((read = in.read(pcmBytes, pending, pcmBytes.length - pending)) != -1) {
                int available = pending + read;
                int count = available / 2;
                for (int i = 0; i < count; i++) {
                    // 16-bit little-endian sample at full 32-bit scale
                    short sample = (short) ((pcmBytes[2 * i] & 255) | (pcmBytes[2 * i + 1] << 8));
                    // Shifting by 16 moves the 16-bit value into the top of the int, so 0x1234
                    // becomes 0x12340000.
                    samples[i] = sample << 16;
                }
                // An odd trailing byte waits for the next read
                pending = available % 2;
                if (pending == 1) {
                    pcmBytes[0] = pcmBytes[available - 1];
                }
                if (count > 0) {
                    // The same array is passed for both channel arguments; the stream is set to
                    // one channel.
                    int encoded = lame.lame_encode_buffer_int(flags, samples, samples, count, mp3Buffer, 0, mp3Buffer.length);
                    if (encoded < 0) {
                        return false;
                    }
                    out.write(mp3Buffer, 0, encoded);
                }
            }
            // The flush emits the samples LAME still holds. A result of zero or less writes
            // nothing.
            int flushed = lame.lame_encode_flush(flags, mp3Buffer, 0, mp3Buffer.length);
            if (flushed > 0) {
                out.write(mp3Buffer, 0, flushed);
            }
            return true;
        } catch (IOException e) {
            // On a read or write failure, the partly written MP3 file is removed.
            new File(mp3Path).delete();
            return false;
        } finally {
            lame.lame_close(flags);
        }
    }
}
