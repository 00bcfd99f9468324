/*
 * Creates one SeekerState per call site and keeps it across recompositions.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSeekerState(): SeekerState = remember { SeekerState() }
