package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state holder that collectors observe: a kotlinx [MutableStateFlow]. Made by [FlowStateFactory]. */
interface FlowStateSource : MutableStateFlow<Any?>
