package input

/** One record of input handed to a mapper. */
class InputRecord
