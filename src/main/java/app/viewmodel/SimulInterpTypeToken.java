/*
 * Captures List<SimulInterpListItem> for Gson; SimulInterpViewModel.loadInfo parses entity data
 * with it.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SimulInterpTypeToken extends TypeToken<List<SimulInterpListItem>> {

}
