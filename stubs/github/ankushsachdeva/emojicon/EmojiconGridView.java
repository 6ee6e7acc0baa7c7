// Stand-in for the emojicon library (not served here): a small emoji popup under the names and
// members the keyboard calls.
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/** The emoji grid's listener type. */
public class EmojiconGridView {
    public interface OnEmojiconClickedListener {
        /** An emoji was picked. */
        void onEmojiconClicked(Emojicon emojicon);
    }
}
