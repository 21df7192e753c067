package componentapi

import injection.ComponentManager

/** A Hilt fragment that provides its own component: the app's [ComponentManager] under the backup screen's name. */
interface ComponentProvider : ComponentManager
