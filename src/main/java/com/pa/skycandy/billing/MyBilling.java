/*
 * Holds the product identifiers used by MyBillingClient: two subscription ids and three one-time
 * product ids. It also holds a ceiling on alert locations.
 */
package com.pa.skycandy.billing;

import java.util.Arrays;
import java.util.List;

public class MyBilling {
    public static final String PREMIUM_YEARLY_2399 = "skycandyyearly2399";

    public static final String PREMIUM_MONTHLY_299 = "skycandymonthly299";
    /**
     * These are the same three ids as the SKU_INAPP_ADDITIONAL_LOC constants, in the same order.
     * queryAvailableInAppProducts builds one INAPP product query per entry. Arrays.asList gives a
     * fixed-size list, so add or remove throws UnsupportedOperationException.
     */
    public static final List<String> myInappSkuLists = Arrays.asList(
            "1alert",
            "2alert",
            "3alert"
    );

    public static final int MAXIMUM_ALERT_LOCATIONS = 9;
    public static final String SKU_INAPP_ADDITIONAL_LOC_1 = "1alert";
    public static final String SKU_INAPP_ADDITIONAL_LOC_2 = "2alert";
    public static final String SKU_INAPP_ADDITIONAL_LOC_3 = "3alert";


    public static List<String> getMyInappSkuLists() {
        return myInappSkuLists;
    }


}
