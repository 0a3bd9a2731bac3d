package app.scratch.card.scratchcardandwin;

/**
 * Cleanup run just before a screen closes. The screens keep no state per visit outside the closing
 * activity, so this only asks the runtime to reclaim what the closed screen leaves behind.
 */
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clearSession() {
        // This is only a request to the runtime, so nothing may depend on memory being freed here.
        System.gc();
    }
}
