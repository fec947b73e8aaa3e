/*
 * Captures the generic List<SimulInterpListItem> type for Gson serialization and parsing.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SimulInterpListType extends TypeToken<List<SimulInterpListItem>> {

}
