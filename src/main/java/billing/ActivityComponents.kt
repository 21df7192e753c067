package billing

/** FreeTrialActivity's injector (Hilt's generated injector): the activity component implements it. */
interface FreeTrialActivityComponent

/** PremiumActivity's injector (Hilt's generated injector): the activity component implements it. */
interface PremiumActivityComponent
