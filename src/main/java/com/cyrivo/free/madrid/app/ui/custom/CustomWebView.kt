/*
 * WebView that loads the URL from its myurl layout attribute as soon as it is constructed, and
 * throws a RuntimeException when that attribute is absent. The only constructor takes a non-null
 * AttributeSet, as layout inflation supplies.
 */
package com.cyrivo.free.madrid.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.cyrivo.free.madrid.R

class CustomWebView(context: Context, attributeSet: AttributeSet) : WebView(context) {
    init {
        val attrArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CustomWebView, 0, 0)
        try {
            if (attrArray.hasValue(R.styleable.CustomWebView_myurl)) {
                val url = attrArray.getString(R.styleable.CustomWebView_myurl)
                this.loadUrl(url!!)
            } else {
                throw RuntimeException("attribute myurl is not defined")
            }
        } finally {
            // Recycling in finally releases the typed array even when the missing-attribute
            // exception is thrown.
            attrArray.recycle()
        }
    }
}
