package app.state

/** Case numbers of the device types, by ordinal: television 1, phone 2, other 3. */
object DeviceTypeSwitch {
    @JvmField
    val map: IntArray = intArrayOf(1, 2, 3)
}
