/*
 * An Android input method that shows a switchable set of on-screen keyboards, commits typed keys,
 * emoji and speech results into the focused editor, and shows an ad frame for most host apps.
 * onCreateInputView inflates the layout and bindViews builds every Keyboard and registers this
 * service as the key listener. After that, onStartInputView resets the layout to the Amharic
 * keyboard for each new input. onKey dispatches each custom negative key code to a layout switch,
 * shift handling, emoji popup or voice input. Voice input goes through toggleListening,
 * initSpeechRecognizer and SpeechListener, and the static listening flag tracks whether a session
 * is running.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.ime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltarex.speechtotext.voicetyping.dictation.keyboard.R;
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads.AdLoader;
import com.google.android.gms.ads.AdView;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class AmharicIME extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {

    /**
     * One-shot shift state. The default key branch clears it after one uppercase letter;
     * shiftLocked keeps uppercase until it is released.
     */
    private boolean shifted = false;

    GridView gridView;
    /**
     * Counts shift taps inside one 300 ms window. The delayed runnable posted in the KEYCODE_SHIFT
     * case reads the count and resets it to zero.
     */
    private int shiftTapCount = 0;

    private AdView adView;
    private ConstraintLayout micLayout;
    public KeyboardView keyboardView;
    public ConstraintLayout inputView;
    private Keyboard amharicKeyboard;

    private Keyboard symbolsKeyboard, symbolsShiftKeyboard;
    private boolean shiftLocked;
    private Keyboard alphabetsKeyboard, alphabetsShiftKeyboard;
    private Keyboard symbolsAlphabetKeyboard, symbolsAlphabetShiftKeyboard;


    public SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;

    private FrameLayout mainFrame, adContainer, nativeAdContainer;
    /**
     * These flags are static, so every instance of the service shares them. The language flag is
     * only read when initSpeechRecognizer builds the intent.
     */
    private static boolean listening = false;
    private static boolean speechLanguageAmharic = true;
    ImageView micButton, backIcon;

    private boolean recording;
    private EmojiconsPopup emojiPopup = null;


    /**
     * Holds emoji text before it is committed. handleBackspace edits it as composing text while it
     * is non-empty.
     */
    private StringBuilder pendingText = new StringBuilder();

    /**
     * Commits the buffer with the cursor placed after it, then empties it. Nothing is sent to the
     * editor when the buffer is empty.
     */
    private void commitPendingText(InputConnection ic) {
        if (pendingText.length() > 0) {
            ic.commitText(pendingText, 1);
            pendingText.setLength(0);
        }

    }


       private Keyboard moreAmharicKeyboard, moreAmharicShiftKeyboard;


    /**
     * A new instance is created for every recognizer session, so firstResult lets each session
     * commit at most one result.
     */
    protected class SpeechListener implements RecognitionListener {
        boolean firstResult = true;

        @Override
        public void onReadyForSpeech(@SuppressLint("WrongConstant") Bundle params) {
            try {
                // Marks that the recognizer is ready. onEndOfSpeech and onError clear the flag
                // again.
                recording = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Log.d("Speecha", "onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            Log.d("Speecha", "onBeginningOfSpeech");

        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
            try {
                Log.d("Speecha", "onEndOfSpeech");
                recording = false;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(int error) {

            try {
                // Any recognizer error ends the session: it restores the mic key, hides the mic
                // panel and clears listening, so the next mic press starts a new session.
                recording = false;
                resetMicButton();
                listening = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.d("Speecha", "onError");

        }

        @Override
        public void onResults(Bundle results) {
            try {

                // Only the first result of this listener's session is committed. Later callbacks
                // on the same instance only reset the mic UI.
                if (firstResult) {
                    InputConnection ic = getCurrentInputConnection();

                    ArrayList<String> arr = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);


                    // Index 0 is the recognizer's top hypothesis. A leading space separates it
                    // from earlier text, so "hello" is committed as " hello". If the list is null
                    // or empty, the exception is caught, and the mic reset and the listening reset
                    // are both skipped.
                    String phrase = " " + arr.get(0);
                    Log.d("Code", "" + phrase);
                    ic.commitText(phrase, 1);
                }
                firstResult = false;

                resetMicButton();
                listening = false;

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Log.d("Speecha", "onResults");

        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();

    }

    public AmharicIME() {
        new Handler();
    }

    /**
     * Runs on every onStartInputView, so ads are loaded again each time an input session starts in
     * an app that is not on the list.
     */
    private void updateAdVisibility() {
        String packageName = getCurrentInputEditorInfo().packageName;
        // Any package in this fixed list hides the whole ad frame. Every other package shows the
        // frame and asks AdLoader to fill the banner and native containers.
        switch (packageName) {
            case "com.google.android.googlequicksearchbox":
            case "com.google.android.talk":
            case "com.google.android.gm":
            case "com.android.chrome":
            case "com.google.android.youtube":
            case "com.android.vending":
            case "com.google.android.apps.maps":
            case "com.google.android.apps.youtube.kids":
            case "com.google.android.apps.translate":
                mainFrame.setVisibility(View.GONE);

                break;
            default:
                mainFrame.setVisibility(View.VISIBLE);
                AdLoader.load(this, nativeAdContainer, R.layout.keyboard_native_ad, adView,adContainer);
                break;
        }
    }


    /**
     * Backspace has three cases. With two or more buffered characters, it drops the last one and
     * shows the rest as composing text. With exactly one, it clears the buffer and commits an
     * empty string, which replaces the composing region. With an empty buffer, it sends a DEL key
     * press to the editor.
     */
    private void handleBackspace() {
        InputConnection ic = getCurrentInputConnection();
        int pendingLength = pendingText.length();

        if (pendingLength > 1) {

            pendingText.delete(pendingText.length() - 1, pendingText.length());
            ic.setComposingText(pendingText, 1);

        } else if (pendingLength > 0) {
            pendingText.setLength(0);
            ic.commitText("", 0);
        } else sendKeyCode(KeyEvent.KEYCODE_DEL);


    }

    /**
     * Needs inputView to be inflated first. It looks up every child view, builds all keyboard
     * layouts once from XML, and starts on the Amharic layout with this service receiving key
     * callbacks.
     */
    private void bindViews() {
        keyboardView = inputView.findViewById(R.id.keyboard);
        mainFrame = inputView.findViewById(R.id.main_fram);
        adContainer = inputView.findViewById(R.id.adContainerView);
        nativeAdContainer = inputView.findViewById(R.id.adContainerView_native_ad);
        gridView = inputView.findViewById(R.id.simpleGridView);
        micButton = inputView.findViewById(R.id.bac_button);
        backIcon = inputView.findViewById(R.id.back_icon);
        micLayout = inputView.findViewById(R.id.roota);

        // The AdView is created in code rather than found in the layout, and is passed to AdLoader
        // in updateAdVisibility.
        adView = new AdView(this);
        amharicKeyboard = new Keyboard(this, R.xml.qwerty);
        moreAmharicKeyboard = new Keyboard(this, R.xml.urdu_layout);
        moreAmharicShiftKeyboard = new Keyboard(this, R.xml.shift_urdu_layout);
        symbolsKeyboard = new Keyboard(this, R.xml.symbols);
        symbolsShiftKeyboard = new Keyboard(this, R.xml.symbols_shift);
        new Keyboard(this, R.xml.urdu_symbols);
        new Keyboard(this, R.xml.urdu_shifted_symbols);
        new Keyboard(this , R.xml.speakout);
        alphabetsKeyboard = new Keyboard(this, R.xml.alphabets);
        alphabetsShiftKeyboard = new Keyboard(this, R.xml.alphabets_shift);
        symbolsAlphabetKeyboard = new Keyboard(this, R.xml.symbols_alphabet);
        symbolsAlphabetShiftKeyboard = new Keyboard(this, R.xml.symbols_alphabet_shift);

        keyboardView.setKeyboard(amharicKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.VISIBLE);



    }


    /**
     * Counts any network reported as active as available; the connected state is not checked. Both
     * the mic key and initSpeechRecognizer call this before starting recognition.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Sends a full press as a DOWN event followed by an UP event, so the editor handles it like a
     * hardware key.
     */
    private void sendKeyCode(int keycode) {
        InputConnection ic = getCurrentInputConnection();
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));

    }

    @Override
    public View onCreateInputView() {
         // Inflated with a null parent; the framework attaches the returned view. bindViews must
         // run right after this because every other field view comes from this layout.
         inputView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.keyboard, null);

        bindViews();
        // Back on the mic panel hides it and ends any running session without going through
        // toggleListening.
        backIcon.setOnClickListener(v -> {

            micLayout.setVisibility(View.GONE);
            // Pressing back before any listening session was started leaves speechRecognizer null.
            if (speechRecognizer != null) speechRecognizer.stopListening();
            listening = false;
        });

        return inputView;

    }

    @Override
    public void onDestroy() {
        // Frees the recognizer's connection to the recognition service before the service itself
        // is torn down.
        if (speechRecognizer != null) speechRecognizer.destroy();
        super.onDestroy();
    }


    /**
     * Layout-switch cases use break and fall to the end of the method. Cases that commit or send
     * text use return. The negative codes are custom values assigned to keys in the keyboard XML
     * files.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        InputConnection ic = getCurrentInputConnection();

        switch (primaryCode) {
            case -909: {
                keyboardView.setKeyboard(alphabetsKeyboard);
                break;
            }
            case -908: {
                keyboardView.setKeyboard(amharicKeyboard);
                break;
            }
            // The standard mode-change key always opens the first symbols page, whichever layout
            // is showing.
            case Keyboard.KEYCODE_MODE_CHANGE: {
                keyboardView.setKeyboard(symbolsKeyboard);
                return;
            }

            // All deletes, including the emoji popup's backspace, go through handleBackspace so
            // that buffered composing text is edited before the editor's own text.
            case Keyboard.KEYCODE_DELETE: {
                handleBackspace();
                return;
            }
            case -3: {
                keyboardView.setKeyboard(moreAmharicKeyboard);
                break;
            }
            case Keyboard.KEYCODE_DONE: {
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                return;

            }
            case -10000: {
                ic.commitText("\u1364", 1);
                return;
            }
            // Switching language stops any running session first. The new language flag only takes
            // effect when the next session is built in initSpeechRecognizer. Shift state is also
            // cleared so the Amharic layout opens unshifted.
            case -443: {
                speechLanguageAmharic = true;

                if (listening) {
                    toggleListening();
                    speechRecognizer.stopListening();

                }
                if (shifted) shifted = false;
                if (shiftLocked) shiftLocked = false;
                keyboardView.setKeyboard(amharicKeyboard);
                break;

            }
            // The same as the Amharic switch, but with the English language flag and the Latin
            // alphabet layout. Shift flags are kept here.
            case -243: {
                speechLanguageAmharic = false;

                if (listening) {
                    toggleListening();
                    speechRecognizer.stopListening();

                }
                keyboardView.setKeyboard(alphabetsKeyboard);
                break;
            }
            // Restores the mic key icon and hides the mic panel before going back to the Amharic
            // layout. The listening flag is left unchanged.
            case -212: {

                resetMicButton();
                keyboardView.setKeyboard(amharicKeyboard);

                break;
            }
            // Only shows the mic panel; recognition starts from the -557 key.
            case -111: {
                micLayout.setVisibility(View.VISIBLE);
                break;
            }
            // These cases toggle between a page and its shifted page. If the current layout is
            // anything other than the shifted page, the shifted page is opened.
            case -87: {
                if (keyboardView.getKeyboard().equals(symbolsAlphabetShiftKeyboard)) {
                    keyboardView.setKeyboard(symbolsAlphabetKeyboard);
                } else {

                    keyboardView.setKeyboard(symbolsAlphabetShiftKeyboard);
                }
                break;
            }
            case -77: {
                if (shifted) shifted = false;
                if (shiftLocked) shiftLocked = false;
                keyboardView.setKeyboard(symbolsAlphabetKeyboard);
                break;
            }
            case -67: {
                keyboardView.setKeyboard(alphabetsKeyboard);
                break;
            }
            case -99: {
                keyboardView.setKeyboard(amharicKeyboard);
                break;
            }
            case -97: {
                if (keyboardView.getKeyboard().equals(symbolsShiftKeyboard))
                    keyboardView.setKeyboard(symbolsKeyboard);
                else keyboardView.setKeyboard(symbolsShiftKeyboard);
                break;
            }
            case -98: {
                if (keyboardView.getKeyboard().equals(moreAmharicShiftKeyboard))
                    keyboardView.setKeyboard(moreAmharicKeyboard);
                else keyboardView.setKeyboard(moreAmharicShiftKeyboard);
                break;
            }
            // Voice key. Nothing starts offline; only a toast is shown. Online, toggleListening
            // starts or stops a session depending on the listening flag.
            case -557: {
                if (isNetworkAvailable()) {
                    toggleListening();

                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Ends the voice UI state before opening the emoji popup, so the mic key does not stay
            // marked as listening underneath it.
            case -543: {
                resetMicButton();
                listening = false;
                showEmojiPopup();
                return;
            }
            // Every tap flips shifted at once and posts its own runnable. With two quick taps, the
            // first runnable sees a count of 2 and locks caps on the alphabet layout, then resets
            // the count to 0. The second runnable then sees 0 and changes nothing. Three quick
            // taps on the alphabet layout give a count of 3, which leaves it unlocked.
            case Keyboard.KEYCODE_SHIFT: {
                shifted = !shifted;
                shiftTapCount++;
                // Taps within 300 ms are counted together: two taps lock caps, one tap toggles shift
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The repeated even check is always true when the count is 2. A double tap
                        // locks from the plain layout and unlocks from the shifted layout.
                        if (shiftTapCount == 2 && keyboardView.getKeyboard().equals(alphabetsKeyboard) && shiftTapCount % 2 == 0) {
                            keyboardView.setKeyboard(alphabetsShiftKeyboard);
                            shiftLocked = true;
                        } else if ((keyboardView.getKeyboard().equals(alphabetsKeyboard) && shiftTapCount % 2 != 0 && shiftTapCount > 1) || (shiftTapCount == 2 && keyboardView.getKeyboard().equals(alphabetsShiftKeyboard) && shiftTapCount % 2 == 0)) {
                            {
                                keyboardView.setKeyboard(alphabetsKeyboard);
                                shiftLocked = false;
                            }
                        } else if (shiftTapCount >= 1 && keyboardView.getKeyboard().equals(alphabetsShiftKeyboard) && shiftLocked) {
                            // A single tap while caps is locked on the shifted layout releases the
                            // lock and returns to lowercase.
                            shifted = false;
                            Log.d("capa", "" + shifted);
                            keyboardView.setKeyboard(alphabetsKeyboard);
                            shiftLocked = false;
                        } else if (shiftTapCount == 1) {
                            // A plain single tap shows the layout that matches the new shifted
                            // value. The Amharic keyboard's shift flag is kept in sync as well.
                            shiftLocked = false;
                            if (!shifted) keyboardView.setKeyboard(alphabetsKeyboard);
                            else keyboardView.setKeyboard(alphabetsShiftKeyboard);
                            amharicKeyboard.setShifted(shifted);

                        }

                        // Resetting here closes the tap window, so the next shift press starts
                        // counting from one.
                        shiftTapCount = 0;
                    }
                }, 300);

                return;
            }

            case 10: {
                sendKeyCode(KeyEvent.KEYCODE_ENTER);
                return;
            }

            default:
                // The code is cast to a char, so each key commits one UTF-16 unit.
                char code = (char) primaryCode;
                // One-shot shift: only a letter is uppercased, and then the layout and flag go
                // back to lowercase. With caps lock, every key goes through toUpperCase, which
                // leaves digits and symbols unchanged.
                if (Character.isLetter(code) && shifted && !shiftLocked) {
                    ic.commitText(String.valueOf(Character.toUpperCase(code)), 1);
                    keyboardView.setKeyboard(alphabetsKeyboard);
                    shifted = !shifted;
                    Log.d("shifta", "u_L");

                } else if (shiftLocked) {
                    ic.commitText(String.valueOf(Character.toUpperCase(code)), 1);
                } else {
                    ic.commitText(String.valueOf(code), 1);
                    Log.d("shifta", "normal");

                }
        }

    }
        @SuppressLint("UseCompatLoadingForDrawables")
        public void resetMicButton( ){
            // Finds the voice key in the current layout and puts back its mic icon. If the current
            // layout has no key with code -557, the panel is not hidden either.
            List<Keyboard.Key> keyList = keyboardView.getKeyboard().getKeys();
            keyboardView.invalidateKey(-557);

            for (int i = 0; i < keyList.size() - 1; i++) {

                Keyboard.Key key = keyList.get(i);

                if (key.codes[0] == -557) {
                        key.icon = getResources().getDrawable(R.drawable.ic_mic);
                    micLayout.setVisibility(View.GONE);
                    keyboardView.invalidateAllKeys();
                }

            }

        }


        /**
         * Starts or stops voice input based on the static listening flag, but only when the
         * current layout contains the key with code -557. Starting builds a new recognizer with
         * the current language first, then marks the session as listening.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public void toggleListening() {
            List<Keyboard.Key> keyList = keyboardView.getKeyboard().getKeys();
            keyboardView.invalidateKey(-557);

            for (int i = 0; i < keyList.size() - 1; i++) {

                Keyboard.Key key = keyList.get(i);
                Log.d("CY", key.toString());
                if (key.codes[0] == -557) {


                    if (!listening) {
                        micLayout.setVisibility(View.VISIBLE);
                        key.icon = getResources().getDrawable(R.drawable.ic_mic);
                        initSpeechRecognizer();
                        speechRecognizer.startListening(recognizerIntent);
                        keyboardView.invalidateAllKeys();
                        listening = true;
                    } else {
                        // Stopping asks the recognizer to finish; the listener's onResults or
                        // onError later resets the mic UI and flag again.
                        micLayout.setVisibility(View.GONE);
                        key.icon = getResources().getDrawable(R.drawable.ic_mic);
                        speechRecognizer.stopListening();
                        keyboardView.invalidateAllKeys();
                        listening = false;
                    }
                }

            }
        }


    @Override
    public boolean onKeyUp(int primaryCode, KeyEvent event) {
        return super.onKeyUp(primaryCode, event);
    }


    /**
     * Rebuilds the recognizer and its intent on every start, so a language change made since the
     * last session is applied. When offline, only a toast is shown and the previous recognizer and
     * intent are left in place.
     */
    private void initSpeechRecognizer() {
        if (isNetworkAvailable()) {
            try {
                Log.e("Language", speechLanguageAmharic + "");
                // The old recognizer is destroyed before a new one is created, so no earlier
                // session keeps delivering callbacks.
                if (speechRecognizer != null) speechRecognizer.destroy();
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
                speechRecognizer.setRecognitionListener(new SpeechListener());
                recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // Configure RecognizerIntent
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());

                // Language tags: the Amharic tag for Ethiopia when the Amharic flag is set,
                // otherwise plain English.
                if (speechLanguageAmharic)
                    recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "am-ET");

                else
                    recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();

        }

    }





    @Override
    public void onPress(int primaryCode) {
       Log.d("pCOde",primaryCode +"");


    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }


    /**
     * keyboardView is created in onCreateInputView. Each new input starts on the Amharic layout,
     * whatever layout the previous input ended on.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        // Key previews are turned off on every start, not only when the view is created.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(amharicKeyboard);
        updateAdVisibility();


    }


    /**
     * Builds a new popup on each call, anchored at the bottom of the keyboard view and sized to
     * its height so it covers the keys.
     */
    public void showEmojiPopup() {

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View emojiView = inflater.inflate(R.layout.emoji_listview_layout, null);

        emojiPopup = new EmojiconsPopup(emojiView, this);

        if (null != inflater) {

            emojiPopup.setSizeForSoftKeyboard();
            // The height is read from keyboardView at call time, so the popup matches the
            // keyboard's current size.
            emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardView.getHeight());
            emojiPopup.showAtLocation(keyboardView, Gravity.BOTTOM, 0, 0);

            emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {


                @Override


                public void onKeyboardOpen(int keyboardHeight) {

                }


                @Override
                public void onKeyboardClose() {
                    // The popup closes itself when the soft keyboard it is attached to closes.
                    if (emojiPopup.isShowing())
                        emojiPopup.dismiss();

                }


            });


            emojiPopup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {


                @Override


                public void onEmojiconClicked(Emojicon emojicon) {


                    // The emoji goes through the pending buffer and is committed at once, which
                    // also empties the buffer.
                    pendingText.append(emojicon.getEmoji());

                    commitPendingText(getCurrentInputConnection());

                    Log.d("click", "clicked");

                }


            });


            emojiPopup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {


                @Override


                public void onEmojiconBackspaceClicked(View ignored) {

                    // The popup's backspace shares the keyboard's delete path, so it removes
                    // buffered text first and otherwise sends DEL to the editor.
                    handleBackspace();


                }


            });

        }

    }
}
