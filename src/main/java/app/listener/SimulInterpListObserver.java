/*
 * Casts each emitted value to a List and hands it to the interpretation list adapter's setItems. A
 * value that is not a List throws ClassCastException.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.SimulInterpListActivity;

import java.util.List;

public final class SimulInterpListObserver implements Observer {

    public final SimulInterpListActivity activity;

    public SimulInterpListObserver(SimulInterpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        List array = (List) value;
        activity.adapter.setItems(array);
    }
}
