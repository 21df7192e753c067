package app.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PasswordItemBinding
import com.example.my.project.authenticator.otp.domain.model.Password

/**
 * The vault's password list adapter. A tap on a row hands the whole Password to itemAction (its
 * options); the row's copy button hands only the password text to passwordAction.
 */
class PasswordAdapter(
    @JvmField val passwordAction: (Any?) -> Any?,
    @JvmField val itemAction: (Any?) -> Any?,
) : RecyclerView.Adapter<PasswordViewHolder>() {
    @JvmField val passwords: ArrayList<Password> = ArrayList()

    /** Replaces the shown entries. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<Password>) {
        passwords.clear()
        passwords.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = passwords.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordViewHolder =
        PasswordViewHolder(this, PasswordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PasswordViewHolder, position: Int) {
        val item = passwords[position]
        val binding = holder.binding
        binding.nameText.text = item.name ?: ""
        binding.usernameText.text = item.emailOrUsername ?: item.url ?: ""
        binding.copyButton.setOnClickListener(PasswordClickListener(this, item, 0))
        binding.root.setOnClickListener(PasswordClickListener(this, item, 1))
    }
}
