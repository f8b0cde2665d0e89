/*
 * Immutable value holder for one product's details: display title, description and formatted
 * price, plus numeric amount, currency code, billing cycle count, billing period and recurrence
 * mode. Every field is nullable. equals, hashCode and toString each cover all eight fields in
 * constructor order, so two instances built from the same values compare equal and hash alike.
 * That makes them usable as map keys or set members.
 */
package app.billing;

public final class ProductDetails {

    public final String title;

    public final String description;

    public final String price;

    /**
     * Boxed, so equality goes through Double.equals: NaN equals NaN, and 0.0 differs from -0.0,
     * unlike the primitive == comparison.
     */
    public final Double priceAmount;

    public final String priceCurrencyCode;

    public final Integer billingCycleCount;

    public final String billingPeriod;

    public final Integer recurrenceMode;

    public ProductDetails(String title, String description, String price, Double priceAmount, String priceCurrencyCode, Integer billingCycleCount, String billingPeriod, Integer recurrenceMode) {
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceAmount = priceAmount;
        this.priceCurrencyCode = priceCurrencyCode;
        this.billingCycleCount = billingCycleCount;
        this.billingPeriod = billingPeriod;
        this.recurrenceMode = recurrenceMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetails)) {
            return false;
        }
        ProductDetails productDetails = (ProductDetails) obj;
        // Each field is compared null-safely: two nulls count as equal, null against a value is
        // unequal, otherwise the field's equals decides. The first mismatch returns false without
        // checking the remaining fields.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, productDetails.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.description, productDetails.description) || !kotlin.jvm.internal.Intrinsics.areEqual(this.price, productDetails.price) || !kotlin.jvm.internal.Intrinsics.areEqual(this.priceAmount, productDetails.priceAmount) || !kotlin.jvm.internal.Intrinsics.areEqual(this.priceCurrencyCode, productDetails.priceCurrencyCode) || !kotlin.jvm.internal.Intrinsics.areEqual(this.billingCycleCount, productDetails.billingCycleCount) || !kotlin.jvm.internal.Intrinsics.areEqual(this.billingPeriod, productDetails.billingPeriod) || !kotlin.jvm.internal.Intrinsics.areEqual(this.recurrenceMode, productDetails.recurrenceMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        int i = 0;
        // Polynomial hash with multiplier 31, folding fields in constructor order, with null
        // fields contributing 0. Example: title "a" (hash 97) and description "b" (98) give
        // 97*31+98 = 3105 here. Each later field then multiplies the running value by 31 and adds
        // its own hash. Int overflow wraps silently, which is harmless for a hash.
        int hashCode = ((title == null ? 0 : title.hashCode()) * 31) + (this.description == null ? 0 : this.description.hashCode());
        int i2 = hashCode * 31;
        String price = this.price;
        int hashCode2 = (i2 + (price == null ? 0 : price.hashCode())) * 31;
        Double priceAmount = this.priceAmount;
        int hashCode3 = (hashCode2 + (priceAmount == null ? 0 : priceAmount.hashCode())) * 31;
        String priceCurrencyCode = this.priceCurrencyCode;
        int hashCode4 = (hashCode3 + (priceCurrencyCode == null ? 0 : priceCurrencyCode.hashCode())) * 31;
        Integer billingCycleCount = this.billingCycleCount;
        int hashCode5 = (hashCode4 + (billingCycleCount == null ? 0 : billingCycleCount.hashCode())) * 31;
        String billingPeriod = this.billingPeriod;
        int hashCode6 = (hashCode5 + (billingPeriod == null ? 0 : billingPeriod.hashCode())) * 31;
        Integer recurrenceMode = this.recurrenceMode;
        // i stays 0 when recurrenceMode is null, keeping the null-as-zero rule of the other
        // fields; no multiply follows because this is the last field.
        if (recurrenceMode != null) {
            i = recurrenceMode.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public final String toString() {
        // String concatenation prints null fields as the text "null", so a missing price and a
        // price of "null" look alike here.
        return "ProductDetails(title=" + this.title + ", description=" + this.description + ", price=" + this.price + ", priceAmount=" + this.priceAmount + ", priceCurrencyCode=" + this.priceCurrencyCode + ", billingCycleCount=" + this.billingCycleCount + ", billingPeriod=" + this.billingPeriod + ", recurrenceMode=" + this.recurrenceMode + ")";
    }
}
