package databinding

/** The home screen's binding under the name its Kotlin observers use. */
typealias FragmentHomeBinding = app.bindings.HomeBinding
