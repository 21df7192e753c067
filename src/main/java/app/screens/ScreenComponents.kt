package app.screens

/*
 * The activity component's injectors, one a screen (Hilt's <Screen>_GeneratedInjector): the
 * activity component implements each; InjectableActivity casts its component to the one of its
 * screen kind.
 */

/** ExportScreen's injector (kind 0). */
interface ExportScreenComponent

/** FeedbackScreen's injector (kind 1). */
interface FeedbackScreenComponent

/** ImportExportScreen's injector (kind 2). */
interface ImportExportScreenComponent

/** ImportScreen's injector (kind 3). */
interface ImportScreenComponent

/** OnBoardingActivity's injector (kind 5). */
interface OnBoardingActivityComponent

/** SelectLanguageActivity's injector (kind 6). */
interface SelectLanguageActivityComponent

/** SplashScreen's injector (kind 7): the component also is a di.ComponentImpl, whose singleton component gives the BillingViewModel. */
interface SplashScreenComponent
