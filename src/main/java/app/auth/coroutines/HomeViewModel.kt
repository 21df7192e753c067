package app.auth.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.AesGcmCipher
import app.crypto.FirestoreAccountStore
import app.otp.OtpHelpers
import app.sync.TotpRepository
import app.sync.KeySyncState
import app.account.handlers.BackupActionLambda
import app.backup.HotpCodeGenerator
import app.flow.FlowStateView
import app.totp.AdsState
import app.totp.HomeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.room.withTransaction
import org.apache.commons.codec.binary.Base32
import java.util.Timer
import kotlin.math.roundToInt

class HomeViewModel(
    @JvmField internal val api: FirestoreAccountStore,
    private val totpKeyRepo: TotpRepository,
    cipher: AesGcmCipher,
    otpHelpers: OtpHelpers,
    backupManager: OtpHelpers,
) : ViewModel() {
    internal val addKeyUseCase = AddKeyUseCase(totpKeyRepo, cipher)
    internal val keyFlowHolder = KeyFlowSource(totpKeyRepo)
    internal val importUseCase = AddKeyUseCase(totpKeyRepo, cipher, isImport = true)
    @JvmField val syncUseCase = KeySyncState(otpHelpers, cipher, ClockNowSupplier.instance)
    private val eventHandler = BackupActionHandler(backupManager, cipher)

    fun handleEvent(event: BackupActionLambda) {
        viewModelScope.launch {
            eventHandler.handle(event)
        }
    }

    private val categoryFlow = MutableStateFlow("")
    private val messageFlow = MutableStateFlow("")

    // Re-queries the keys whenever the category, the search text or the account changes
    private val keysFlow =
        combine(categoryFlow, messageFlow, AdsState.version) { category, message, version ->
            Triple(category, message, version)
        }.flatMapLatest { (category, message, _) ->
            totpKeyRepo.searchTotps(AdsState.get(), category, message)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val state = MutableLiveData<HomeState>(
        HomeState(
            emptyList<Any>()
        )
    )

    /** The current home state, under the name the timer task and the list lambdas read. */
    @JvmField val liveData: MutableLiveData<HomeState> = state

    /** The current keys, read by the timer task on its own thread. */
    @JvmField val stateHolder = FlowStateView(keysFlow)

    /** Computes the codes of counter-based (HOTP) keys. */
    @JvmField val backupManager: HotpCodeGenerator = HotpCodeGenerator(backupManager, cipher)

    @JvmField internal val repository: TotpRepository = totpKeyRepo

    /** Adds an account typed in by hand: its name, its Base32 secret and its kind (1 for HOTP). */
    suspend fun insertAccount(type: Int, name: String, base32Secret: String) =
        insertEntryCoroutine(this, type, name, base32Secret)


    suspend fun startTimer() {
        if (refreshTimer == null) {
            // Aligns the first tick to the next whole second, e.g. at ...250 ms the delay is 750
            // ms, so later ticks land on second boundaries.
            val delayMs = 1000 - (System.currentTimeMillis() % 1000)
            val task = RefreshTimerTask(this@HomeViewModel)
            // A daemon timer, so its thread never keeps the process alive. It is created only once
            // because refreshTimer is checked above.
            val timer = Timer(true)
            timer.scheduleAtFixedRate(task, delayMs, 1000)
            refreshTimer = timer
        }

        // This collect does not return until the calling coroutine is cancelled, so startTimer
        // suspends for the life of viewModelScope.
        keysFlow.collect { keys ->
            persistItemsCoroutine(this@HomeViewModel, keys)
        }
    }

    suspend fun addTotp(
        accountName: String,
        secretBase32: String,
        issuer: String,
        category: String = "",
        shaStr: String,
        totpVsHop: String,
        filePath: String,
        id: Int = 0,
    ): Boolean {
        if (!isValidBase32(secretBase32)) return false
        if (AdsState.get().isNotEmpty()) {
            api.saveAccount(
                accountName,
                AdsState.get(),
                secretBase32,
                issuer,
                category,
                shaStr,
                totpVsHop,
                filePath,
            )
        }
        // Any decode or insert failure is logged and reported as false rather than thrown.
        return try {
            val secret = Base32().decode(secretBase32)
            addKeyUseCase(
                id,
                AdsState.get(),
                issuer,
                category,
                secret,
                accountName,
                secretBase32,
                shaStr,
                totpVsHop,
                filePath
            )
            true
        } catch (e: Exception) {
            Log.e("HomeViewModel", "addTotp: ${e.message}", e)
            false

        }
    }

    private var refreshTimer: Timer? = null

    override fun onCleared() {
        // The timer's thread would otherwise go on ticking for a cleared view model.
        refreshTimer?.cancel()
    }

    fun observeCategories() = totpKeyRepo.database.queryCategories()

    fun isKeyExists(name: String, key: String): Int {
        val dao = totpKeyRepo.database
        val id = dao.findIdByNameAndSecret(name, key)
        Log.d("TotpKeyRepositoryImpl", "isKeyExists: ${dao.findIdByNameAndSecret(name, key)}")
        return id
    }

    /**
     * Stores an account restored from the cloud backup ([secret]: its decoded passcode), unless an
     * account with the same name and secret is stored already.
     */
    suspend fun restoreAccount(account: com.example.my.project.authenticator.otp.domain.model.Account, secret: ByteArray) {
        if (isKeyExists(account.accountName, account.passcode) > 0) return
        importUseCase(
            0, AdsState.get(), account.issuer, account.category, secret, account.accountName,
            account.passcode, account.shaStr, account.totpVsHop, account.filePath
        )
    }

    /**
     * Kotlin runs initializers in textual order. categoryFlow, keysFlow and refreshTimer are
     * declared above this block, so they are ready before it runs.
     */
    init {
        addCategory("")
        viewModelScope.launch {
            startTimer()
        }
    }

    private val base32Pattern = Regex("[A-Za-z2-7]+=*")

    /**
     * Spaces are removed first. An empty string fails because at least one Base32 character is
     * required, and "=" padding is allowed only at the end.
     */
    fun isValidBase32(input: String) = input.replace(" ", "").matches(base32Pattern)


    fun addCategory(newCategory: String) {
        categoryFlow.value = newCategory
    }

    /** Stores a new category row (onboarding seeds Default, Office and Family), off the main thread. */
    fun addCategory(category: app.data.db.CategoryRow) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val dao = totpKeyRepo.dao
            dao.database.withTransaction { dao.__insertAdapterOfCategoryRow.l(category) }
        }
    }

    fun remainingSeconds(): Int {
        val now = System.currentTimeMillis()
        val period = 30000L
        // Result is 0..30. For example, 12400 ms into the period leaves 17600 ms, which rounds to
        // 18. Under 500 ms left rounds to 0.
        return ((period - now % period).toDouble() / 1000).roundToInt()

    }

    companion object {
        /** [remainingSeconds] of [viewModel], for the Java callers. */
        @JvmStatic
        fun remainingSeconds(viewModel: HomeViewModel): Int = viewModel.remainingSeconds()

        /** [startTimer] of [viewModel], for the Java callers. */
        @JvmStatic
        suspend fun startTimer(viewModel: HomeViewModel) = viewModel.startTimer()
    }
}
