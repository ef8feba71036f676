// Stand-in for the showcase (tutorial hint) library's dismiss listener (not served by any
// registry): called when a ShowcaseView hint closes.
package dismiss;

public interface DismissListener {
    void onDismiss();
}
