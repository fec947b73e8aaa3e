package app.util

/**
 * Marker of "no value yet" in the flow combiner (flow.merge.MergeCollector): a slot still holding
 * it has not emitted, so an emitted null still counts as a value.
 */
object EmptyContext
