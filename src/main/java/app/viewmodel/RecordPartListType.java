package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import d8.a_2;

/**
 * Captures List<RecordPartListItem> as a generic type for JSON conversion in saveRecord.
 */
class RecordPartListType extends a_2<List<RecordPartListItem>> {
}
