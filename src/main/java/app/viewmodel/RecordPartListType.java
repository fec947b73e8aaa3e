/*
 * Captures the generic List<RecordPartListItem> type for Gson serialization and parsing.
 */
package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class RecordPartListType extends TypeToken<List<RecordPartListItem>> {
}
