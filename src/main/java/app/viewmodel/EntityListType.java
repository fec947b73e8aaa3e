package app.viewmodel;

import app.json.TypeHolder;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

/**
 * Supplies the List<SimulInterpListItem> type used when items are written to entity.itemJson.
 */
class EntityListType extends TypeHolder<List<SimulInterpListItem>> {
}
