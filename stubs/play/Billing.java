package play;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's billing service. There is no store and no payment here, so every
 * purchase answers unpaid; only a test's own call to own marks a product as bought.
 */
public class Billing {
    private final Set<String> owned = new HashSet<>();

    /** Returns 1 when the product is owned, 0 when it is not paid for. */
    public int purchase(String product) {
        return isOwned(product) ? 1 : 0;
    }

    public boolean isOwned(String product) {
        return owned.contains(product);
    }

    public void own(String product) {
        owned.add(product);
    }
}
