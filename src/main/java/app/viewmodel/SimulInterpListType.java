package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import d8.a_2;

class SimulInterpListType extends a_2<List<SimulInterpListItem>> {

}
