// Stand-in for the emojicon library (not served here): a small emoji popup under the names and
// members the keyboard calls.
package github.ankushsachdeva.emojicon.n;

/** One emoji. */
public class a {
    private final String emoji;

    public a(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji's text. */
    public String d() {
        return emoji;
    }
}
