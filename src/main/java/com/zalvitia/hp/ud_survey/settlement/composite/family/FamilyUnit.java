/*
 * Groups one primary adult with spouses and children, all as ids, plus nested child units and
 * float layout values that callers fill in. Insertion-ordered sets drop duplicate ids while
 * keeping add order; the adders return this for chaining and ignore nulls.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.family;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class FamilyUnit {
    private UUID primary;
    private final Set<UUID> spouses = new LinkedHashSet<>();
    private final Set<UUID> children = new LinkedHashSet<>();

    private final List<FamilyUnit> childUnits = new ArrayList<>();

    /**
     * Nothing here computes these; resetLayout zeroes them and clears childUnits, leaving primary,
     * spouses and children intact.
     */
    private float subtreeWidth;
    private float x;
    private float y;

    // Fluent Setters
    public FamilyUnit setPrimary(UUID primary) {
        this.primary = primary;
        return this;
    }

    public FamilyUnit addSpouse(UUID spouse) {
        if (spouse != null) this.spouses.add(spouse);
        return this;
    }

    public FamilyUnit addChild(UUID child) {
        if (child != null) this.children.add(child);
        return this;
    }

    public FamilyUnit addChildUnit(FamilyUnit unit) {
        if (unit != null) this.childUnits.add(unit);
        return this;
    }

    public void clearChildUnits() {
        this.childUnits.clear();
    }

    // Getters
    public UUID getPrimary() { return primary; }
    public List<UUID> getSpouses() { return new ArrayList<>(spouses); } // Return copy
    public List<UUID> getChildren() { return new ArrayList<>(children); } // Return copy
    /**
     * Returns the live list, unlike the copies above, so callers can change it in place.
     */
    public List<FamilyUnit> getChildUnits() { return childUnits; }

    /**
     * Primary first when set, then spouses in insertion order.
     */
    public List<UUID> getAllAdults() {
        List<UUID> all = new ArrayList<>();
        if (primary != null) all.add(primary);
        all.addAll(spouses);
        return all;
    }

    /**
     * Only spouses count; children do not affect this.
     */
    public boolean isSingle() {
        return spouses.isEmpty();
    }

    // Layout Getters/Setters
    public float getSubtreeWidth() { return subtreeWidth; }
    public void setSubtreeWidth(float w) { this.subtreeWidth = w; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }

    public void resetLayout() {
        this.subtreeWidth = 0;
        this.x = 0;
        this.y = 0;
        this.childUnits.clear();
    }

    @Override
    public String toString() {
        // Child units appear as a count rather than recursively.
        return "FamilyUnit{" +
                "primary=" + primary +
                ", spouses=" + spouses +
                ", children=" + children +
                ", childUnits=" + childUnits.size() +
                ", subtreeWidth=" + subtreeWidth +
                '}';
    }
}
