package com.welroto.easy.file.seeker

import androidx.compose.runtime.Stable

@Stable
interface SeekerColors
