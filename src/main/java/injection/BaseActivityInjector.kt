package injection

/** The activity component's injector for a plain BaseActivity: nothing is injected into it. */
interface BaseActivityInjector
