/*
 * Lays out a family as a top-down tree of ShapeView nodes in a FrameLayout, with connector lines
 * drawn on an overlay view behind them. For each root, buildTree builds a FamilyUnit tree that
 * skips collapsed branches. measure then computes subtree widths bottom-up, and layout assigns
 * centre positions top-down while recording spouse, stem and sibling connectors. Finally the
 * overlay and node views are added and the container is sized from the recorded bounds. measure
 * must run before layout because layout reads the subtree widths.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyGraphService;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyUnit;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.ShapeView;
import com.zalvitia.hp.ud_survey.settlement.composite.presentation.ShapeViewFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FamilyTreeViewBuilder {

    private final Context context;
    private final FrameLayout container;

    private FamilyComposite family;
    private FamilyGraphService graphService;

    // ===== LAYOUT =====
    private static final int NODE_WIDTH = 360;
    private static final int NODE_HEIGHT = 160;
    private static final int H_GAP = 120;
    private static final int V_GAP = 200;
    private static final int SPOUSE_GAP = 80;

    /**
     * Extremes of node centre points for the current build, used to size the container.
     */
    private float minX, maxX, minY, maxY;

    /**
     * One view per member id; a member laid out twice keeps a single view, placed at the position
     * recorded last.
     */
    private final Map<UUID, ShapeView> nodeCache = new HashMap<>();
    private final Map<UUID, PointF> positions = new HashMap<>();
    private final List<Connector> connectors = new ArrayList<>();

    /**
     * Members whose descendants buildTree leaves out; a collapsed unit still shows its adults.
     */
    private final Set<UUID> collapsedNodes = new HashSet<>();

    public FamilyTreeViewBuilder(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    public void buildTree(FamilyComposite family) {

        this.family = family;
        this.graphService = new FamilyGraphService(family);

        // Everything from a previous build is discarded, so buildTree can be called again with an
        // updated family.
        container.removeAllViews();
        nodeCache.clear();
        positions.clear();
        connectors.clear();

        resetBounds();

        List<FamilyMemberComposite> roots = graphService.getRoots();

        float startX = 0;

        for (FamilyMemberComposite rootMember : roots) {

            // A fresh visited set per root: a member reachable from two roots is built under each,
            // and the later placement wins in positions.
            FamilyUnit root = buildTree(rootMember.getId(), new HashSet<>());
            if (root == null) continue;

            measure(root);

            // Each root's top row is centred at y = 200.
            layout(root, startX, 200);

            // Roots sit side by side with 240 px between subtrees, e.g. a first subtree 880 wide
            // moves the next root's start to 1120.
            startX += root.getSubtreeWidth() + 240;
        }

        drawConnections();
        drawNodes();

        // Bounds track centres, so one node size is added for the half node on each side, e.g.
        // centres from 560 to 1000 give 440 + 360 = 800.
        float width = (maxX - minX) + NODE_WIDTH;
        float height = (maxY - minY) + NODE_HEIGHT;

        container.setMinimumWidth((int) width);
        container.setMinimumHeight((int) height);
    }

    // ================= BUILD =================

    private FamilyUnit buildTree(UUID rootId, Set<UUID> visited) {

        // This visited set spans the whole root's recursion, so a member reachable twice under one
        // root is built only at its first occurrence.
        if (visited.contains(rootId)) return null;
        visited.add(rootId);

        FamilyUnit unit = graphService.buildFamilyUnit(rootId);
        if (unit == null) return null;

        // Drops any child units the unit already holds, so only those attached below remain.
        unit.clearChildUnits();

        if (collapsedNodes.contains(rootId)) {
            return unit;
        }

        for (UUID child : unit.getChildren()) {
            FamilyUnit childUnit = buildTree(child, visited);
            if (childUnit != null) {
                unit.addChildUnit(childUnit);
            }
        }

        return unit;
    }

    // ================= MEASURE =================

    private float measure(FamilyUnit unit) {

        // Counts a gap after every adult, e.g. two adults take 2 × (360 + 80) = 880.
        float spouseWidth = unit.getAllAdults().size() * (NODE_WIDTH + SPOUSE_GAP);

        if (unit.getChildUnits().isEmpty()) {
            unit.setSubtreeWidth(spouseWidth);
            return spouseWidth;
        }

        float childrenWidth = 0;

        for (FamilyUnit child : unit.getChildUnits()) {
            childrenWidth += measure(child);
        }

        // Adds H_GAP between neighbouring children, e.g. three one-adult leaf children give 3 ×
        // 440 + 2 × 120 = 1560; the subtree takes the wider of this and the adult row.
        childrenWidth += (unit.getChildUnits().size() - 1) * H_GAP;

        unit.setSubtreeWidth(Math.max(spouseWidth, childrenWidth));
        return unit.getSubtreeWidth();
    }

    // ================= LAYOUT =================

    private void layout(FamilyUnit unit, float startX, float y) {

        // Primary first, then spouses sorted by name, with missing members or null names sorting
        // as "", which keeps the left-to-right order stable between builds.
        List<UUID> adults = new ArrayList<>();
        if (unit.getPrimary() != null) adults.add(unit.getPrimary());

        List<UUID> spouses = new ArrayList<>(unit.getSpouses());
        spouses.sort(Comparator.comparing(uuid -> {
            FamilyMemberComposite m = family.getMember(uuid);
            return m != null && m.getName() != null ? m.getName() : "";
        }));

        adults.addAll(spouses);

        // Row width without the trailing gap, centred in the subtree: with a subtree 1560 wide and
        // two adults, totalWidth is 800, adultStartX is startX + 380, and the centres fall at
        // startX + 560 and startX + 1000.
        float totalWidth = (adults.size() * (NODE_WIDTH + SPOUSE_GAP)) - SPOUSE_GAP;
        float adultStartX = startX + (unit.getSubtreeWidth() / 2f) - (totalWidth / 2f);

        List<PointF> adultCenters = new ArrayList<>();

        for (UUID adult : adults) {

            PointF pos = new PointF(adultStartX + NODE_WIDTH / 2f, y);
            positions.put(adult, pos);
            updateBounds(pos);

            createNode(adult);
            adultCenters.add(pos);

            adultStartX += NODE_WIDTH + SPOUSE_GAP;
        }

        // === SPOUSE LINE ===
        for (int i = 0; i < adultCenters.size() - 1; i++) {

            connectors.add(new Connector(
                    adultCenters.get(i),
                    adultCenters.get(i + 1)
            ));
        }

        if (unit.getChildUnits().isEmpty()) return;

        PointF primaryPos = positions.get(unit.getPrimary());
        // Falls back to the first adult when there is no primary.
        if (primaryPos == null) primaryPos = adultCenters.get(0);

        // Junction line sits 40 px below the parent row's bottom edge.
        float junctionY = y + NODE_HEIGHT / 2f + 40;

        connectors.add(new Connector(
                new PointF(primaryPos.x, y + NODE_HEIGHT / 2f),
                new PointF(primaryPos.x, junctionY)
        ));

        // Children are packed from the subtree's left edge, and each child is centred within its
        // own width.
        float childX = startX;
        float firstChildMid = 0;
        float lastChildMid = 0;

        for (int i = 0; i < unit.getChildUnits().size(); i++) {

            FamilyUnit child = unit.getChildUnits().get(i);

            // The next row's centre lies NODE_HEIGHT + V_GAP = 360 px lower.
            layout(child, childX, y + NODE_HEIGHT + V_GAP);

            float childMidX = childX + (child.getSubtreeWidth() / 2f);

            if (i == 0) firstChildMid = childMidX;
            if (i == unit.getChildUnits().size() - 1) lastChildMid = childMidX;

            // Drop from the junction to the top edge of the child row, which is the child centre y
            // minus half a node height.
            connectors.add(new Connector(
                    new PointF(childMidX, junctionY),
                    new PointF(childMidX, y + NODE_HEIGHT + V_GAP - NODE_HEIGHT / 2f)
            ));

            childX += child.getSubtreeWidth() + H_GAP;
        }

        // Bar across the junction from the first child's drop to the last; with a single child it
        // has zero length.
        connectors.add(new Connector(
                new PointF(firstChildMid, junctionY),
                new PointF(lastChildMid, junctionY)
        ));
    }

    private float averageX(List<PointF> list) {
        float sum = 0;
        for (PointF p : list) sum += p.x;
        // An empty list gives NaN from the float division 0/0.
        return sum / list.size();
    }

    // ================= NODE =================

    private void createNode(UUID id) {

        if (nodeCache.containsKey(id)) return;

        FamilyMemberComposite m = family.getMember(id);
        if (m == null) return;

        ShapeView view = ShapeViewFactory.createShape(context, m.getShape());
        // Nodes show only the member's name.
        view.setMemberData(m.getName(), null);

        nodeCache.put(id, view);
    }

    private void drawNodes() {

        for (UUID id : nodeCache.keySet()) {

            ShapeView view = nodeCache.get(id);
            PointF pos = positions.get(id);

            if (view == null || pos == null) continue;

            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(NODE_WIDTH, NODE_HEIGHT);

            // Converts centre to top-left margins, e.g. centre (560, 200) gives left 380 and top
            // 120.
            lp.leftMargin = (int) (pos.x - NODE_WIDTH / 2f);
            lp.topMargin = (int) (pos.y - NODE_HEIGHT / 2f);

            container.addView(view, lp);
        }
    }

    // ================= DRAW =================

    private void drawConnections() {

        // Draws from the shared connectors list each time it is drawn, so it shows whatever the
        // list holds at that moment.
        View overlay = new View(context) {
            Paint paint = new Paint();

            {
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(5);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                for (Connector c : connectors) {
                    canvas.drawLine(c.start.x, c.start.y, c.end.x, c.end.y, paint);
                }
            }
        };

        // Index 0 puts the lines under every node view added afterwards by drawNodes.
        container.addView(overlay, 0);
    }

    // ================= HELPERS =================

    private void updateBounds(PointF p) {
        minX = Math.min(minX, p.x);
        minY = Math.min(minY, p.y);
        maxX = Math.max(maxX, p.x);
        maxY = Math.max(maxY, p.y);
    }

    private void resetBounds() {
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = Float.MIN_VALUE;
        maxY = Float.MIN_VALUE;
    }

    private static class Connector {
        PointF start, end;

        Connector(PointF s, PointF e) {
            start = s;
            end = e;
        }
    }
}
