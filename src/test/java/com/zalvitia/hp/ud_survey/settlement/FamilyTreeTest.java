/*
 * Robolectric tests for the family-tree feature, each starting from the same three members: an
 * owner, his wife and their daughter. The first test opens the list screen with the members passed
 * in an Intent and checks which shape each row gets. The second test renders the tree into a
 * container and collects the JSON, XML and ASCII printouts that listeners write to standard
 * output. The third test checks that the model rejects a parent link running back from a
 * descendant to its ancestor.
 */
package com.zalvitia.hp.ud_survey.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.settlement.composite.Observers.FamilyAsciiPrinter;
import com.zalvitia.hp.ud_survey.settlement.composite.Observers.FamilyObservableModel;
import com.zalvitia.hp.ud_survey.settlement.composite.Observers.JsonObserver;
import com.zalvitia.hp.ud_survey.settlement.composite.Observers.XMLObserver;
import com.zalvitia.hp.ud_survey.settlement.composite.activity.FamilyTreeViewBuilder;
import com.zalvitia.hp.ud_survey.settlement.composite.activity.ViewFamily;
import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberRelationType;
import com.zalvitia.hp.ud_survey.settlement.composite.enums.FamilyMemberShape;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.GirlChildTriangle;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.LeafGreenWife;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.ShapeView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FamilyTreeTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with fresh
     * member objects and no leftover relations.
     */
    private final FamilyMemberComposite owner = new FamilyMemberComposite("Ram Lal", "M", 70, FamilyMemberShape.DEFAULT);
    private final FamilyMemberComposite wife = new FamilyMemberComposite("Sita Devi", "F", 65, FamilyMemberShape.WIFE_LEAF_GREEN);
    private final FamilyMemberComposite daughter = new FamilyMemberComposite("Gita", "F", 30, FamilyMemberShape.GIRL_CHILD_TRIANGLE);

    /**
     * Returns a new model holding the three members, a SPOUSE link between owner and wife, and a
     * PARENT link that records the owner as the daughter's parent.
     */
    private FamilyObservableModel family() {
        FamilyObservableModel model = new FamilyObservableModel();
        for (FamilyMemberComposite m : Arrays.asList(owner, wife, daughter)) model.addMember(m);
        model.addRelation(owner.getId(), wife.getId(), FamilyMemberRelationType.SPOUSE);
        model.addRelation(daughter.getId(), owner.getId(), FamilyMemberRelationType.PARENT);
        return model;
    }

    @Test
    public void viewFamilyListsEachMemberInItsShape() {
        // The member list is sent as an ArrayList extra under the key "familyList", the key the
        // screen reads its rows from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewFamily.class)
                .putExtra("familyList", new ArrayList<>(Arrays.asList(owner, wife, daughter)));
        ViewFamily screen = Robolectric.buildActivity(ViewFamily.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Rows keep the insertion order, so position 1 is the wife and position 2 the daughter;
        // each row view's tag holds its ShapeView.
        assertTrue(list.getAdapter().getView(1, null, list).getTag() instanceof LeafGreenWife);
        assertTrue(list.getAdapter().getView(2, null, list).getTag() instanceof GirlChildTriangle);
        // Robolectric's shadow bitmap records draw calls in its description, so the assertion can
        // find the female icon's resource name in it.
        Bitmap drawn = Bitmap.createBitmap(360, 160, Bitmap.Config.ARGB_8888);
        ((ShapeView) list.getAdapter().getView(2, null, list).getTag()).draw(new Canvas(drawn));
        assertTrue(shadowOf(drawn).getDescription(), shadowOf(drawn).getDescription().contains("ic_female"));
    }

    @Test
    public void treeIsDrawnAndTheObserversPrintItAsAsciiXmlAndJson() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // This model is left empty so the listeners added below see every member and relation as
        // it is added.
        FamilyObservableModel model = new FamilyObservableModel();
        // The tree is built from a separate, already populated model.
        new FamilyTreeViewBuilder(RuntimeEnvironment.getApplication(), container).buildTree(family().getFamily());
        int nodes = 0;
        // Any child views that are not ShapeViews are left out of the count.
        for (int i = 0; i < container.getChildCount(); i++) if (container.getChildAt(i) instanceof ShapeView) nodes++;
        assertEquals(3, nodes);

        // Standard output is captured for the listeners' printouts and restored in the finally
        // block, even when the wait fails.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so each println reaches the buffer straight away.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        JsonObserver json = new JsonObserver();
        XMLObserver xml = new XMLObserver();
        try {
            model.addListener(json);
            model.addListener(xml);
            model.addListener(FamilyAsciiPrinter::printFamily);
            for (FamilyMemberComposite m : Arrays.asList(owner, wife, daughter)) model.addMember(m);
            model.addRelation(owner.getId(), wife.getId(), FamilyMemberRelationType.SPOUSE);
            model.addRelation(daughter.getId(), owner.getId(), FamilyMemberRelationType.PARENT);
            json.shutdown();
            xml.shutdown();
            // The poll allows for output that arrives after the calls return. It gives up after 60
            // seconds, checking every 20 ms, and the assertions then report what was printed.
            long end = System.currentTimeMillis() + 60000;
            while (!(printed.toString("UTF-8").contains("\"name\": \"Gita\"") && printed.toString("UTF-8").contains("name=\"Gita\""))
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } finally {
            System.setOut(stdout);
        }
        String out = printed.toString("UTF-8");
        // lastIndexOf picks the final snapshot, taken after all additions; if the marker never
        // appeared, substring(-1) throws.
        String lastJson = out.substring(out.lastIndexOf("UPDATED JSON:"));
        // (?s) lets "." match newlines, so the pattern can span the whole multi-line snapshot.
        assertTrue(lastJson, lastJson.matches("(?s).*\"name\": \"Ram Lal\".*\"spouses\".*\"Sita Devi\".*\"children\".*\"Gita\".*"));
        String lastXml = out.substring(out.lastIndexOf("UPDATED XML:"));
        assertTrue(lastXml, lastXml.matches("(?s).*<Member [^>]*name=\"Ram Lal\".*<SpouseRef [^>]*name=\"Sita Devi\".*<Children><Member [^>]*name=\"Gita\".*"));
        assertTrue(out, out.contains("Ram Lal ─ Sita Devi\n└── Gita"));
    }

    @Test
    public void aParentCannotAlsoBecomeTheChildOfItsOwnDescendant() {
        FamilyObservableModel model = family();
        // family() already linked the daughter under the owner, so this reverse PARENT link would
        // form a cycle.
        model.addRelation(owner.getId(), daughter.getId(), FamilyMemberRelationType.PARENT);
        // The rejected link leaves the owner with no PARENT relation and exactly one child.
        assertFalse(owner.hasRelation(FamilyMemberRelationType.PARENT));
        assertEquals(Arrays.asList(daughter.getId()), owner.getRelations(FamilyMemberRelationType.CHILD));
    }
}
