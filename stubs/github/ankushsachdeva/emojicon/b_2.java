// Stand-in for the emojicon library (not served here): a small emoji popup under the names and
// members the keyboard calls.
package github.ankushsachdeva.emojicon;

/** The emoji grid's listener type. */
public class b_2 {
    public interface b_3 {
        /** An emoji was picked. */
        void a(github.ankushsachdeva.emojicon.n.a emojicon);
    }
}
