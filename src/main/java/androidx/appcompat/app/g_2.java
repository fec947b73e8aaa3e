package androidx.appcompat.app;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.database.entity.EqInfoEntity;

import java.util.List;

import app.data.CommonEqInfo;
import app.device.control.EqListener;
import app.device.control.EqModelImpl;
import app.device.model.EqCallback;
import app.device.model.EqModel;

/**
 * A small holder used three ways:
 * <ul>
 * <li>{@code new g_2(kind)}: parsing state, a position {@code a} and a mode {@code b}.</li>
 * <li>{@code new g_2(customIndex, eqModel)}: receives a custom EQ loaded from the database and
 * shows it on the EQ model (the slot becomes the mode).</li>
 * <li>a player's song store: {@code p}/{@code l} remember the id of the current song.</li>
 * </ul>
 */
public final class g_2 implements EqListener, EqCallback {
    /** Position (parsing state) or EQ slot. */
    public int a;
    /** Mode (parsing state) or the EQ model the loaded EQ goes to. */
    public Object b;
    /** Id of the current song (player store). */
    public String currentSongId;

    public g_2(int a) {
        this.a = a;
    }

    public g_2(int customIndex, Object eqModel) {
        this.a = customIndex;
        this.b = eqModel;
    }

    /** Makes the song with this id the current one. */
    public final void p(String songId) {
        currentSongId = songId;
    }

    public final void l(String songId) {
        p(songId);
    }

    @Override
    public void onEqLoaded(EqInfoEntity entity) {
        CommonEqInfo info = new CommonEqInfo();
        info.mode = a;
        List<Integer> freqs = entity.getFreq();
        info.freqs = new int[freqs.size()];
        for (int i = 0; i < info.freqs.length; i++) {
            info.freqs[i] = freqs.get(i);
        }
        List<Float> gains = entity.getGain();
        info.gains = new float[gains.size()];
        for (int i = 0; i < info.gains.length; i++) {
            info.gains[i] = gains.get(i);
        }
        show(info);
    }

    private void show(CommonEqInfo info) {
        if (b instanceof EqModelImpl) {
            ((EqModelImpl) b).setMode(a);
            ((EqModelImpl) b).applyEqInfo(info);
        } else if (b instanceof EqModel) {
            ((EqModel) b).applyMode(a);
            ((EqModel) b).applyConfig(info);
        }
    }

    /** Nothing saved in this slot yet: it is shown flat, as its first use sends it to the earbuds. */
    @Override
    public void onFail() {
        LogUtil.info("EqModelImpl", "custom EQ " + a + " not found");
        CommonEqInfo info = new CommonEqInfo();
        info.mode = a;
        info.freqs = app.eq.ViewFinder.BANDS.clone();
        info.gains = app.eq.ViewFinder.DEFAULT_GAINS.clone();
        show(info);
    }
}
