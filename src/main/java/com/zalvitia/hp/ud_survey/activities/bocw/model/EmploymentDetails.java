/*
 * Holds one employment record for a worker. It stores the site, the current and previous
 * contractor, the employment type, start and end dates as dd-MM-yyyy strings, a certificate file
 * name and path, the worker type and a count of previously worked months. isValid combines a date
 * check and a contractor check. calculateDaysBetweenEmploymentDates gives the length of the
 * employment in days, counting up to today when no end date is set. Both employment adapters read
 * these values to fill their rows.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

public class EmploymentDetails implements Serializable {
    /**
     * Kept as text and shown as-is by the adapter for existing employment.
     */
    private String previouslyWorkedMonths;

    public String getPreviouslyWorkedMonths() {
        return previouslyWorkedMonths;
    }

    public void setPreviouslyWorkedMonths(String previouslyWorkedMonths) {
        this.previouslyWorkedMonths = previouslyWorkedMonths;
    }

    public ContractorList getPreviousContractor() {
        return previousContractor;
    }

    private String siteName;

    private String siteId;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    private ContractorList previousContractor;

    public ContractorList getContractor() {
        return contractor;
    }

    public void setContractor(ContractorList contractor) {
        this.contractor = contractor;
    }

    private ContractorList contractor;

    public PermanentCurrent getPermanentCurrent() {
        return permanentCurrent;
    }

    public void setPermanentCurrent(PermanentCurrent permanentCurrent) {
        this.permanentCurrent = permanentCurrent;
    }

    private PermanentCurrent permanentCurrent;

    public String getEmploymentStartDate() {
        return employmentStartDate;
    }

    public void setEmploymentStartDate(String employmentStartDate) {
        this.employmentStartDate = employmentStartDate;
    }

    public String getGetEmploymentEndDate() {
        return getEmploymentEndDate;
    }

    public void setGetEmploymentEndDate(String getEmploymentEndDate) {
        this.getEmploymentEndDate = getEmploymentEndDate;
    }

    private String employmentStartDate;
    /**
     * Holds the employment end date string, even though its name starts with "get"; its accessors
     * are getGetEmploymentEndDate and setGetEmploymentEndDate.
     */
    private String getEmploymentEndDate;


    public String getCertificate_name() {
        return certificate_name;
    }

    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }

    private String certificate_name;
    private String certificatePath;

    public WorkerType getWorkerType() {
        return workerType;
    }

    public void setWorkerType(WorkerType workerType) {
        this.workerType = workerType;
    }

    private WorkerType workerType;

    @Override
    public String toString() {
        return "EmploymentDetails{" +
                "contractor=" + contractor +
                ", permanentCurrent=" + permanentCurrent +
                ", employmentStartDate='" + employmentStartDate + '\'' +
                ", getEmploymentEndDate='" + getEmploymentEndDate + '\'' +
                ", certificate_name='" + certificate_name + '\'' +
                ", certificatePath='" + certificatePath + '\'' +
                ", workerType=" + workerType +
                ", siteName='" + siteName + '\'' +
                ", siteId='" + siteId + '\'' +
                ", previousContractor=" + previousContractor +
                '}';
    }

    /**
     * Both checks are printed first and then run again for the result. The && operator skips the
     * contractor check when the dates fail, so the method is true only when the dates parse and
     * differ and the two contractors are not equal.
     */
    public boolean isValid() {
        System.out.println(isContractorValid());
        System.out.println(isEmploymentDatesValid());
        return isEmploymentDatesValid() && isContractorValid();
    }

    /**
     * Returns false when either date is null, when either fails to parse, or when the two are the
     * same day. Only equality is compared, so an end date earlier than the start date returns
     * true.
     */
    private boolean isEmploymentDatesValid() {
        if (employmentStartDate != null && getEmploymentEndDate != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

            try {
                LocalDate startDate = LocalDate.parse(employmentStartDate, formatter);
                LocalDate endDate = LocalDate.parse(getEmploymentEndDate, formatter);

                // Check if start date is equal to end date
                return !startDate.isEqual(endDate);
            } catch (DateTimeParseException e) {
                // Handle parsing exception (date format is incorrect)
                System.err.println("Invalid date format: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * If either contractor is missing, the record counts as valid. Otherwise the two are compared
     * with ContractorList's equals.
     */
    private boolean isContractorValid() {
        if (contractor != null && previousContractor != null) {
            return !contractor.equals(previousContractor);
        }
        return true;
    }

    public void setPreviousContractor(ContractorList previousContractor) {
        this.previousContractor = previousContractor;
    }

    /**
     * When both dates are set, it returns the days from start to end. For example, 01-03-2024 to
     * 15-03-2024 gives 14, and an end before the start gives a negative count. Any parse failure,
     * or a missing start, gives 0.
     */
    public long calculateDaysBetweenEmploymentDates() {
        if (employmentStartDate != null && getEmploymentEndDate != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

            try {
                LocalDate startDate = LocalDate.parse(employmentStartDate, formatter);
                LocalDate endDate = LocalDate.parse(getEmploymentEndDate, formatter);
                return ChronoUnit.DAYS.between(startDate, endDate);
            } catch (DateTimeParseException e) {
                // Handle parsing exception (date format is incorrect)
                System.err.println("Invalid date format: " + e.getMessage());
                return 0;
            }
        }
        // This point is reached only when at least one date is null, so a null start returns 0
        // here.
        if (employmentStartDate == null) {
            return 0;
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        try {
            LocalDate startDate = LocalDate.parse(employmentStartDate, formatter);
            // A start that gets this far always has a null end, so the ternary takes
            // LocalDate.now() and counts the days up to today.
            LocalDate endDate = getEmploymentEndDate != null ? LocalDate.parse(getEmploymentEndDate, formatter) : LocalDate.now();
            return ChronoUnit.DAYS.between(startDate, endDate);
        } catch (DateTimeParseException e) {
            // Handle parsing exception (date format is incorrect)
            System.err.println("Invalid date format: " + e.getMessage());
            return 0;
        }
    }
}
