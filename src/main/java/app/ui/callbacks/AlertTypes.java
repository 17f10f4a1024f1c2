package app.ui.callbacks;

import java.util.Arrays;
import java.util.List;

public abstract class AlertTypes {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> alertTypes = Arrays.asList("1alert", "2alert", "3alert");

    // provide a public getter method to access the list
    public static List<String> getAlertTypes() {
        return alertTypes;
    }
}
