package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import d8.a_2;

/**
 * Captures List<SimulInterpListItem> for JSON parsing. This is the same type as
 * SimulInterpListType.
 */
class SimulInterpTypeToken extends a_2<List<SimulInterpListItem>> {

}
