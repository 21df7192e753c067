/*
 * Builds a text field and Send button in code; Send trims the text, rejects an empty one with a
 * toast, and otherwise hands an e-mail draft with subject and body to a mail app, closing this
 * screen only once such an app is found.
 */
package com.example.my.project.authenticator.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.screens.InjectableActivity
import com.example.my.project.authenticator.R

/** Feedback from settings: the text the user writes goes out as an e-mail to the developer (the user's mail app sends it). */
class FeedbackScreen : InjectableActivity(1) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = EditText(this).apply { hint = "Feedback"; minLines = 4 }
        val send = Button(this).apply { text = "Send" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(send)
        })
        send.setOnClickListener {
            val text = message.text.toString().trim()
            if (text.isEmpty()) {
                Toast.makeText(this, "Please write your feedback", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // ACTION_SENDTO with a mailto Uri is answered only by mail apps; the recipient is
            // FEEDBACK_ADDRESS.
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$FEEDBACK_ADDRESS"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback")
                .putExtra(Intent.EXTRA_TEXT, text)
            // resolveActivity returns null when no installed app handles the intent; startActivity
            // would then throw ActivityNotFoundException, so the user gets a toast and the screen
            // stays open with the text kept.
            if (mail.resolveActivity(packageManager) != null) {
                startActivity(mail)
                finish()
            } else {
                Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /** Where feedback goes. */
        const val FEEDBACK_ADDRESS = "feedback@example.com"
    }
}
