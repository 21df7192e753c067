package com.example.my.project.authenticator.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.example.my.project.authenticator.ui.fragments.QRScannerScreen

/**
 * Adds an account, opened from the home screen's menu: the "bundle" extra says how ("ivScanQR":
 * the QR scanner; "ivEnterKey": the manual entry, AccountsDetails). "edit" and "backStack" pass
 * on to the shown screen as its arguments.
 */
class ProfileScreen : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        if (savedInstanceState == null) {
            val screen: Fragment =
                if (intent.getStringExtra("bundle") == "ivScanQR") QRScannerScreen()
                else com.example.my.project.authenticator.ui.fragments.AccountsDetails()
            screen.arguments = Bundle().apply {
                putInt("edit", intent.getIntExtra("edit", 0))
                putInt("backStack", intent.getIntExtra("backStack", 0))
            }
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, screen).commit()
        }
    }

    private companion object {
        const val CONTAINER_ID = 0x00ad0001
    }
}
