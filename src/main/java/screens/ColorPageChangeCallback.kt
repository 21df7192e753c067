package screens

import androidx.viewpager2.widget.ViewPager2
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen
import databinding.HowToWorkBinding

/**
 * The "how it works" pager's page indicator: the card of the selected page takes [activeColor], the
 * three others [inactiveColor] (HowToWorkScreen.setIndicatorColors).
 */
class ColorPageChangeCallback(
    private val binding: HowToWorkBinding,
    private val screen: HowToWorkScreen,
    private val activeColor: Int,
    private val inactiveColor: Int,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val cards = listOf(binding.materialCard1, binding.materialCard2, binding.materialCard3, binding.materialCard4)
        val others = cards.filterIndexed { index, _ -> index != position.coerceIn(0, cards.size - 1) }
        HowToWorkScreen.setIndicatorColors(screen, others[0], others[1], others[2], inactiveColor)
        cards[position.coerceIn(0, cards.size - 1)]?.setBackgroundColor(activeColor)
    }
}
