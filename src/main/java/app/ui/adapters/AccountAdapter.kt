package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.totp.TotpCardState
import bindings.AccountItemBinding

/**
 * The home list of account cards: name, issuer, the current code (shown as "123 456") and the
 * seconds left. A click reports the account; a long click reports it and adds it to the selection.
 */
class AccountAdapter(
    @JvmField val onAccountClick: (TotpCardState) -> Any?,
    @JvmField val onAccountLongClick: (TotpCardState) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val accounts: MutableList<TotpCardState> = ArrayList()
    @JvmField val selectedAccounts: MutableSet<TotpCardState> = LinkedHashSet()
    @JvmField val selectedIds: MutableSet<Any?> = LinkedHashSet()

    override fun getItemCount(): Int = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AccountViewHolder(this, AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as AccountViewHolder).binding
        val account = accounts[position]
        binding.accountName.text = account.name
        binding.accountIssuer.text = account.issuer
        binding.accountCode.text = formatCode(account.oneTimeCode)
        binding.accountTimer.text = account.secondsLeft.toString()
        binding.root.isChecked = selectedAccounts.contains(account) || selectedIds.contains(account)
        binding.root.setOnClickListener(AccountClickListener(this, account, 0))
        binding.root.setOnLongClickListener { view ->
            AccountClickListener(this, account, 1).onClick(view)
            notifyItemChanged(holder.adapterPosition)
            true
        }
    }

    companion object {
        /** Six digits in two groups of three, zero-padded: 42 is "000 042". */
        @JvmStatic
        fun formatCode(code: Int): String {
            val digits = code.toString().padStart(6, '0')
            return digits.substring(0, 3) + " " + digits.substring(3)
        }
    }
}
