// Stand-in for the emojicon library (not served here): a small emoji popup under the names and
// members the keyboard calls.
package github.ankushsachdeva.emojicon.emoji;

/** One emoji. */
public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji's text. */
    public String getEmoji() {
        return emoji;
    }
}
