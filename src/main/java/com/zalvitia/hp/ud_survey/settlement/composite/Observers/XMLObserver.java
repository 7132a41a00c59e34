/*
 * Listener that, after each family change, builds XML with FamilyXmlBuilder on one background
 * thread and prints it. Tasks run one at a time in submission order, and each reads the live
 * family object rather than a snapshot.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.Observers;

import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyComposite;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XMLObserver implements FamilyObservableModel.OnFamilyChangedListener {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onFamilyChanged(FamilyComposite family) {

        if (family == null) return;

        executor.submit(() -> {
            try {
                String xml = FamilyXmlBuilder.buildXml(family);
                System.out.println("UPDATED XML:\n" + xml);

            } catch (Exception e) {
                // Caught inside the task, so later submissions still run after a failure.
                e.printStackTrace();
            }
        });
    }

    public void shutdown() {
        executor.shutdown();
    }
}
