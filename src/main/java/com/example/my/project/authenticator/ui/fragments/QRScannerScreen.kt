/*
 * Runs a camera scanner screen that reads barcodes from the back camera and turns the first
 * otpauth URI with a valid Base32 secret into a new account through the view model, then returns
 * to the home destination. The camera starts at once if permission is already held, or after the
 * permission request is granted; a refusal leaves the screen. When the device is online and the
 * user lacks premium, an ad frame first shows a shimmer placeholder, then the native ad kept in
 * the shared NativeAdManager, either already loaded or once its load listener fires. That shared
 * ad is destroyed and cleared when the fragment is destroyed.
 */
package com.example.my.project.authenticator.ui.fragments

import adbinding.NativeAdBinding
import app.ads.NativeAdManager
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.account.handlers.InjectableFragment
import app.animation.Barcode
import app.totp.AdsState
import app.totp.BarcodeImageAnalyzer
import com.example.my.project.authenticator.R
import com.google.common.util.concurrent.ListenableFuture
import layouts.QrScannerBinding
import bindings.ShimmerAdBinding
import ads.AdPlacement
import utils.AdUtils
import app.auth.coroutines.HomeViewModel
import kotlinx.coroutines.launch

class QRScannerScreen : InjectableFragment() {
    lateinit var binding: QrScannerBinding
    lateinit var cameraFuture: ListenableFuture<ProcessCameraProvider>
    var flags = NONE
    var accountId = NONE
    private val vm: HomeViewModel by viewModels()

    /**
     * Registered as a property so it exists before the fragment starts, as result launchers
     * require.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                startCamera()
            } else {
                findNavController().popBackStack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QrScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared slot makes the next onViewCreated find no ad and request a fresh
        // load.
        NativeAdManager.ad?.destroy()
        NativeAdManager.ad = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key also yields 0 from getInt, the same value as NONE.
        accountId = arguments?.getInt("accountId") ?: NONE
        binding.backButton.setOnClickListener {
            // Both the button and the system back gesture pop to quick_start without removing it
            // from the stack.
            findNavController().popBackStack(R.id.quick_start, false)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.quick_start, false)
            }
        })
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        if (AdUtils.isOnline(requireContext()) && !AdsState.hasPremium()) {
            binding.adFrame.visibility = View.VISIBLE
            // Loading placeholder shown until the native ad is ready
            val shimmerBinding = ShimmerAdBinding.inflate(layoutInflater)
            val adFrame = binding.adFrame
            adFrame.removeAllViews()
            AdUtils.attachView(shimmerBinding.root, adFrame)
            shimmerBinding.root.startShimmer()
            // An ad loaded earlier is shown at once; otherwise the listener is set before load is
            // called, so the load result can reach it.
            if (NativeAdManager.ad != null) {
                showNativeAd()
            } else {
                NativeAdManager.listener =
                    object : NativeAdManager.AdLoadListener {
                        override fun onNativeAdLoaded() {
                            showNativeAd()
                        }

                        override fun onAdFailedToLoad() {
                            // Hiding the frame hides the shimmer placeholder inside it too.
                            binding.adFrame.visibility = View.GONE
                        }
                    }
                NativeAdManager.load(requireActivity(), AdPlacement.SCANNER)
            }
        } else {
            binding.adFrame.visibility = View.GONE
        }
    }

    fun showNativeAd() {
        try {
            // The listener can fire after the fragment has left its activity, when inflating or
            // touching views would fail.
            if (!isAdded) {
                return
            }
            binding.adFrame.visibility = View.VISIBLE
            val nativeAd = NativeAdManager.ad
            if (nativeAd != null) {
                val adViewBinding = NativeAdBinding.inflate(layoutInflater)
                NativeAdManager.populate(nativeAd, adViewBinding)
                binding.adFrame.removeAllViews()
                AdUtils.attachView(adViewBinding.root, binding.adFrame)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startCamera() {
        val context = requireContext()
        cameraFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread once the provider is ready, so get() returns
        // without blocking.
        cameraFuture.addListener({
            val analysis = ImageAnalysis.Builder().build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(context), BarcodeImageAnalyzer { barcode ->
                val uri = Uri.parse((barcode as Barcode).rawValue.orEmpty())
                val secret = uri.takeIf { it.scheme == "otpauth" && it.host in setOf("totp", "hotp") }?.getQueryParameter("secret")
                // Any other text, or a key that is not Base32, adds nothing, and scanning goes on.
                if (secret != null && vm.isValidBase32(secret)) {
                    // Unbinding stops analysis, so one code is not added twice from later frames.
                    cameraFuture.get().unbindAll()
                    // The label is "Issuer:account"; the issuer parameter, where given, names the issuer.
                    val label = uri.path.orEmpty().removePrefix("/")
                    // For path "/Acme:alice" the label is "Acme:alice", the issuer "Acme" unless
                    // the query gives one, and the account "alice"; with no colon the issuer is ""
                    // and the whole label is the account.
                    val issuer = uri.getQueryParameter("issuer") ?: label.substringBefore(':', "")
                    // An algorithm parameter that is absent falls back to SHA1.
                    val algorithm = uri.getQueryParameter("algorithm") ?: "SHA1"
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The type argument comes from the host, so it is "TOTP" or "HOTP".
                        vm.addTotp(label.substringAfter(':').trim(), secret, issuer, "", algorithm, uri.host!!.uppercase(), "")
                        findNavController().popBackStack(R.id.homeScreen, false)
                    }
                }
                Unit
            })
            // Tying the analysis to the view lifecycle stops the camera when the view is
            // destroyed.
            cameraFuture.get().bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    companion object {
        /**
         * Default for flags and accountId when nothing else is set.
         */
        const val NONE = 0

        @JvmField
        val stability: Int = 0
    }
}
