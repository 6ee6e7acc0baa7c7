package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputMethod
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ime.AmharicIME
import org.robolectric.Robolectric

/** An editor that records what the keyboard commits and the keys it sends. */
class Editor(view: View) : InputConnectionWrapper(BaseInputConnection(view, true), true) {
    /**
     * Commits are collected here and not passed to the wrapped connection, so text holds exactly
     * what the keyboard committed.
     */
    val text = StringBuilder()
    val keys = mutableListOf<String>()

    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
        this.text.append(text)
        return true
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        // Each event is kept as "down N" or "up N", where N is the key code.
        keys += "${if (event.action == KeyEvent.ACTION_DOWN) "down" else "up"} ${event.keyCode}"
        return true
    }
}

object Keyboards {
    /**
     * Read only after start; each start replaces it.
     */
    lateinit var editor: Editor

    /** The manifest's input method, its input view, and input started on an editor of [pkg]. */
    fun start(context: Context, pkg: String): AmharicIME {
        // single() fails unless the manifest declares exactly one input method in this package, so
        // tests follow the manifest rather than a class name.
        val info = context.packageManager.queryIntentServices(
            Intent("android.view.InputMethod").setPackage(context.packageName), PackageManager.GET_META_DATA
        ).single()
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<AmharicIME>)
            .create().get()
        // The input view must exist first, because the editor is built on it.
        val view = ime.onCreateInputView()
        editor = Editor(view)
        val attribute = EditorInfo().apply { packageName = pkg }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(editor, attribute)
        ime.onStartInputView(attribute, false)
        return ime
    }
}

/** Presses the key with [code] on the page that shows; fails when the page has no such key. */
fun AmharicIME.press(code: Int) {
    // Matches on the first code only; the whole codes array is passed on, as a KeyboardView would
    // pass it.
    val key = keyboardView.keyboard.keys.first { it.codes[0] == code }
    onKey(key.codes[0], key.codes)
}

/** Presses the key labelled [label] on the page that shows. */
fun AmharicIME.type(label: String) = press(keyboardView.keyboard.keys.first { it.label == label }.codes[0])

/** The first key's label, which tells the pages apart. */
val AmharicIME.page: String get() = keyboardView.keyboard.keys[0].label.toString()
