/*
 * Shows one natural-farming beneficiary's record as a read-only screen, with a back button that
 * finishes the activity. The record comes from the BeneficiaryDetails instance that is fetched
 * when the activity object is created. Its NaturalFarmingData must therefore be in place by the
 * time onCreate runs. onCreate fills the views only when that data is present. Each field is
 * turned into text by a safe helper, with "-" for a missing value, and is written and styled by
 * setItemText.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.BeneficiaryDetails;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.modal.NaturalFarmingData;

public class BeneficiaryDetailsNaturalFarming extends AppCompatActivity {

    Button back;

    /**
     * Fetched once, when the activity is constructed. onCreate and populateBeneficiaryDetails use
     * this reference rather than calling getInstance() again.
     */
    BeneficiaryDetails beneficiaryDetails = BeneficiaryDetails.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_natural_farming_beneficiary_details);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes this screen and returns to the one below it in the back stack.
                finish();
            }
        });

        // Populate details
        if (beneficiaryDetails != null && beneficiaryDetails.getNaturalFarmingData() != null) {
            // When the holder or its data is null, this call is skipped. The views then keep the
            // text set in the layout, and no toast is shown.
            populateBeneficiaryDetails(beneficiaryDetails);
        }
    }

    /**
     * Writes every NaturalFarmingData field into its TextView through setItemText, choosing the
     * helper by field type. Strings use safe, the star value uses safeInt, mobile and Aadhaar use
     * safeLong, and the two land totals use safeDouble. Both value_genderEnglish and value_gender
     * are filled from getGenderEnglish(). An exception partway through stops the remaining fields,
     * leaves the earlier ones filled, and shows an error toast.
     */
    private void populateBeneficiaryDetails(BeneficiaryDetails beneficiary) {
        try {
            // The null check is repeated so the method also works when called on its own. With
            // missing data it shows a toast instead of leaving the screen silently empty.
            if (beneficiary == null || beneficiary.getNaturalFarmingData() == null) {
                Toast.makeText(this, "No Beneficiary Data Available", Toast.LENGTH_SHORT).show();
                return;
            }

            NaturalFarmingData data = beneficiary.getNaturalFarmingData();

            setItemText(R.id.value_cropType, safe(data.getCropType()));
            setItemText(R.id.value_crop, safe(data.getCrop()));
            setItemText(R.id.value_associatedCrops, safe(data.getAssociatedCrops()));
            setItemText(R.id.value_sowingDate, safe(data.getSowingDate()));
            setItemText(R.id.value_estimatedQuantity, safe(data.getEstimatedQuantity()));
            setItemText(R.id.value_marketQuantity, safe(data.getMarketQuantity()));

            setItemText(R.id.value_beejamrit, safe(data.getBeejamrit()));
            setItemText(R.id.value_jeevamrit, safe(data.getJeevamrit()));
            setItemText(R.id.value_ghanJeevamrit, safe(data.getGhanJeevamrit()));
            setItemText(R.id.value_mulching, safe(data.getMulching()));
            setItemText(R.id.value_vaapsa, safe(data.getVaapsa()));
            setItemText(R.id.value_spnfExperience, safe(data.getSpnfExperience()));
            setItemText(R.id.value_mixedCropWithPulses, safe(data.getMixedCropWithPulses()));
            setItemText(R.id.value_desiCow, safe(data.getDesiCow()));
            setItemText(R.id.value_crossBreedCow, safe(data.getCrossBreedCow()));
            setItemText(R.id.value_foreignCow, safe(data.getForeignCow()));
            setItemText(R.id.value_participatedInTraining, safe(data.getParticipatedInTraining()));
            setItemText(R.id.value_selfPreparedSpnfInputsUsed, safe(data.getSelfPreparedSpnfInputsUsed()));
            setItemText(R.id.value_khatthiLassi, safe(data.getKhatthiLassi()));
            setItemText(R.id.value_saptadhanyaAnkurArak, safe(data.getSaptadhanyaAnkurArak()));
            setItemText(R.id.value_nimastra, safe(data.getNimastra()));
            setItemText(R.id.value_agniastraBrahmastraDashparni, safe(data.getAgniastraBrahmastraDashparni()));
            setItemText(R.id.value_separateStorageForSpnfProducts, safe(data.getSeparateStorageForSpnfProducts()));

            setItemText(R.id.value_useOfBiofertilizers, safe(data.getUseOfBiofertilizers()));
            setItemText(R.id.value_useOfBiopesticides, safe(data.getUseOfBiopesticides()));
            setItemText(R.id.value_useOfOrganicFertilizer, safe(data.getUseOfOrganicFertilizer()));
            setItemText(R.id.value_useOfVermicompost, safe(data.getUseOfVermicompost()));
            setItemText(R.id.value_useOfChemicalFertilizers, safe(data.getUseOfChemicalFertilizers()));
            setItemText(R.id.value_useOfFungicide, safe(data.getUseOfFungicide()));
            setItemText(R.id.value_useOfInsecticide, safe(data.getUseOfInsecticide()));
            setItemText(R.id.value_useOfHerbicide, safe(data.getUseOfHerbicide()));

            setItemText(R.id.value_genderEnglish, safe(data.getGenderEnglish()));

            setItemText(R.id.value_sourceFacebook, safe(data.getSourceFacebook()));
            setItemText(R.id.value_sourceYoutube, safe(data.getSourceYoutube()));
            setItemText(R.id.value_sourceSubhashPalekarProgram, safe(data.getSourceSubhashPalekarProgram()));
            setItemText(R.id.value_sourceAtmBtmProgram, safe(data.getSourceAtmBtmProgram()));
            setItemText(R.id.value_sourceNewspaper, safe(data.getSourceNewspaper()));
            setItemText(R.id.value_sourceRadioTv, safe(data.getSourceRadioTv()));
            setItemText(R.id.value_fromOtherSource, safe(data.getFromOtherSource()));

            setItemText(R.id.value_cowShedLining, safe(data.getCowShedLining()));
            setItemText(R.id.value_assistanceForDesiCow, safe(data.getAssistanceForDesiCow()));
            setItemText(R.id.value_drums, safe(data.getDrums()));
            setItemText(R.id.value_resourceCenter, safe(data.getResourceCenter()));

            setItemText(R.id.value_agriculturalLandUnderSpnf, safe(data.getAgriculturalLandUnderSpnf()));
            setItemText(R.id.value_spnfNo, safe(data.getSpnfNo()));

            setItemText(R.id.value_star, safeInt(data.getStar()));
            setItemText(R.id.value_name, safe(data.getName()));
            setItemText(R.id.value_guardianName, safe(data.getGuardianName()));
            setItemText(R.id.value_category, safe(data.getCategory()));

            setItemText(R.id.value_mobile, safeLong(data.getMobile()));
            setItemText(R.id.value_aadhaar, safeLong(data.getAadhaar()));
            setItemText(R.id.value_gender, safe(data.getGenderEnglish())); // From naturalFarmingData.genderEnglish

            setItemText(R.id.value_districtName, safe(data.getDistrictName()));
            setItemText(R.id.value_blockName, safe(data.getBlockName()));
            setItemText(R.id.value_panchayatName, safe(data.getPanchayatName()));
            setItemText(R.id.value_villageName, safe(data.getVillageName()));

            setItemText(R.id.value_totalBeega, safeDouble(data.getTotalBeega()));
            setItemText(R.id.value_totalLandUnderSpnf, safeDouble(data.getTotalLandUnderSpnf()));
            // The percentage arrives as a string and is shown trimmed as given. It is not
            // reformatted to two decimals like the two totals above.
            setItemText(R.id.value_totalLandUnderSpnfPercent, safe(data.getTotalLandUnderSpnfPercent()));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error displaying beneficiary data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the view in this activity's layout and, if it is present, sets its text and styles it
     * in code: 15sp sans-serif text, 8dp padding, a rounded bordered background and 4dp margins. A
     * missing id is skipped. The same blank-to-"-" rule as safe is applied, so a raw string is
     * handled the same way.
     */
    private void setItemText(int viewId, String value) {
        TextView tv = findViewById(viewId);
        if (tv != null) {
            // If value is null or empty, display "-"
            String safeValue = (value == null || value.trim().isEmpty()) ? "-" : value.trim();

            tv.setText(safeValue);
            tv.setTextColor(Color.parseColor("#F6F6F6"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            // dpToPx(8) is evaluated four times and gives the same value each time, for example
            // 21px at density 2.625.
            tv.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.parseColor("#2A2A2A"));
            border.setStroke(dpToPx(1), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(dpToPx(6));
            tv.setBackground(border);

            ViewGroup.LayoutParams params = tv.getLayoutParams();
            // Margins are set only when the parent's layout params support them. Calling
            // setLayoutParams again makes the view use the new margins in its next layout.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                tv.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Rounds dp times density to the nearest pixel. At density 1.5, 1dp is 1.5, which Math.round
     * makes 2px, and 4dp gives 6px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Trims the value, so "  abc " becomes "abc". Null, empty or whitespace-only input gives "-".
     */
    private String safe(String value) {
        return (value != null && !value.trim().isEmpty()) ? value.trim() : "-";
    }

    /**
     * Converts a non-null Integer with String.valueOf, so 3 gives "3"; null gives "-".
     */
    private String safeInt(Integer value) {
        return (value != null) ? String.valueOf(value) : "-";
    }

    private String safeLong(Long value) {
        return (value != null) ? String.valueOf(value) : "-";
    }

    /**
     * Formats with two decimals in the device's default locale. For example, 12.5 gives "12.50",
     * and a locale with a decimal comma gives "12,50".
     */
    private String safeDouble(Double value) {
        return (value != null) ? String.format("%.2f", value) : "-";
    }
}
