/*
 * Acts as a no-argument click callback that chooses its effect from an integer code fixed at
 * construction.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welroto.easy.file.MainActivity

class ClickAction(
    private val ctx: Context,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Code 0 needs ctx to be MainActivity; any other context throws ClassCastException.
            0 -> (ctx as MainActivity).disConnectToPeer()
            else -> {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.app-site.example/about.html")
                    )
                )
            }
        }
    }
}
