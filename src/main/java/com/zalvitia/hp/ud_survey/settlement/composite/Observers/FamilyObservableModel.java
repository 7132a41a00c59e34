/*
 * Holds one FamilyComposite and a list of change listeners, and calls each listener with that same
 * family after every accepted add, update, clear or relation change. Calls rejected for null input
 * or a duplicate id return without notifying. Listeners run synchronously on the caller's thread,
 * in registration order.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.Observers;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * FamilyObservableModel
 *
 * Single source of truth for the UI (Observer Pattern)
 * Holds FamilyComposite + notifies listeners on change
 */
public class FamilyObservableModel {

    /**
     * Receives the model's own family object, so a listener that keeps it sees later mutations
     * too.
     */
    public interface OnFamilyChangedListener {
        void onFamilyChanged(FamilyComposite family);
    }

    // ================= STATE =================

    private final FamilyComposite family = new FamilyComposite();
    /**
     * Kept in registration order; addListener skips entries already present by equals.
     */
    private final List<OnFamilyChangedListener> listeners = new ArrayList<>();

    // ================= CRUD OPERATIONS =================

    public void addMember(FamilyMemberComposite member) {

        if (member == null) return;

        // prevent duplicates
        if (family.getMember(member.getId()) != null) {
            return;
        }

        family.addMember(member);
        notifyListeners();
    }

    /**
     * Leaves the family untouched: the caller must already have changed the member object, and
     * this only announces it to listeners.
     */
    public void updateMember(FamilyMemberComposite member) {

        if (member == null) return;

        // ✅ The member is edited in place, so only listeners are notified
        notifyListeners();
    }

    public FamilyComposite getFamily() {
        return family;
    }

    /**
     * Notifies even when the family was already empty.
     */
    public void clear() {
        family.getAllMembers().clear();
        notifyListeners();
    }

    // ================= RELATIONS =================

    public void addRelation(UUID from, UUID to, FamilyMemberRelationType type) {

        // A null argument drops the call silently, with no notification.
        if (from == null || to == null || type == null) return;

        family.addRelation(from, to, type);
        notifyListeners();
    }

    // ================= OBSERVER MANAGEMENT =================

    public void addListener(OnFamilyChangedListener listener) {

        if (listener == null) return;

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnFamilyChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {

        // Iterating a copy lets a listener add or remove listeners during its callback; such
        // changes apply from the next notification.
        List<OnFamilyChangedListener> snapshot = new ArrayList<>(listeners);

        for (OnFamilyChangedListener l : snapshot) {
            l.onFamilyChanged(family);
        }
    }
}
