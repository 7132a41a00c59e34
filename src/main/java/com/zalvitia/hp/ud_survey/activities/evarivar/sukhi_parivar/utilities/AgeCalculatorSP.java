package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Ages of HimParivar members (date of birth "yyyy-MM-dd", "dd-MM-yyyy" or "dd/MM/yyyy") and the scheme's eligibility. */
public class AgeCalculatorSP {

    /** Women of 18 years or more as of the reference date are eligible for the scheme. */
    private static final int MIN_ELIGIBLE_AGE = 18;
    private static final String[] FORMATS = {"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"};

    /** The date ages are counted to: today. */
    public static Date getReferenceDate() {
        return new Date();
    }

    /** Full years from the date of birth to the reference date, or -1 when the date can't be read. */
    public static int calculateAgeAsOf(String dateOfBirth, Date referenceDate) {
        Date dob = parse(dateOfBirth);
        if (dob == null || referenceDate == null) {
            return -1;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(dob);
        Calendar ref = Calendar.getInstance();
        ref.setTime(referenceDate);
        int age = ref.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (ref.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (ref.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && ref.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** A female member (Female / F / महिला) aged 18 or more. */
    public static boolean isEligibleFemale(String gender, String dateOfBirth) {
        if (gender == null) {
            return false;
        }
        String g = gender.trim();
        boolean female = g.equalsIgnoreCase("Female") || g.equalsIgnoreCase("F") || g.equals("\u092e\u0939\u093f\u0932\u093e");
        return female && calculateAgeAsOf(dateOfBirth, getReferenceDate()) >= MIN_ELIGIBLE_AGE;
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String format : FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            sdf.setLenient(false);
            try {
                return sdf.parse(date.trim().length() > 10 ? date.trim().substring(0, 10) : date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
