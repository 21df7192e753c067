package app.account.handlers

/** ThemesFragment's injector (Hilt's generated fragment injector): the fragment component implements it; nothing is injected into the fragment. */
interface FragmentInjector
