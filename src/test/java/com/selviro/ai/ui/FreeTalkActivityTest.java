package com.selviro.ai.ui;

import static com.selviro.ai.ui.SimulInterpTest.texts;
import static com.selviro.ai.ui.SimulInterpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.FeatureAi;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Free talk: one button starts and stops listening; each sentence heard is translated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FreeTalkActivityTest {

    /** Behind the licence check: both sentences show with their translations, are read aloud and kept for next time. */
    @Test
    public void eachSentenceHeardIsTranslatedReadAloudAndKept() throws Exception {
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        ActivityController<FreeTalkActivity> controller = Robolectric.buildActivity(FreeTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeTalkActivity.class)).setup();
        FreeTalkActivity activity = controller.get();
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(activity.getWindow().getDecorView()));
        RecyclerView messages = activity.findViewById(R.id.rv_messages);
        activity.findViewById(R.id.iv_talk).performClick();
        Microphone.sayAndWait(600, 6000);
        Microphone.sayAndWait(1400, 12000);
        waitFor(() -> texts(messages).contains("for 0.6 s") && texts(messages).contains("for 1.4 s")
                && texts(messages).split("\\[en\\] speech at").length == 3);
        activity.findViewById(R.id.iv_talk).performClick();
        waitFor(() -> !played.isEmpty());
        String shown = texts(messages);
        controller.pause().stop();

        FreeTalkActivity again = Robolectric.buildActivity(FreeTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeTalkActivity.class)).setup().get();
        RecyclerView kept = again.findViewById(R.id.rv_messages);
        waitFor(() -> kept.getChildCount() == 2);
        assertTrue(texts(kept), texts(kept).equals(shown));
    }
}
