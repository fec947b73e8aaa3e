package app.viewmodel;

import app.json.TypeHolder;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

/**
 * Supplies the List<SimulInterpListItem> type used when the item cache is written as JSON.
 */
class CacheListType extends TypeHolder<List<SimulInterpListItem>> {
}
