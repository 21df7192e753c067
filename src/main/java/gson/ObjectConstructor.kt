package gson

import objects.ObjectFactory

/** An [ObjectFactory] made for one declared type. */
interface ObjectConstructor : ObjectFactory
