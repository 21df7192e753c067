package app.builder

/** Marks the app's component as the parent of the screens' child components. */
interface ChildComponentEntryPoint : dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint