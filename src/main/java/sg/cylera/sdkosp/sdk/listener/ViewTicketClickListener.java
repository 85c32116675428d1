package sg.cylera.sdkosp.sdk.listener;

/**
 * This interface is a callback. It will be triggered when the user clicks the "View Tickets" button.
 */
public interface ViewTicketClickListener {
    /**
     * Takes no arguments, so the handler must know which tickets to show.
     */
    public void onViewTicketButtonClick();
}
