/*
 * Reformats a hyphen-separated day-month-year date into zero-padded form, so 5-3-2024 becomes
 * 05-03-2024.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class EconstantsBocw {
    public static String convertDateFormat(String inputDate) {
        DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("d-M-yyyy");
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

        // Already padded input such as 05-03-2024 also parses; a slash-separated date logs to
        // stderr and returns null.
        try {
            LocalDate date = LocalDate.parse(inputDate, inputFormatter);
            return date.format(outputFormatter);
        } catch (DateTimeParseException e) {
            System.err.println("Invalid date format: " + e.getMessage());
            return null;
        }
    }
}
