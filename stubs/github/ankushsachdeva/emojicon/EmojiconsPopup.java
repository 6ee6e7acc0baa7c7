// Stand-in for the emojicon library (not served here): a small emoji popup under the names and
// members the keyboard calls.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/** A popup with a delete key over a grid of emoji. */
public class EmojiconsPopup extends PopupWindow {
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDE0E",
            "\uD83D\uDC4D", "\uD83D\uDE4F", "\uD83D\uDC4F", "\u2764", "\uD83C\uDF89", "\uD83C\uDF39"};

    private EmojiconGridView.OnEmojiconClickedListener onEmojiClicked;
    private OnEmojiconBackspaceClickedListener onDeleteClicked;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        GridView grid = new GridView(context);
        grid.setNumColumns(6);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (onEmojiClicked != null) onEmojiClicked.onEmojiconClicked(new Emojicon(EMOJI[position]));
        });
        Button delete = new Button(context);
        delete.setText("\u232B");
        delete.setOnClickListener(v -> {
            if (onDeleteClicked != null) onDeleteClicked.onEmojiconBackspaceClicked(v);
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(delete);
        content.addView(grid);
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** The default size: full width, as tall as its content. */
    public void setSizeForSoftKeyboard() {
        // Fixed size here; the library measures the soft keyboard's height.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /** The listener hears onKeyboardClose() when the popup closes. */
    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        // Here onKeyboardClose fires on dismiss and onKeyboardOpen never; the library reports the
        // soft keyboard opening and closing.
        setOnDismissListener(listener::onKeyboardClose);
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        onEmojiClicked = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onDeleteClicked = listener;
    }

    /** The delete key's listener. */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View deleteKey);
    }

    /** Hears the popup's keyboard open (with its height) and close. */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }
}
