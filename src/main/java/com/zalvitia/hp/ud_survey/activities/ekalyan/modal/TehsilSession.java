/*
 * Keeps one app-wide "selected tehsil" in a lazily created singleton. getInstance builds the
 * object on its first call and returns that same object afterwards. setSelectedTehsil stores a
 * choice, and clear resets it to null so later readers see nothing selected.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

public class TehsilSession {

    private static TehsilSession instance;
    private TehsilSinlgeLineAdministration selectedTehsil;

    // Private constructor to prevent instantiation
    private TehsilSession() {}

    // Get singleton instance
    public static TehsilSession getInstance() {
        if (instance == null) {
            instance = new TehsilSession();
        }
        return instance;
    }

    // Getter and Setter
    public TehsilSinlgeLineAdministration getSelectedTehsil() {
        return selectedTehsil;
    }

    public void setSelectedTehsil(TehsilSinlgeLineAdministration tehsil) {
        this.selectedTehsil = tehsil;
    }

    // Clear selected tehsil
    public void clear() {
        this.selectedTehsil = null;
    }
}
