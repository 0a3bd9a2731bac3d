package common.app.scratch.helpers;

/** One row of tbl_spin as the transaction list shows it. */
public class SpinItem {
    /**
     * Holds the column text as read, so coin is a string like the stored column.
     */
    public String title;
    public String coin;
    public String date;
}
