// Stand-in for com.android.billingclient.api.Purchase (Play Billing Library, not served here):
// one purchase of the stand-in store (see BillingClient), with its products, state, token and
// acknowledgement.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(List<String> products, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.products = Collections.unmodifiableList(products);
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{" + products + ", state=" + purchaseState + ", acknowledged=" + acknowledged + "}";
    }

    /**
     * Only PURCHASED is defined in this stub, unlike the Play Billing Library's PurchaseState,
     * which also has UNSPECIFIED_STATE and PENDING.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
