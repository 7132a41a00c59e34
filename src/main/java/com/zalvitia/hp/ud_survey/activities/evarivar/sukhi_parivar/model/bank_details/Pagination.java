/*
 * Records where one page of a family search sits. Of its fields only hasNextPage can be read back
 * here, which lets a caller decide whether to request another page.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

/** The page of a family search. */
public class Pagination {

    private int page;
    private int limit;
    private int recordsOnPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * Boxed so it can stay null when there is no such page, while the int fields default to 0.
     */
    private Integer nextPage;
    private Integer previousPage;

    public void setPage(int page) { this.page = page; }
    public void setLimit(int limit) { this.limit = limit; }
    public void setRecordsOnPage(int recordsOnPage) { this.recordsOnPage = recordsOnPage; }

    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }

    public void setHasPreviousPage(boolean hasPreviousPage) { this.hasPreviousPage = hasPreviousPage; }
    public void setNextPage(Integer nextPage) { this.nextPage = nextPage; }
    public void setPreviousPage(Integer previousPage) { this.previousPage = previousPage; }
}
