package app.work.tracking

/** Told which of the tracked work spec ids have their constraints met, and which not. */
interface ConstraintsCallback {
    fun onConstraintsMet(workSpecIds: List<String>)

    fun onConstraintsNotMet(workSpecIds: List<String>)
}
