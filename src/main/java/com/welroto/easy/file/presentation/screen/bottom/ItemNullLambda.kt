/*
 * Maps any input, null included, to null, ignoring its argument.
 */
package com.welroto.easy.file.presentation.screen.bottom

class ItemNullLambda : (Any?) -> Any? {

    override fun invoke(type: Any?): Any? {
        return null
    }
}
