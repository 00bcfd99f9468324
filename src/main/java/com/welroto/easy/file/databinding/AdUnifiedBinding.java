package com.welroto.easy.file.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding type for the AdUnified layout.
 */
public final class AdUnifiedBinding implements ViewBinding {
}
