package com.welroto.easy.file.presentation.screen.bottom

class ItemThrowLambda : (Any?) -> Any? {

    /**
     * A non-Number argument fails the cast before the throw.
     */
    override fun invoke(index: Any?): Any? {
        (index as Number).toInt()
        // Items have no keys, so this is never invoked
        throw NullPointerException()
    }
}
