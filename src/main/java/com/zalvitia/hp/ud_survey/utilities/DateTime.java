package com.zalvitia.hp.ud_survey.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    /** The current date and time, as the consent forms show and save it. */
    public static String GetDateAndTime() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** A date picked on the forms (d-M-yyyy) in the servers' form (yyyy-MM-dd). */
    public static String Change_Date_Format(String date) throws ParseException {
        SimpleDateFormat picked = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        picked.setLenient(false);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picked.parse(date));
    }
}
