package com.welroto.easy.file.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding type for the DialogInter layout.
 */
public final class DialogInterBinding implements ViewBinding {
}
