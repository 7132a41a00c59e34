package com.zalvitia.hp.ud_survey.settlement.composite.presentation;

import android.content.Context;

import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberShape;

/** The node view for a member's shape; shapes without a view of their own are drawn as the default. */
public class ShapeViewFactory {

    public static ShapeView createShape(Context context, FamilyMemberShape shape) {
        if (shape == null) {
            return new DefaultMale(context);
        }
        switch (shape) {
            case WIFE_LEAF_GREEN:
                return new LeafGreenWife(context);
            case GIRL_CHILD_TRIANGLE:
                return new GirlChildTriangle(context);
            case PARENT_NO_CHILD_RECTANGLE_DIAMOND:
                return new ParentNoChildRectangleDiamond(context);
            case OWNER_NOT_PRESENT_RECTANGLE_DOUBLE_WITH_LINES:
                return new OwnerNotPresent(context);
            default:
                return new DefaultMale(context);
        }
    }
}
