package query

/** A condition on documents. */
abstract class Filter
