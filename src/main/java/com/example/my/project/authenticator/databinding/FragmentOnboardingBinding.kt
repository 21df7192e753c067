/*
 * Wraps the onboarding layout's root view; inflate builds the layout and then wraps it through
 * bind, which also accepts a root inflated elsewhere.
 */
package com.example.my.project.authenticator.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.my.project.authenticator.R

/**
 * View binding of fragment_onboarding: only the root is read.
 */
class FragmentOnboardingBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOnboardingBinding {
            // Passing parent with attach false still gives the root layout params from parent,
            // while the attaching itself is done by the next line.
            val root = inflater.inflate(R.layout.fragment_onboarding, parent, false)
            // With a null parent nothing is attached even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentOnboardingBinding = FragmentOnboardingBinding(root)
    }
}
