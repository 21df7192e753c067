package home

/**
 * The application's injector (Hilt's Authenticator_GeneratedInjector): the app's singleton
 * component (app.home.TotpKeyProvider) implements it, and Authenticator.injectDependencies takes
 * the billing view model from it.
 */
interface AppComponent
