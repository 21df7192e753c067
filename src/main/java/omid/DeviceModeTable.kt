package omid

/** Case numbers of the device categories, by ordinal: television 1, phone 2, other 3. */
object DeviceModeTable {
    @JvmField
    val modeIndex: IntArray = intArrayOf(1, 2, 3)
}
