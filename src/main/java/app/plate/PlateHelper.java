/*
 * Answers many small interface queries with fixed values: the indexX methods return constants, the
 * media and source methods report a fixed state, and the bitmap methods allocate fresh bitmaps and
 * recycle returned ones without keeping any. The two methods with real logic are
 * getAllowedLetters, which maps a position in regionNames to a list of letter strings, and parse,
 * which turns three or four JSON numbers into an ARGB int. No method reads or writes instance
 * state, so the getInstance object and the secondary to quinary instances all give the same
 * answers.
 */
package app.plate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.viewpager.widget.ViewPager;

import app.screen.ScreenConfig;

import app.player.ImageFrame;
import app.player.PlayerListener;

import app.format.FormatOptions;

import app.buffer.BufferInfo;

import app.render.Renderer;

import app.codec.Codec;
import app.codec.MediaSource;
import app.codec.SourceParams;

import app.timing.FixedTimestamp;
import app.timing.Position;
import app.timing.Timestamp;

import app.source.SourceImpl;

import app.log.Logger;

import app.observe.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.track.Tracker;

import app.packet.Packet;

import app.json.JsonParseException;
import app.json.JsonReader;

import app.resolve.Resolver;

import app.sink.Sink;

import app.option.Option;

import app.listen.Listener;

public class PlateHelper implements ScreenConfig, PlayerListener, FormatOptions, Logger, Renderer, Codec, Tracker,
        Resolver, Sink, Option, Observer, Listener {
    
    /**
     * Set lazily by getInstance; it stays null until the first call.
     */
    public static PlateHelper instance;
    /**
     * Built eagerly when the class initialises, independent of instance.
     */
    public static final PlateHelper secondary = new PlateHelper();
    public static final PlateHelper tertiary = new PlateHelper();
    public static final PlateHelper quaternary = new PlateHelper();
    public static final PlateHelper quinary = new PlateHelper();

    /**
     * Thirty-one region characters; their positions are the indices getAllowedLetters accepts, and
     * each one has a case in its switch.
     */
    public static final String[] regionNames = { "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫",
            "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新" };

    public PlateHelper() {}

    /**
     * The arguments are ignored; these constructors build the same stateless object as the
     * no-argument one.
     */
    public PlateHelper(String action, Bundle extras, ResultReceiver receiver) {}

    public PlateHelper(ViewPager pager) {}

    /**
     * Double-checked creation: once instance is set, the outer test skips the lock, and the inner
     * test under the class lock stops two racing first callers from each creating an object.
     */
    public static PlateHelper getInstance() {
        if (instance == null) {
            synchronized (PlateHelper.class) {
                if (instance == null) {
                    instance = new PlateHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public List<String> getRegionNames() {
        // A fresh copy on each call, so callers may change the list without touching regionNames;
        // getAllowedLetters makes this copy on every lookup.
        ArrayList<String> list = new ArrayList<>();

        Collections.addAll(list, regionNames);
        return list;
    }

    // Letters that may follow the selected region abbreviation.
    @Override
    public List<String> getAllowedLetters(int selectedIndex) {
        // Each branch first appends a run of letters, then drops some with remove(Object), which
        // removes the first equal entry and ignores absent ones, then appends extras, so the
        // extras land after the run; for example index 0 gives A to M without I, plus Y:
        // A,B,C,D,E,F,G,H,J,K,L,M,Y.
        final ArrayList<String> allowedTermList = new ArrayList<>();

        // -1 is treated as the first entry; any other value outside 0 to 30 makes get throw
        // IndexOutOfBoundsException.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        String cityName = getRegionNames().get(selectedIndex);

        // The string switch compares with equals; cases that share a body, such as 吉 and 闽, get
        // identical lists.
        switch (cityName) {
            case "云": {
                // The literal text A-V is stored as one entry ahead of the letters, so this branch
                // yields A-V, then A, C to H, J to N and P to S: 17 entries.
                allowedTermList.add("A-V");
                // Incrementing a char walks consecutive code points, so 'A' to 'S' adds 19
                // one-letter strings.
                for (char index = 'A'; index <= 'S'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("B");
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "京": {
                for (char index = 'A'; index <= 'M'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.add("Y");
                break;
            }
            case "冀": {
                for (char index = 'A'; index <= 'H'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                // No removal here: A to H plus J, R, S and T gives 12 entries.
                allowedTermList.add("J");
                allowedTermList.add("R");
                allowedTermList.add("S");
                allowedTermList.add("T");
                break;
            }
            case "吉":
            case "闽": {
                for (char index = 'A'; index <= 'K'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                break;
            }
            case "宁":
            case "琼": {
                for (char index = 'A'; index <= 'E'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                break;
            }
            case "川": {
                for (char index = 'A'; index <= 'Z'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("G");
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "新":
            case "黑": {
                for (char index = 'A'; index <= 'R'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "晋": {
                for (char index = 'A'; index <= 'M'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("G");
                allowedTermList.remove("I");
                break;
            }
            case "桂": {
                for (char index = 'A'; index <= 'P'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                allowedTermList.add("R");
                break;
            }
            case "沪": {
                for (char index = 'A'; index <= 'D'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.add("R");
                break;
            }
            case "津":
            case "青": {
                for (char index = 'A'; index <= 'H'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                break;
            }
            case "浙": {
                for (char index = 'A'; index <= 'L'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                break;
            }
            case "渝": {
                for (char index = 'A'; index <= 'D'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                // Only D is present; removing E finds nothing and leaves the list as A, B, C.
                allowedTermList.remove("D");
                allowedTermList.remove("E");
                break;
            }
            case "湘": {
                for (char index = 'A'; index <= 'N'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                allowedTermList.add("U");
                break;
            }
            case "甘":
            case "辽": {
                for (char index = 'A'; index <= 'P'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "皖":
            case "鄂": {
                for (char index = 'A'; index <= 'S'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "粤": {
                for (char index = 'A'; index <= 'Z'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "苏": {
                for (char index = 'A'; index <= 'N'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                break;
            }
            case "蒙":
            case "赣": {
                for (char index = 'A'; index <= 'M'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                break;
            }
            case "藏":
            case "贵": {
                for (char index = 'A'; index <= 'J'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                break;
            }
            case "豫": {
                for (char index = 'A'; index <= 'U'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                break;
            }
            case "陕": {
                for (char index = 'A'; index <= 'K'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                // V follows K directly: A to K without I, then V, for 11 entries.
                allowedTermList.add("V");
                break;
            }
            case "鲁": {
                for (char index = 'A'; index <= 'V'; index++) {
                    allowedTermList.add(String.valueOf(index));
                }
                allowedTermList.remove("I");
                allowedTermList.remove("O");
                allowedTermList.add("Y");
                break;
            }
            // Reached only for a name with no case, which needs an override of getRegionNames
            // given the current array; the result is then an empty list.
            default:
                break;
        }
        return allowedTermList;
    }

    @Override
    public long read(Position position) {
        // Reports -1 without looking at position.
        return -1L;
    }

    /**
     * Like every indexX method here, returns the number its name spells, whatever the instance.
     */
    @Override
    public int indexFour() {
        return 4;
    }

    @Override
    public int indexThree() {
        return 3;
    }

    @Override
    public int indexThirtyNine() {
        return 39;
    }

    @Override
    public Object convert(Object value) {
        // Only checks the type: a value that is not an ImageFrame throws ClassCastException, null
        // passes through, and the same object is returned.
        return (ImageFrame) value;
    }

    @Override
    public int indexThirteen() {
        return 13;
    }

    @Override
    public int indexThirtyTwo() {
        return 32;
    }

    @Override
    public boolean isActive() {
        // Fixed false, while isSupported and isReady are fixed true.
        return false;
    }

    @Override
    public int indexThirtyThree() {
        return 33;
    }

    @Override
    public List getOptions(int section, int position) {
        // A new empty list on each call, whatever section and position are.
        return new ArrayList<>();
    }

    @Override
    public int indexSixteen() {
        return 16;
    }

    @Override
    public int indexNineteen() {
        return 19;
    }

    @Override
    public int indexSix() {
        return 6;
    }

    @Override
    public int indexThirtyFour() {
        return 34;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public int indexSeven() {
        return 7;
    }

    @Override
    public int indexEighteen() {
        return 18;
    }

    @Override
    public int indexSeventeen() {
        return 17;
    }

    @Override
    public int indexThirtySeven() {
        return 37;
    }

    @Override
    public int indexFiftyFive() {
        return 55;
    }

    @Override
    public int indexFive() {
        return 5;
    }

    @Override
    public void trimMemory(int level) {}

    @Override
    public int indexTwentySeven() {
        return 27;
    }

    @Override
    public int indexTwentyOne() {
        return 21;
    }

    @Override
    public int indexThirtyOne() {
        return 31;
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on every call; nothing is reused between calls.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int indexThirtySix() {
        return 36;
    }

    @Override
    public int indexFortyOne() {
        return 41;
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycles the given bitmap, so the caller must not draw with it afterwards; a null
        // argument throws NullPointerException.
        bitmap.recycle();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int indexZero() {
        return 0;
    }

    @Override
    public int indexTwelve() {
        return 12;
    }

    @Override
    public int indexThirtyEight() {
        return 38;
    }

    @Override
    public int indexFiftySix() {
        return 56;
    }

    @Override
    public int indexOne() {
        return 1;
    }

    @Override
    public int readData(Packet packet, BufferInfo buffer, int flags) {
        // Ignores packet and the incoming flags, overwrites buffer.flags with 4 and returns -4 on
        // every call.
        buffer.flags = 4;
        return -4;
    }

    @Override
    public int indexTwentyThree() {
        return 23;
    }

    @Override
    public int indexNine() {
        return 9;
    }

    @Override
    public MediaSource create(SourceParams params) {
        // Passes the five fields of params to SourceImpl in order, first to fifth.
        return new SourceImpl(params.first, params.second, params.third, params.fourth, params.fifth);
    }

    @Override
    public int indexTwenty() {
        return 20;
    }

    @Override
    public void checkError() {}

    @Override
    public int indexForty() {
        return 40;
    }

    @Override
    public int skip(long position) {
        // Skips nothing and reports 0 for any position.
        return 0;
    }

    @Override
    public int indexFortyTwo() {
        return 42;
    }

    @Override
    public int indexTwentyFive() {
        return 25;
    }

    @Override
    public int indexThirty() {
        return 30;
    }

    /**
     * No bitmaps are kept, so there is nothing to release; trimMemory likewise does nothing.
     */
    @Override
    public void clearMemory() {}

    @Override
    public Timestamp createTimestamp() {
        // The argument equals Long.MIN_VALUE + 1; each call returns a new FixedTimestamp.
        return new FixedTimestamp(-9223372036854775807L);
    }

    @Override
    public void seekTo(long position) {}

    @Override
    public int indexTwo() {
        return 2;
    }

    @Override
    public int indexEight() {
        return 8;
    }

    @Override
    public int indexFortyThree() {
        return 43;
    }

    @Override
    public int indexFourteen() {
        return 14;
    }

    @Override
    public int indexTen() {
        return 10;
    }

    @Override
    public int indexTwentyNine() {
        return 29;
    }

    @Override
    public int indexThirtyFive() {
        return 35;
    }

    // Reads three or four color components, either 0..1 or 0..255, into an ARGB color.
    @Override
    public Object parse(JsonReader reader, float scale) throws JsonParseException {
        // When peek reports 1 the components are wrapped in an array, which is opened here and
        // must be closed after they are read.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // A fourth component is read only when peek reports 7; otherwise alpha defaults to 1.0.
        if (reader.peek() == 7) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0;
        }
        if (isArray) {
            reader.endArray();
        }
        // Scaling happens only when all three colour components are at most 1, and alpha is scaled
        // only along with them; for example [0.5, 0.25, 1.0] becomes 127.5, 63.75, 255 with alpha
        // 255, while [255, 128, 0] is left as it is, with alpha 1.0 cast to 1.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0;
            green *= 255.0;
            blue *= 255.0;
            if (alpha <= 1.0) {
                alpha *= 255.0;
            }
        }
        // The int casts truncate toward zero, so 127.5 becomes 127 and 63.75 becomes 63 before
        // Color.argb packs the four values into one int.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public int indexTwentyEight() {
        return 28;
    }

    @Override
    public int indexTwentySix() {
        return 26;
    }

    @Override
    public int indexEleven() {
        return 11;
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Same as get: a fresh bitmap on every call.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int indexTwentyTwo() {
        return 22;
    }

    @Override
    public int indexFifteen() {
        return 15;
    }

    /**
     * A constant, like the other indexX methods.
     */
    @Override
    public int indexTwentyFour() {
        return 24;
    }
}
