/*
 * Gson type token for a List of SimulInterpListItem, used by saveCache.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

class CacheListType extends TypeToken<List<SimulInterpListItem>> {
}
