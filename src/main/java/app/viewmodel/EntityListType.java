/*
 * Gson type token for a List of SimulInterpListItem, used when serializing items into the saved
 * entity's data.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

class EntityListType extends TypeToken<List<SimulInterpListItem>> {
}
