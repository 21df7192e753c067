package storage

import app.totp.TotpCardState

/** One emission of the home list: the account cards to show (HomeFragment hands it to MultiLambda kind 8). */
class AccountsState(@JvmField val accounts: List<TotpCardState>)
